// Stand-in for Minecraft 26.1's DataFixTypes: only LEVEL; the stand-in upgrades no old saves.
package net.minecraft.util.datafix;

/** Which kind of saved data a data fixer would upgrade. */
public enum DataFixTypes {
    LEVEL
}
