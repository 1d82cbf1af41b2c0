// Stand-in for Minecraft 26.1's BlockEntity: the extra data of a block such as a spawner or a chest.
package net.minecraft.world.level.block.entity;

/** Printed after its block in a level's text file. */
public abstract class BlockEntity {
    /** Every block entity is written at each save, so a change needs no mark. */
    public void setChanged() {
    }
}
