// Stand-in for Minecraft 26.1's Direction: the four horizontal facings.
package net.minecraft.core;

import java.util.Locale;

/** A facing, printed in lower case as in a block state. */
public enum Direction {
    /**
     * Only the four horizontal facings; Minecraft's Direction also has up and down.
     */
    NORTH, SOUTH, WEST, EAST;

    @Override
    public String toString() {
        return name().toLowerCase(Locale.ROOT);
    }
}
