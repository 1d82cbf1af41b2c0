package com.dorletia.dailyrandomchunk;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.level.storage.ServerLevelData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Daily Random Chunk Expansion: 100 Days — server setup and tick-driven layer
 * growth.
 * <p>
 * On the first server start of a new world, the starting platform is built and
 * the spawn point is moved to (8, 251, 8). The nether stack is built once, as
 * soon as the nether exists. Every in-game day, three layers are grown, up to
 * day 100.
 */
public class DailyRandomChunkExpansion100Days implements ModInitializer {
    public static final String MOD_ID = "dailyrandomchunk";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /** In-game ticks per challenge day; overridable with a system property for testing/debugging. */
    private static final long TICKS_PER_DAY = Math.max(1, Long.getLong("dailyrandomchunk.ticksPerDay", 24000));

    @Override
    public void onInitialize() {
        ModBlocks.register();
        ModGameRules.init();

        // Each step is guarded by its own persisted flag, so a restart never rebuilds the platform
        // or the nether stack. The flag is set only after its build returns, so a failed build is
        // retried on the next start.
        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            ServerLevel overworld = server.overworld();
            ChallengeState state = ChallengeState.get(overworld);
            if (!state.isInitialized()) {
                LOGGER.info("Building the starting chunk for the Daily Random Chunk challenge.");
                WorldShaper.buildStartingPlatform(overworld);
                moveSpawnToPlatform(overworld);
                state.markInitialized();
            }
            ServerLevel nether = server.getLevel(Level.NETHER);
            // The nether level can be absent; in that case its stack is simply built on a later
            // start that has it.
            if (nether != null && !state.isNetherBuilt()) {
                LOGGER.info("Building the nether biome-band stack.");
                NetherShaper.buildNetherStack(nether);
                state.markNetherBuilt();
            }
        });

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            ServerLevel overworld = server.overworld();
            ChallengeState state = ChallengeState.get(overworld);
            if (!state.isInitialized()) {
                return;
            }
            // Days are derived from the clock, e.g. a clock at 50000 with 24000 ticks per day
            // gives day 2. If the clock goes backwards, advanceTo adds nothing and the stored day
            // stays ahead.
            long dayTime = overworld.getOverworldClockTime();
            int elapsedDays = (int) (dayTime / TICKS_PER_DAY);
            advanceTo(overworld, state, elapsedDays);
        });

        CommandRegistrationCallback.EVENT.register(DebugCommand::register);
    }

    /**
     * Advances the challenge up to (but not beyond) {@code targetDay}, capped at
     * day 100, growing three layers per day.
     *
     * @return the number of days actually added
     */
    public static int advanceTo(ServerLevel overworld, ChallengeState state, int targetDay) {
        // A target at or below the current day, including a negative one, leaves the loop
        // unentered and returns 0.
        int capped = Math.min(100, targetDay);
        int startDay = state.getDay();
        // Days are taken one at a time, and the day is saved only after its layers are grown, so a
        // jump of several days still grows three layers for each.
        while (state.getDay() < capped) {
            int nextDay = state.getDay() + 1;
            WorldShaper.growLayers(overworld, state, 3);
            state.setDay(nextDay);
            LOGGER.info("Day {} of the Daily Random Chunk challenge: grew {} layer(s).",
                    nextDay, 3);
        }
        return state.getDay() - startDay;
    }

    private static void moveSpawnToPlatform(ServerLevel overworld) {
        if (overworld.getLevelData() instanceof ServerLevelData writable) {
            writable.setSpawn(
                    LevelData.RespawnData.of(overworld.dimension(), new BlockPos(8, 251, 8), 0f, 0f)
            );
        }
    }

    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
