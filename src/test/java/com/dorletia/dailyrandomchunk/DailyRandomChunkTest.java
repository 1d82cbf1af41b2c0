/*
 * Drives the mod only through a MinecraftServer over a temporary world folder: start it, tick it,
 * run console lines at permission level 4, then stop it and open the folder again. Each test reads
 * the results back as blocks, entities, command replies, the saved ChallengeState or the dump the
 * server writes on stop. The counts checked follow from three layers a day growing down from Y 249
 * and from the day running 0 to 100.
 */
package com.dorletia.dailyrandomchunk;

import static net.minecraft.core.Direction.*;
import static net.minecraft.world.level.block.Blocks.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EndPortalFrameBlock;
import net.minecraft.world.level.gamerules.GameRule;

/**
 * Runs the mod as its users do: loaded by the stand-in server, driven by ticks and console
 * commands (4 is the console's permission level). Surefire sets 100 ticks per day.
 */
class DailyRandomChunkTest {
    /**
     * Each suffix becomes the id dailyrandomchunk:allow_ plus the suffix, one rule for each
     * rare-block category that new layers may hold.
     */
    private static final List<String> RULES =
            List.of("water", "lava", "fire", "hazard_blocks", "valuable_blocks", "functional_blocks");

    private static MinecraftServer start(Path world) throws Exception {
        MinecraftServer server = new MinecraftServer(world);
        server.start();
        return server;
    }

    private static Block block(ServerLevel level, int x, int y, int z) {
        return level.getBlockState(new BlockPos(x, y, z)).getBlock();
    }

    /**
     * The four fields in this order (initialized, day, next layer Y, nether built) match the lists
     * that the tests compare against.
     */
    private static List<Object> saved(ChallengeState state) {
        return List.of(state.isInitialized(), state.getDay(), state.getNextLayerY(), state.isNetherBuilt());
    }

    @Test
    void loadsTheModWithItsRulesAndCommand(@TempDir Path world) throws Exception {
        MinecraftServer server = start(world);
        for (String rule : RULES) {
            assertEquals(true, server.getGameRules().get(GameRule.REGISTERED.get("dailyrandomchunk:allow_" + rule)));
        }
        assertEquals(List.of("Daily Random Chunk: day 0 of 100."), server.runCommand("drc status", 4));
    }

    @Test
    void buildsTheWalledPlatformWithItsMobsOnceAndMovesTheSpawn(@TempDir Path world) throws Exception {
        MinecraftServer server = start(world);
        ServerLevel overworld = server.overworld();
        // The point (7, 250, 3) lies inside the ring, so it holds grass; x = 0 and the corner (15,
        // 15) lie on the edge, so they hold barriers.
        assertEquals(List.of(GRASS_BLOCK, BARRIER, BARRIER),
                List.of(block(overworld, 7, 250, 3), block(overworld, 0, 250, 3), block(overworld, 15, 250, 15)));
        // The respawn point is one row above the platform, at its middle column.
        assertEquals(new BlockPos(8, 251, 8), overworld.getLevelData().getRespawnData().pos());
        // Entities come back in spawn order: two of each type, in the order that
        // buildStartingPlatform lists them.
        assertEquals(List.of("pig", "pig", "cow", "cow", "sheep", "sheep", "villager", "villager"),
                overworld.getEntities().stream().map(mob -> EntityType.getKey(mob.type()).path()).toList());
        // Y 251 is one row above the platform, and 1..14 is the range that 1 + nextInt(14) gives.
        assertTrue(overworld.getEntities().stream().map(ServerLevel.Entity::pos).allMatch(pos -> pos.getY() == 251
                && Math.min(pos.getX(), pos.getZ()) >= 1 && Math.max(pos.getX(), pos.getZ()) <= 14));
        server.stop();
        // The folder already holds a state marked initialized, so nothing is built again; the
        // platform is gone and no mobs are present.
        ServerLevel reopened = start(world).overworld();
        assertEquals(AIR, block(reopened, 7, 250, 3));
        assertTrue(reopened.getEntities().isEmpty());
    }

