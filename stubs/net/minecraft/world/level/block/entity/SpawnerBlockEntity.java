// Stand-in for Minecraft 26.1's SpawnerBlockEntity: keeps the mob it spawns.
package net.minecraft.world.level.block.entity;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;

/** A spawner's block entity; the stand-in spawns nothing from it. */
public class SpawnerBlockEntity extends BlockEntity {
    private EntityType<?> mob;

    public void setEntityId(EntityType<?> mob, RandomSource random) {
        this.mob = mob;
    }

    @Override
    public String toString() {
        return "mob=" + mob;
    }
}
