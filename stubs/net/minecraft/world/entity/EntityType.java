// Stand-in for Minecraft 26.1's EntityType: a kind of entity, named by its id.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;

/** A kind of entity that can be spawned into a level. */
public final class EntityType<T> {
    private final Identifier id;

    public EntityType(Identifier id) {
        this.id = id;
    }

    public static Identifier getKey(EntityType<?> type) {
        return type.id;
    }

    /** Adds one of this kind to the level, standing at pos. */
    public ServerLevel.Entity spawn(ServerLevel level, BlockPos pos, EntitySpawnReason reason) {
        // Always adds the entity; Minecraft's spawn can return null.
        ServerLevel.Entity entity = new ServerLevel.Entity(this, pos);
        level.addFreshEntity(entity);
        return entity;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
