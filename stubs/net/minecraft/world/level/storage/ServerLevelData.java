// Stand-in for Minecraft 26.1's ServerLevelData: level data that the server may change.
package net.minecraft.world.level.storage;

/** Level data with a settable spawn point. */
public interface ServerLevelData extends LevelData {
    void setSpawn(RespawnData spawn);
}
