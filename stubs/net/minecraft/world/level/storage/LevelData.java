// Stand-in for Minecraft 26.1's LevelData: only the spawn point.
package net.minecraft.world.level.storage;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/** What a level tells of itself; here, where players spawn. */
public interface LevelData {
    /** The spawn point, or null while none is set. */
    RespawnData getRespawnData();

    record RespawnData(ResourceKey<Level> dimension, BlockPos pos, float yaw, float pitch) {
        public static RespawnData of(ResourceKey<Level> dimension, BlockPos pos, float yaw, float pitch) {
            return new RespawnData(dimension, pos, yaw, pitch);
        }
    }
}
