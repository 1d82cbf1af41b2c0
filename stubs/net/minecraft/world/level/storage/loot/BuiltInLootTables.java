// Stand-in for Minecraft 26.1's BuiltInLootTables: only the bastion treasure table.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** Keys of the game's own loot tables. */
public final class BuiltInLootTables {
    /**
     * Typed ResourceKey<?> here; the game types it ResourceKey<LootTable>.
     */
    public static final ResourceKey<?> BASTION_TREASURE =
            new ResourceKey<>(Identifier.fromNamespaceAndPath("minecraft", "chests/bastion_treasure"));

    private BuiltInLootTables() {
    }
}
