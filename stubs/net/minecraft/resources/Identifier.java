// Stand-in for Minecraft 26.1's Identifier: a namespaced id such as minecraft:stone.
package net.minecraft.resources;

/** A namespace and a path, printed as namespace:path. */
public record Identifier(String namespace, String path) {
    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        // No character check here; Minecraft throws on an invalid namespace or path.
        return new Identifier(namespace, path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
