// Stand-in for Minecraft 26.1's ResourceKey: the id of a level or a loot table.
package net.minecraft.resources;

/** Names one entry, such as a dimension, by its id. */
public record ResourceKey<T>(Identifier location) {
    @Override
    public String toString() {
        // Prints the id only; Minecraft's ResourceKey also prints its registry.
        return location.toString();
    }
}