    @Test
    void buildsTheNetherStackWithItsSpawnersAndTreasure(@TempDir Path world) throws Exception {
        MinecraftServer server = start(world);
        ServerLevel nether = server.getLevel(Level.NETHER);
        // Netherrack is at the top row, Y 100, and obsidian is on the floor, Y 0.
        assertEquals(List.of(NETHERRACK, OBSIDIAN), List.of(block(nether, 7, 100, 7), block(nether, 7, 0, 7)));
        for (int y = 1; y < 100; y++) {
            for (int x = 1; x < 15; x++) {
                for (int z = 1; z < 15; z++) {
                    // Only the middle (1..14) of rows 1..99 is checked; gravel must always have a
                    // non-air block below it.
                    assertTrue(block(nether, x, y, z) != GRAVEL || block(nether, x, y - 1, z) != AIR, "gravel over air");
                }
            }
        }
        // The dump file is read only after stop, because stopping the server is what writes it.
        server.stop();
        List<String> lines = Files.readAllLines(world.resolve("the_nether.txt"));
        for (String mob : List.of("skeleton", "blaze", "enderman")) {
            // Each dump line ends with the block id and its properties, so this counts exactly two
            // spawners for each of the three mobs.
            assertEquals(2, lines.stream().filter(line -> line.endsWith(" minecraft:spawner mob=minecraft:" + mob)).count());
        }
        // Fields 0..2 of a dump line are x, y and z, so the block one row below each blaze spawner
        // must be nether bricks.
        lines.stream().filter(line -> line.endsWith("=minecraft:blaze")).map(line -> line.split(" ")).forEach(at -> assertEquals(
                NETHER_BRICKS, block(nether, Integer.parseInt(at[0]), Integer.parseInt(at[1]) - 1, Integer.parseInt(at[2]))));
        assertTrue(lines.stream().anyMatch(line -> line.contains(" minecraft:chest loot_table=minecraft:chests/bastion_treasure ")));
    }

    @Test
    void growsThreeWalledLayersADayAndTheEndPortalFrameOnDayHundred(@TempDir Path world) throws Exception {
        MinecraftServer server = start(world);
        // At 100 ticks a day, 250 ticks pass two day changes, so six layers grow: rows 249 down to
        // 244, leaving 243 as the next row.
        for (int tick = 0; tick < 250; tick++) {
            server.tick();
        }
        ServerLevel overworld = server.overworld();
        assertEquals(List.of(true, 2, 243, true), saved(ChallengeState.get(overworld)));
        for (int y = 244; y <= 249; y++) {
            assertEquals(BARRIER, block(overworld, 0, y, 7));
            assertNotEquals(AIR, block(overworld, 7, y, 7));
        }
        // From day 2 this runs to the cap of day 100. That makes 300 layers from 249 down, so the
        // last one is at 249 - 299 = -50.
        server.runCommand("drc skip 100", 4);
        // Day 100's last layer is Y -50: twelve frames face its cleared 3x3 middle.
        for (int i = 7; i <= 9; i++) {
            // The frames on z = 6 face south and those on z = 10 face north; on x = 6 they face
            // east and on x = 10 west, so all four sides face the middle.
            assertEquals(List.of(SOUTH, NORTH, EAST, WEST), List.of(
                    facing(overworld, i, 6), facing(overworld, i, 10), facing(overworld, 6, i), facing(overworld, 10, i)));
            assertEquals(List.of(AIR, AIR, AIR),
                    List.of(block(overworld, i, -50, 7), block(overworld, i, -50, 8), block(overworld, i, -50, 9)));
        }
    }

    private static Direction facing(ServerLevel overworld, int x, int z) {
        return overworld.getBlockState(new BlockPos(x, -50, z)).getValue(EndPortalFrameBlock.FACING);
    }

