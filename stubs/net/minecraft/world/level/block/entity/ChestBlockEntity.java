// Stand-in for Minecraft 26.1's ChestBlockEntity: keeps its loot table and seed.
package net.minecraft.world.level.block.entity;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.RandomizableContainer;

/** A chest whose loot is rolled from its table when first opened; the stand-in opens none. */
public class ChestBlockEntity extends BlockEntity implements RandomizableContainer {
    private ResourceKey<?> lootTable;
    private long lootTableSeed;

    @Override
    public void setLootTable(ResourceKey<?> lootTable, long seed) {
        this.lootTable = lootTable;
        this.lootTableSeed = seed;
    }

    @Override
    public String toString() {
        return "loot_table=" + lootTable + " seed=" + lootTableSeed;
    }
}
