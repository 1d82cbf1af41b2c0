// Stand-in for Minecraft 26.1's EntityTypes: the vanilla entity types that the challenge uses.
package net.minecraft.world.entity;

import net.minecraft.resources.Identifier;

/** The game's own entity types. */
public final class EntityTypes {
    public static final EntityType<?> PIG = of("pig");
    public static final EntityType<?> COW = of("cow");
    public static final EntityType<?> SHEEP = of("sheep");
    public static final EntityType<?> VILLAGER = of("villager");
    public static final EntityType<?> SKELETON = of("skeleton");
    public static final EntityType<?> BLAZE = of("blaze");
    public static final EntityType<?> ENDERMAN = of("enderman");

    private EntityTypes() {
    }

    private static EntityType<?> of(String path) {
        return new EntityType<>(Identifier.fromNamespaceAndPath("minecraft", path));
    }
}
