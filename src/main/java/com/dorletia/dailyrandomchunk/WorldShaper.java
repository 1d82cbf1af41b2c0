package com.dorletia.dailyrandomchunk;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EndPortalFrameBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gamerules.GameRules;

/**
 * Shapes the overworld's challenge chunk, chunk (0, 0) with x and z in 0..15: the starting
 * platform at Y 250, the walled layers that grow downward from just under it, and
 * the End portal frame of day 100. Also places the side walls that NetherShaper uses.
 */
public final class WorldShaper {
    /** The grass platform's row; players spawn on top of it. */
    private static final int PLATFORM_Y = 250;

    /** Nine in ten blocks of a layer come from these. */
    private static final List<Block> COMMON_BLOCKS = List.of(Blocks.STONE, Blocks.DIRT, Blocks.COBBLESTONE,
            Blocks.SAND, Blocks.GRAVEL, Blocks.OAK_LOG, Blocks.COAL_ORE);

    private WorldShaper() {
    }

    /**
     * UPDATE_ALL both notifies neighbouring blocks and sends the change to clients.
     */
    public static void setBlock(ServerLevel level, int x, int y, int z, BlockState state) {
        level.setBlock(new BlockPos(x, y, z), state, Block.UPDATE_ALL);
    }

    /**
     * Turns the 60 edge blocks of row y (x or z is 0 or 15) into barriers, which keep fluids and
     * the player inside and leave the 14x14 middle as the chunk's content.
     */
    public static void placeSideWall(ServerLevel level, int y) {
        // i runs 0..15 on all four sides, so each corner is set twice: 4 * 16 - 4 = 60 distinct
        // blocks.
        for (int i = 0; i <= 15; i++) {
            setBlock(level, i, y, 0, Blocks.BARRIER.defaultBlockState());
            setBlock(level, i, y, 15, Blocks.BARRIER.defaultBlockState());
            setBlock(level, 0, y, i, Blocks.BARRIER.defaultBlockState());
            setBlock(level, 15, y, i, Blocks.BARRIER.defaultBlockState());
        }
    }

    /**
     * A walled grass row at PLATFORM_Y, with two each of pigs, cows, sheep and villagers standing
     * on it inside the wall. The caller moves the spawn point onto it.
     */
    public static void buildStartingPlatform(ServerLevel overworld) {
        for (int x = 0; x <= 15; x++) {
            for (int z = 0; z <= 15; z++) {
                setBlock(overworld, x, PLATFORM_Y, z, Blocks.GRASS_BLOCK.defaultBlockState());
            }
        }
        // The wall goes on after the grass and replaces its edge, leaving grass only in the 14x14
        // middle.
        placeSideWall(overworld, PLATFORM_Y);
        RandomSource random = overworld.getRandom();
        for (EntityType<?> mob : List.of(MobTypes.PIG, MobTypes.COW, MobTypes.SHEEP, MobTypes.VILLAGER)) {
            for (int i = 0; i < 2; i++) {
                // 1..14 keeps each animal off the barrier ring.
                mob.spawn(overworld, new BlockPos(1 + random.nextInt(14), PLATFORM_Y + 1, 1 + random.nextInt(14)),
                        EntitySpawnReason.EVENT);
            }
        }
    }

    /**
     * Grows count walled layers downward from the state's next layer, moving it one row down for
     * each. The game rules are read once per call, so a change made in game applies from the next
     * day. When these are the layers of day 100 (the day is still 99 while they grow), the last one
     * gets the End portal frame.
     */
    public static void growLayers(ServerLevel overworld, ChallengeState state, int count) {
        RandomSource random = overworld.getRandom();
        List<Block> allowedRareBlocks = allowedRareBlocks(overworld.getGameRules());
        for (int i = 0; i < count; i++) {
            int y = state.getNextLayerY();
            for (int x = 0; x <= 15; x++) {
                for (int z = 0; z <= 15; z++) {
                    // With no category allowed, every block is a common one.
                    boolean rare = random.nextInt(10) == 0 && !allowedRareBlocks.isEmpty();
                    List<Block> from = rare ? allowedRareBlocks : COMMON_BLOCKS;
                    setBlock(overworld, x, y, z, from.get(random.nextInt(from.size())).defaultBlockState());
                }
            }
            // The wall overwrites the random edge blocks of the row, so only the 14x14 middle
            // keeps them.
            placeSideWall(overworld, y);
            state.setNextLayerY(y - 1);
        }
        // This is checked after the loop, so only the last layer of this call gets the frame, at
        // nextLayerY + 1. With a count of 0, that is the previous call's last layer.
        if (state.getDay() == 99) {
            placeEndPortalFrame(overworld, state.getNextLayerY() + 1);
        }
    }

    /** The blocks of every category that the rules allow in new layers. */
    private static List<Block> allowedRareBlocks(GameRules rules) {
        // Every allowed block is equally likely, so a bigger category takes more of the rare
        // picks. With all rules on there are 13 blocks, and TNT gets 1/13 of them.
        List<Block> blocks = new ArrayList<>();
        if (ModGameRules.allowWater(rules)) {
            blocks.add(Blocks.WATER);
        }
        if (ModGameRules.allowLava(rules)) {
            blocks.add(Blocks.LAVA);
        }
        if (ModGameRules.allowFire(rules)) {
            blocks.add(Blocks.FIRE);
        }
        if (ModGameRules.allowHazardBlocks(rules)) {
            blocks.addAll(List.of(Blocks.TNT, Blocks.MAGMA_BLOCK, Blocks.CACTUS));
        }
        if (ModGameRules.allowValuableBlocks(rules)) {
            blocks.addAll(List.of(Blocks.IRON_ORE, Blocks.GOLD_ORE, Blocks.DIAMOND_ORE, Blocks.EMERALD_ORE));
        }
        if (ModGameRules.allowFunctionalBlocks(rules)) {
            blocks.addAll(List.of(Blocks.CRAFTING_TABLE, Blocks.FURNACE, Blocks.CHEST));
        }
        return blocks;
    }

    /**
     * Rings the 3x3 middle of row y (x and z 7..9) with twelve frames, each facing that middle,
     * and clears the middle, so that twelve eyes of ender light the portal.
     */
    private static void placeEndPortalFrame(ServerLevel overworld, int y) {
        // Only the edges are set, for i 7..9, so the corners (6,6), (6,10), (10,6) and (10,10)
        // keep their layer blocks.
        for (int i = 7; i <= 9; i++) {
            setBlock(overworld, i, y, 6, frame(Direction.SOUTH));
            setBlock(overworld, i, y, 10, frame(Direction.NORTH));
            setBlock(overworld, 6, y, i, frame(Direction.EAST));
            setBlock(overworld, 10, y, i, frame(Direction.WEST));
            for (int z = 7; z <= 9; z++) {
                // This clears whatever the layer rolled into the middle, fluids and fire included.
                setBlock(overworld, i, y, z, Blocks.AIR.defaultBlockState());
            }
        }
        DailyRandomChunkExpansion100Days.LOGGER.info("Day 100: End portal frame around 8 {} 8", y);
    }

    private static BlockState frame(Direction facing) {
        // The default state has no eye in it, so every frame starts empty.
        return Blocks.END_PORTAL_FRAME.defaultBlockState().setValue(EndPortalFrameBlock.FACING, facing);
    }
}
