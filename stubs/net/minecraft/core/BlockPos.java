// Stand-in for Minecraft 26.1's BlockPos: a block's x, y and z.
package net.minecraft.core;

/** A block position; equal positions are the same key in a level. */
public record BlockPos(int getX, int getY, int getZ) {
}
