/*
 * Holds seven vanilla entity types under short package-private constant names, for use elsewhere
 * in the package. The private constructor keeps the class from being instantiated.
 */
package com.dorletia.dailyrandomchunk;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;

/**
 * Small, fixed set of entity types used by the challenge.
 */
final class MobTypes {
    static final EntityType<?> PIG = EntityTypes.PIG;
    static final EntityType<?> COW = EntityTypes.COW;
    static final EntityType<?> SHEEP = EntityTypes.SHEEP;
    static final EntityType<?> VILLAGER = EntityTypes.VILLAGER;
    static final EntityType<?> SKELETON = EntityTypes.SKELETON;
    static final EntityType<?> BLAZE = EntityTypes.BLAZE;
    static final EntityType<?> ENDERMAN = EntityTypes.ENDERMAN;

    private MobTypes() {
    }
}
