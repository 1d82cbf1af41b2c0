// Stand-in for Minecraft 26.1's Level: only the keys of the two dimensions the stand-in has.
package net.minecraft.world.level;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** The base of every level; ServerLevel holds the stand-in's workings. */
public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD =
            new ResourceKey<>(Identifier.fromNamespaceAndPath("minecraft", "overworld"));
    public static final ResourceKey<Level> NETHER =
            new ResourceKey<>(Identifier.fromNamespaceAndPath("minecraft", "the_nether"));
}
