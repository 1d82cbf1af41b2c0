// Stand-in for Minecraft 26.1's Component: plain chat text.
package net.minecraft.network.chat;

/** A chat message; the stand-in has plain text only. */
public interface Component {
    String getString();

    static Component literal(String text) {
        return () -> text;
    }
}
