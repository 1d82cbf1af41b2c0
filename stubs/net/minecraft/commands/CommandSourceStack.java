// Stand-in for Minecraft 26.1's CommandSourceStack: who runs a command, here always the console.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

/** Prints what a command says to the console and keeps it for the caller. */
public class CommandSourceStack {
    private final MinecraftServer server;
    private final int permissionLevel;
    private final List<String> messages = new ArrayList<>();

    public CommandSourceStack(MinecraftServer server, int permissionLevel) {
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    /** broadcastToAdmins has no one else to reach: the console is the only source. */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        say(message.get().getString());
    }

    public void sendFailure(Component message) {
        say(message.getString());
    }

    private void say(String text) {
        System.out.println(text);
        messages.add(text);
    }

    public List<String> getMessages() {
        return messages;
    }
}
