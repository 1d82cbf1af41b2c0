// Stand-in for Minecraft 26.1's EntitySpawnReason: only EVENT.
package net.minecraft.world.entity;

/** Why an entity was spawned. */
public enum EntitySpawnReason {
    EVENT
}
