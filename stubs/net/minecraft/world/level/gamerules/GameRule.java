// Stand-in for Minecraft 26.1's GameRule and its registry.
package net.minecraft.world.level.gamerules;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.resources.Identifier;

/** A registered rule: its id and its default value. */
public record GameRule<T>(Identifier id, T defaultValue) {
    /** Every registered rule by its id as typed, such as dailyrandomchunk:allow_lava. */
    public static final Map<String, GameRule<?>> REGISTERED = new TreeMap<>();
}