    @Test
    void newLayersHoldOnlyTheCategoriesThatTheRulesAllow(@TempDir Path world) throws Exception {
        // These are the thirteen blocks from the six rule-controlled categories.
        Set<Block> ruled = Set.of(WATER, LAVA, FIRE, TNT, MAGMA_BLOCK, CACTUS,
                IRON_ORE, GOLD_ORE, DIAMOND_ORE, EMERALD_ORE, CRAFTING_TABLE,
                FURNACE, CHEST);
        // Each server gets its own subfolder, so the two worlds don't share a saved state.
        MinecraftServer strict = start(world.resolve("strict"));
        for (String rule : RULES) {
            // The rules are set before the skip because growLayers reads them once per call.
            strict.runCommand("gamerule dailyrandomchunk:allow_" + rule + " false", 4);
        }
        strict.runCommand("drc skip 100", 4);
        assertTrue(layerBlocks(strict.overworld()).stream().noneMatch(ruled::contains));
        MinecraftServer defaults = start(world.resolve("defaults"));
        defaults.runCommand("drc skip 100", 4);
        // Across 300 layers of 196 middle blocks, about one in ten is rare, around 5,880 picks
        // spread over thirteen blocks. With that many picks, every allowed block shows up.
        assertTrue(layerBlocks(defaults.overworld()).containsAll(ruled));
    }

    private static Set<Block> layerBlocks(ServerLevel overworld) {
        Set<Block> found = new HashSet<>();
        // Rows -50..249 cover all 300 layers; 1..14 leaves out the barrier ring.
        for (int y = -50; y <= 249; y++) {
            for (int x = 1; x <= 14; x++) {
                for (int z = 1; z <= 14; z++) {
                    found.add(block(overworld, x, y, z));
                }
            }
        }
        return found;
    }

    @Test
    void skipMovesOnOneOrManyDaysUpToDayHundred(@TempDir Path world) throws Exception {
        MinecraftServer server = start(world);
        // A leading slash is accepted, and a skip without a count moves one day.
        assertEquals(List.of("Skipped 1 day(s) — now on day 1 of 100."), server.runCommand("/drc skip", 4));
        assertEquals(List.of("Skipped 5 day(s) — now on day 6 of 100."), server.runCommand("drc skip 5", 4));
        // Day 6 means 18 layers have grown: 249 - 18 = 231.
        assertEquals(231, ChallengeState.get(server.overworld()).getNextLayerY());
        // The count 100 is cut to the 94 days left.
        assertEquals(List.of("Skipped 94 day(s) — now on day 100 of 100."), server.runCommand("drc skip 100", 4));
        assertEquals(List.of("Already on day 100 (day 100 is the maximum)."), server.runCommand("drc skip", 4));
    }

    @Test
    void statusTellsOfTheEndPortalFrameOnDayHundred(@TempDir Path world) throws Exception {
        MinecraftServer server = start(world);
        server.runCommand("drc skip 100", 4);
        assertEquals(List.of("Daily Random Chunk: day 100 of 100 — the End portal frame has appeared."),
                server.runCommand("drc status", 4));
    }

    @Test
    void refusesCountsOutOfRangeNonOperatorsAndSkipsBeforeThePlatform(@TempDir Path world) throws Exception {
        MinecraftServer server = new MinecraftServer(world);
        // Before start no platform exists yet, so the skip is refused.
        assertEquals(List.of("The challenge chunk hasn't been initialized yet."), server.runCommand("drc skip", 4));
        server.start();
        // Counts outside 1..100 are refused by the integer argument's own range check.
        assertEquals(List.of("Integer must not be less than 1, found 0"), server.runCommand("drc skip 0", 4));
        assertEquals(List.of("Integer must not be more than 100, found 101"), server.runCommand("drc skip 101", 4));
        // At level 1 the source does not meet the skip node's requirement, so the node is
        // invisible and the line reads as unknown.
        assertEquals(List.of("Unknown or incomplete command: drc skip"), server.runCommand("drc skip", 1));
        assertEquals(0, ChallengeState.get(server.overworld()).getDay());
    }

    @Test
    void savesTheChallengeStateWithTheWorld(@TempDir Path world) throws Exception {
        MinecraftServer server = start(world);
        server.runCommand("drc skip 4", 4);
        server.stop();
        // Day 4 gives 12 layers, so the next row is 249 - 12 = 237. The state is read from the
        // folder by a server that is never started.
        assertEquals(List.of(true, 4, 237, true), saved(ChallengeState.get(new MinecraftServer(world).overworld())));
    }

    @Test
    void readsMissingKeysAsTheDefaults() {
        // Keys missing from the map decode as their defaults: not initialized, next row 249,
        // nether not built.
        assertEquals(List.of(false, 7, 249, false), saved(ChallengeState.CODEC.decode(Map.of("day", 7))));
    }
}
