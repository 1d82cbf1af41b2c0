/*
 * Registers a /drc command, limited to sources with game-master permission, with two subcommands
 * that both read the overworld's saved challenge state. The skip subcommand passes a target day to
 * advanceTo, which grows three layers per day and stops at day 100. The reply then reports how
 * many days were actually added. The status subcommand only reads and reports the current day.
 */
package com.dorletia.dailyrandomchunk;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;

/**
 * Operator-only testing helpers for skipping days of the challenge and
 * showing its status.
 */
public final class DebugCommand {
    private DebugCommand() {
    }

    public static void register(
            CommandDispatcher<CommandSourceStack> dispatcher,
            CommandBuildContext registryAccess,
            Commands.CommandSelection environment
    ) {
        // A bare "drc skip" skips one day. The days argument only accepts 1 to 100, so Brigadier
        // rejects zero or negative counts before skip runs.
        dispatcher.register(Commands.literal("drc")
                .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                .then(Commands.literal("skip")
                        .executes(context -> skip(context, 1))
                        .then(Commands.argument("days", IntegerArgumentType.integer(1, 100))
                                .executes(context -> skip(context, IntegerArgumentType.getInteger(context, "days")))))
                .then(Commands.literal("status")
                        .executes(DebugCommand::status)));
    }

    private static int skip(CommandContext<CommandSourceStack> context, int days) {
        CommandSourceStack source = context.getSource();
        ServerLevel overworld = source.getServer().overworld();
        ChallengeState state = ChallengeState.get(overworld);
        // The tick handler also does nothing until the state is initialized, so skip refuses in
        // the same case and returns 0.
        if (!state.isInitialized()) {
            source.sendFailure(Component.literal("The challenge chunk hasn't been initialized yet."));
            return 0;
        }
        // The target is the current day plus the requested days, and advanceTo caps it at 100. For
        // example, on day 98, skipping 5 grows layers for days 99 and 100 and returns 2.
        int advanced = DailyRandomChunkExpansion100Days.advanceTo(overworld, state, state.getDay() + days);
        int now = state.getDay();
        // Zero days added can only mean the state is already at the day-100 cap, because the
        // argument is at least 1.
        if (advanced == 0) {
            source.sendSuccess(() -> Component.literal("Already on day " + now
                    + " (day 100 is the maximum)."), true);
        } else {
            source.sendSuccess(() -> Component.literal("Skipped " + advanced + " day(s) — now on day " + now + " of 100."), true);
        }
        // The command result is the number of days added, so a no-op skip yields 0.
        return advanced;
    }

    private static int status(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        ServerLevel overworld = source.getServer().overworld();
        ChallengeState state = ChallengeState.get(overworld);
        // Passes false so that, unlike skip's reply, this message is not broadcast to other
        // operators.
        source.sendSuccess(() -> Component.literal("Daily Random Chunk: day " + state.getDay() + " of 100"
                + (state.getDay() >= 100 ? " — the End portal frame has appeared." : ".")), false);
        return state.getDay();
    }
}
