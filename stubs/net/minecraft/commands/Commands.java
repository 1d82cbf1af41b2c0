// Stand-in for Minecraft 26.1's Commands: the builders and permission checks that commands use.
package net.minecraft.commands;

import java.util.function.Predicate;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;

/** Starts command tree nodes for the server's dispatcher. */
public final class Commands {
    /** The level of operators who may change the game, such as with /gamerule. */
    public static final int LEVEL_GAMEMASTERS = 2;

    private Commands() {
    }

    public static ArgumentBuilder<CommandSourceStack> literal(String name) {
        return new ArgumentBuilder<>(name, null);
    }

    public static ArgumentBuilder<CommandSourceStack> argument(String name, IntegerArgumentType type) {
        return new ArgumentBuilder<>(name, type);
    }

    public static Predicate<CommandSourceStack> hasPermission(int level) {
        return source -> source.hasPermission(level);
    }

    /** Which kind of server the commands are registered for. */
    public enum CommandSelection {
        /**
         * Minecraft also has ALL and INTEGRATED; only DEDICATED exists here.
         */
        DEDICATED
    }
}
