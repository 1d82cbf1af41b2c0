// Stand-in for Minecraft 26.1's RandomizableContainer: a container filled from a loot table.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;

/** A container that takes a loot table and a seed to roll it with. */
public interface RandomizableContainer {
    void setLootTable(ResourceKey<?> lootTable, long seed);

    /** Gives the block entity at pos the table and a seed drawn from random, if it is such a container. */
    static void setBlockEntityLootTable(ServerLevel level, RandomSource random, BlockPos pos, ResourceKey<?> lootTable) {
        if (level.getBlockEntity(pos) instanceof RandomizableContainer container) {
            container.setLootTable(lootTable, random.nextLong());
        }
    }
}
