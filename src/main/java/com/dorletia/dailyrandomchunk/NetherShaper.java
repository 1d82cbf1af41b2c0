/*
 * Carves a one-chunk nether into a vertical stack of themed chambers, from a netherrack roof down
 * to the bottom row. buildNetherStack walks the BANDS list in order, filling each column of each
 * band with weighted palette blocks up to a per-column floor height and air above it. It then
 * walls the band and hands the band's bounds and floor heights to that band's decorator, which
 * adds features relative to those floors. Each band starts one row below the previous band's
 * bottom, so a band's solid floor is the ceiling of the chamber beneath it.
 */
package com.dorletia.dailyrandomchunk;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.RandomizableContainer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;

/**
 * Builds the nether as a single-chunk (16x16 XZ) stack of Minecraft-style biome chambers. Each
 * band has a solid floor of its terrain palette with air cleared above it, and is enclosed by
 * side walls.
 *
 * <p>The stack runs from {@value #SURFACE_Y} down to the bottom of the dimension.
 */
public final class NetherShaper {
    /** Top of the stack. */
    public static final int SURFACE_Y = 100;
    /**
     * Lowest row the stack may reach; band bottoms are clamped to it and the loop stops once the
     * next top would fall below it.
     */
    private static final int BOTTOM_Y = 0;
    /**
     * Base floor thickness shared by most bands; the Ancient Vault and Lava Sea bands add one and
     * two rows to it.
     */
    private static final int GROUND_DEPTH = 3;

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private NetherShaper() {
    }

    /** A palette entry: a block state and its relative weight. */
    private record WeightedBlock(BlockState state, int weight) {
        /**
         * Keeps only the block's default state, so palette entries never carry custom block
         * properties.
         */
        static WeightedBlock of(Block block, int weight) {
            return new WeightedBlock(block.defaultBlockState(), weight);
        }
    }

    /** A carved band's bounds and solid floor, handed to a decorator. */
    private record Chamber(int topY, int bottomY, int[][] floorY) {
    }

    /**
     * Implemented by the decorate* methods through method references in BANDS; a null decorator
     * means the band gets terrain and walls only.
     */
    @FunctionalInterface
    private interface Decorator {
        void decorate(ServerLevel nether, RandomSource random, Chamber chamber);
    }

    /**
     * One themed level: a terrain palette ({@link WeightedBlock} mix) plus an optional decorator that
     * adds its feature blocks, spawners and chests.
     *
     * @param thickness the total height of the band
     * @param groundDepth the minimum solid floor thickness
     * @param groundJitter extra floor thickness varied per column for irregular terrain
     */
    private record Band(String name, int thickness, int groundDepth, int groundJitter, List<WeightedBlock> ground,
            Decorator decorator) {
    }

    /**
     * Order runs top to bottom. The thicknesses sum to 100, exactly filling rows 99 down to 0
     * below the roof: the first band spans 92..99 and the Obsidian Floor spans 0..1, so the clamp
     * to BOTTOM_Y never shortens a band.
     */
    private static final List<Band> BANDS = List.of(
            // Netherrack wastes with hanging glowstone and lava pools.
            new Band("Nether Wastes", 8, GROUND_DEPTH, 1,
                    List.of(WeightedBlock.of(Blocks.NETHERRACK, 80), WeightedBlock.of(Blocks.NETHER_QUARTZ_ORE, 10),
                            WeightedBlock.of(Blocks.NETHER_GOLD_ORE, 6), WeightedBlock.of(Blocks.MAGMA_BLOCK, 4)),
                    NetherShaper::decorateWastes),
            // Bones rising from gravel, with a couple of skeleton spawners.
            new Band("Gravel Graveyard", 10, GROUND_DEPTH, 1,
                    List.of(WeightedBlock.of(Blocks.GRAVEL, 80), WeightedBlock.of(Blocks.BONE_BLOCK, 20)),
                    NetherShaper::decorateGraveyard),
            // Red fungus, crimson stems and hanging weeping vines.
            new Band("Crimson Forest", 8, GROUND_DEPTH, 1,
                    List.of(WeightedBlock.of(Blocks.NETHERRACK, 70), WeightedBlock.of(Blocks.CRIMSON_NYLIUM, 30)),
                    NetherShaper::decorateCrimson),
            // Blue soul fire over sand and bone blocks.
            new Band("Soul Sand Valley", 10, GROUND_DEPTH, 1,
                    List.of(WeightedBlock.of(Blocks.SOUL_SAND, 45), WeightedBlock.of(Blocks.SOUL_SOIL, 45),
                            WeightedBlock.of(Blocks.BONE_BLOCK, 10)),
                    NetherShaper::decorateSoulValley),
            // Dark brick bastion with a flat floor and blaze spawners.
            new Band("Blaze Bastion", 10, GROUND_DEPTH, 0,
                    List.of(WeightedBlock.of(Blocks.NETHER_BRICKS, 75), WeightedBlock.of(Blocks.BLACKSTONE, 20),
                            WeightedBlock.of(Blocks.GLOWSTONE, 5)),
                    NetherShaper::decorateBastion),
            // Teal/blue fungus, warped stems and twisting vines.
            new Band("Warped Forest", 10, GROUND_DEPTH, 1,
                    List.of(WeightedBlock.of(Blocks.NETHERRACK, 70), WeightedBlock.of(Blocks.WARPED_NYLIUM, 30)),
                    NetherShaper::decorateWarped),
            // End-stone cavern hiding in the nether (the "enderman warren").
            new Band("Enderman Warren", 8, GROUND_DEPTH, 1,
                    List.of(WeightedBlock.of(Blocks.END_STONE, 60), WeightedBlock.of(Blocks.END_STONE_BRICKS, 20),
                            WeightedBlock.of(Blocks.WARPED_NYLIUM, 12), WeightedBlock.of(Blocks.OBSIDIAN, 8)),
                    NetherShaper::decorateEnderman),
            // Black basalt pillars rising from the floor.
            new Band("Basalt Deltas", 8, GROUND_DEPTH, 1,
                    List.of(WeightedBlock.of(Blocks.BASALT, 55), WeightedBlock.of(Blocks.BLACKSTONE, 35),
                            WeightedBlock.of(Blocks.MAGMA_BLOCK, 10)),
                    NetherShaper::decorateDeltas),
            // Gilded blackstone vaults holding a bastion-treasure chest.
            new Band("Gilded Depths", 8, GROUND_DEPTH, 1,
                    List.of(WeightedBlock.of(Blocks.BLACKSTONE, 65), WeightedBlock.of(Blocks.GILDED_BLACKSTONE, 15),
                            WeightedBlock.of(Blocks.NETHER_GOLD_ORE, 20)),
                    NetherShaper::decorateGilded),
            // Ancient-debris seams under a crying-obsidian ceiling.
            new Band("Ancient Vault", 8, GROUND_DEPTH + 1, 0,
                    List.of(WeightedBlock.of(Blocks.NETHERRACK, 85), WeightedBlock.of(Blocks.ANCIENT_DEBRIS, 6),
                            WeightedBlock.of(Blocks.OBSIDIAN, 6), WeightedBlock.of(Blocks.CRYING_OBSIDIAN, 3)),
                    NetherShaper::decorateVault),
            // The lowest chamber: basalt pillars raised into islands above a lava sea.
            new Band("Lava Sea", 10, GROUND_DEPTH + 2, 0, List.of(WeightedBlock.of(Blocks.LAVA, 1)),
                    NetherShaper::decorateLavaSea),
            // A thin obsidian slab sealing the bottom of the stack.
            new Band("Obsidian Floor", 2, 2, 0, List.of(WeightedBlock.of(Blocks.OBSIDIAN, 1)), null));

    /**
     * Every block of each band's columns is written, so whatever stood in the carved volume
     * beforehand is replaced.
     */
    public static void buildNetherStack(ServerLevel nether) {
        // One random source is shared by terrain picks and all decorators, so changing the number
        // of draws anywhere shifts every later result.
        RandomSource random = nether.getRandom();
        // Netherrack roof at SURFACE_Y, enclosed by the side wall.
        for (int x = 0; x <= 15; x++) {
            for (int z = 0; z <= 15; z++) {
                WorldShaper.setBlock(nether, x, SURFACE_Y, z, Blocks.NETHERRACK.defaultBlockState());
            }
        }
        WorldShaper.placeSideWall(nether, SURFACE_Y);
        // The first band starts directly under the roof row.
        int top = SURFACE_Y - 1;
        for (Band band : BANDS) {
            // Top and bottom are inclusive, so a band of thickness 8 with top 99 gets bottom 92.
            int bottom = Math.max(BOTTOM_Y, top - band.thickness() + 1);
            int[][] floorY = new int[16][16];
            for (int x = 0; x <= 15; x++) {
                for (int z = 0; z <= 15; z++) {
                    // With a jitter of 1, nextInt(2) gives 0 or 1, so the floor is 3 or 4 rows
                    // thick per column; a jitter of 0 skips the draw entirely.
                    int jitter = band.groundJitter() > 0 ? random.nextInt(band.groundJitter() + 1) : 0;
                    // Capping at the thickness keeps a fully solid band such as the Obsidian Floor
                    // (depth 2, thickness 2) from spilling below its own bottom.
                    int groundH = Math.min(band.thickness(), band.groundDepth() + jitter);
                    for (int y = bottom; y <= top; y++) {
                        // Rows below bottom + groundH are solid; each solid block gets its own
                        // weighted draw, so ores and mixed blocks scatter within the floor.
                        BlockState state = y < bottom + groundH ? pick(band.ground(), random) : Blocks.AIR.defaultBlockState();
                        // The bottom row rests on the air top row of the band below, where gravel
                        // would fall, so it holds bone block in its place.
                        if (y == bottom && state.getBlock() == Blocks.GRAVEL) {
                            state = Blocks.BONE_BLOCK.defaultBlockState();
                        }
                        WorldShaper.setBlock(nether, x, y, z, state);
                    }
                    // Highest solid row in this column; with bottom 92 and groundH 3 it is 94,
                    // leaving air from 95 to 99. Decorators place features at floorY + 1.
                    floorY[x][z] = bottom + groundH - 1;
                }
            }
            // Side walls around the whole band height.
            for (int y = bottom; y <= top; y++) {
                WorldShaper.placeSideWall(nether, y);
            }
            // The decorator runs after walls and terrain, so its blocks overwrite terrain and can
            // test for air left by the carving.
            if (band.decorator() != null) {
                band.decorator().decorate(nether, random, new Chamber(top, bottom, floorY));
            }
            // The next band starts one row below this band's bottom, so this band's floor becomes
            // the ceiling of the next chamber.
            top = bottom - 1;
            if (top < BOTTOM_Y) {
                break;
            }
        }
        DailyRandomChunkExpansion100Days.LOGGER.info("Built the nether biome-chamber stack ({} bands, Y {}..{}).",
                BANDS.size(), SURFACE_Y, BOTTOM_Y);
    }

    /**
     * Lava replaces the top floor block itself rather than sitting on it, sinking two single-block
     * pools into the floor.
     */
    private static void decorateWastes(ServerLevel nether, RandomSource random, Chamber c) {
        hangCeilingBlocks(nether, random, c, Blocks.GLOWSTONE, 4);
        for (int i = 0; i < 2; i++) {
            int x = randomXZ(random), z = randomXZ(random);
            WorldShaper.setBlock(nether, x, c.floorY()[x][z], z, Blocks.LAVA.defaultBlockState());
        }
    }

    /**
     * The bound is re-evaluated each iteration, so a column's height is not a fixed 1 or 2 draw;
     * it stops once h reaches a fresh 1 + nextInt(2).
     */
    private static void decorateGraveyard(ServerLevel nether, RandomSource random, Chamber c) {
        for (int i = 0; i < 4; i++) {
            int x = randomXZ(random), z = randomXZ(random), base = c.floorY()[x][z] + 1;
            for (int h = 0; h < 1 + random.nextInt(2); h++) {
                WorldShaper.setBlock(nether, x, base + h, z, Blocks.BONE_BLOCK.defaultBlockState());
            }
        }
        placeSpawner(nether, random, c, MobTypes.SKELETON, 0);
        placeSpawner(nether, random, c, MobTypes.SKELETON, 0);
    }

    /**
     * Vines go on the highest air row, directly under the solid floor of the band above, so they
     * hang from the ceiling.
     */
    private static void decorateCrimson(ServerLevel nether, RandomSource random, Chamber c) {
        decorateForest(nether, random, c, Blocks.CRIMSON_STEM, Blocks.NETHER_WART_BLOCK,
                Blocks.CRIMSON_FUNGUS, Blocks.CRIMSON_ROOTS);
        for (int i = 0; i < 5; i++) {
            WorldShaper.setBlock(nether, randomXZ(random), c.topY(), randomXZ(random), Blocks.WEEPING_VINES.defaultBlockState());
        }
    }

    /**
     * Twisting vines grow upward, so they are set on the floor, unlike the weeping vines of the
     * crimson chamber.
     */
    private static void decorateWarped(ServerLevel nether, RandomSource random, Chamber c) {
        decorateForest(nether, random, c, Blocks.WARPED_STEM, Blocks.WARPED_WART_BLOCK,
                Blocks.WARPED_FUNGUS, Blocks.WARPED_ROOTS);
        for (int i = 0; i < 5; i++) {
            int x = randomXZ(random), z = randomXZ(random);
            WorldShaper.setBlock(nether, x, c.floorY()[x][z] + 1, z, Blocks.TWISTING_VINES.defaultBlockState());
        }
    }

    /**
     * Builds three fungus trees, scatters ground plants, then hangs shroomlights; decorateCrimson
     * and decorateWarped supply the block set.
     */
    private static void decorateForest(ServerLevel nether, RandomSource random, Chamber c,
            Block stem, Block cap, Block fungus, Block roots) {
        for (int i = 0; i < 3; i++) {
            int x = randomXZ(random), z = randomXZ(random), base = c.floorY()[x][z] + 1;
            // Stems are 3 or 4 tall, so with a floor at bottom + 3 the stem top can reach the
            // band's top row in an 8-thick band.
            int height = 3 + random.nextInt(2);
            for (int h = 0; h < height; h++) {
                WorldShaper.setBlock(nether, x, base + h, z, stem.defaultBlockState());
            }
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    int cx = x + dx, cz = z + dz;
                    // randomXZ keeps trunks within 2..13, so the cap ring spans 1..14; this check
                    // still guards the 16x16 array and chunk bounds.
                    if (cx < 0 || cx > 15 || cz < 0 || cz > 15) {
                        continue;
                    }
                    // Caps fill only air, so they never replace terrain or the solid floor of the
                    // band above when a tall stem reaches the ceiling.
                    if (nether.getBlockState(new BlockPos(cx, base + height, cz)).isAir()) {
                        WorldShaper.setBlock(nether, cx, base + height, cz, cap.defaultBlockState());
                    }
                }
            }
        }
        for (int i = 0; i < 8; i++) {
            int x = randomXZ(random), z = randomXZ(random);
            BlockPos above = new BlockPos(x, c.floorY()[x][z] + 1, z);
            // The air test skips columns already holding a stem or another plant, so some of the 8
            // attempts place nothing.
            if (nether.getBlockState(above).isAir()) {
                WorldShaper.setBlock(nether, x, above.getY(), z, (random.nextBoolean() ? fungus : roots).defaultBlockState());
            }
        }
        hangCeilingBlocks(nether, random, c, Blocks.SHROOMLIGHT, 3);
    }

    private static void decorateSoulValley(ServerLevel nether, RandomSource random, Chamber c) {
        for (int i = 0; i < 5; i++) {
            int x = randomXZ(random), z = randomXZ(random);
            WorldShaper.setBlock(nether, x, c.floorY()[x][z] + 1, z, Blocks.SOUL_FIRE.defaultBlockState());
        }
        for (int i = 0; i < 3; i++) {
            int x = randomXZ(random), z = randomXZ(random);
            WorldShaper.setBlock(nether, x, c.floorY()[x][z] + 1, z, Blocks.BONE_BLOCK.defaultBlockState());
        }
    }

    private static void decorateBastion(ServerLevel nether, RandomSource random, Chamber c) {
        hangCeilingBlocks(nether, random, c, Blocks.GLOWSTONE, 3);
        for (int i = 0; i < 4; i++) {
            int x = randomXZ(random), z = randomXZ(random);
            // Magma is set into the floor surface, as with the wastes' lava pools.
            WorldShaper.setBlock(nether, x, c.floorY()[x][z], z, Blocks.MAGMA_BLOCK.defaultBlockState());
        }
        // Two blaze spawners, each on a one-block nether-brick pedestal.
        placeSpawner(nether, random, c, MobTypes.BLAZE, 1);
        placeSpawner(nether, random, c, MobTypes.BLAZE, 1);
    }

    private static void decorateEnderman(ServerLevel nether, RandomSource random, Chamber c) {
        hangCeilingBlocks(nether, random, c, Blocks.SHROOMLIGHT, 3);
        for (int i = 0; i < 3; i++) {
            int x = randomXZ(random), z = randomXZ(random);
            // Obsidian runs from the floor to the top air row, forming pillars that join floor and
            // ceiling.
            for (int y = c.floorY()[x][z] + 1; y <= c.topY(); y++) {
                WorldShaper.setBlock(nether, x, y, z, Blocks.OBSIDIAN.defaultBlockState());
            }
        }
        placeSpawner(nether, random, c, MobTypes.ENDERMAN, 0);
        placeSpawner(nether, random, c, MobTypes.ENDERMAN, 0);
    }

    private static void decorateDeltas(ServerLevel nether, RandomSource random, Chamber c) {
        for (int i = 0; i < 4; i++) {
            int x = randomXZ(random), z = randomXZ(random);
            // Same floor-to-ceiling fill as the warren pillars, in basalt.
            for (int y = c.floorY()[x][z] + 1; y <= c.topY(); y++) {
                WorldShaper.setBlock(nether, x, y, z, Blocks.BASALT.defaultBlockState());
            }
        }
    }

    private static void decorateGilded(ServerLevel nether, RandomSource random, Chamber c) {
        hangCeilingBlocks(nether, random, c, Blocks.SHROOMLIGHT, 2);
        int x = randomXZ(random), z = randomXZ(random);
        BlockPos chest = new BlockPos(x, c.floorY()[x][z] + 1, z);
        // The chest block is placed first so a block entity exists at that position before the
        // loot table is assigned to it.
        WorldShaper.setBlock(nether, chest.getX(), chest.getY(), chest.getZ(), Blocks.CHEST.defaultBlockState());
        RandomizableContainer.setBlockEntityLootTable(nether, random, chest, BuiltInLootTables.BASTION_TREASURE);
        DailyRandomChunkExpansion100Days.LOGGER.info("Nether feature: treasure chest at {} {} {}",
                chest.getX(), chest.getY(), chest.getZ());
    }

    private static void decorateVault(ServerLevel nether, RandomSource random, Chamber c) {
        hangCeilingBlocks(nether, random, c, Blocks.CRYING_OBSIDIAN, 2);
    }

    /**
     * The Lava Sea floor is entirely lava (single palette entry), five rows deep since the jitter
     * is 0.
     */
    private static void decorateLavaSea(ServerLevel nether, RandomSource random, Chamber c) {
        hangCeilingBlocks(nether, random, c, Blocks.GLOWSTONE, 3);
        for (int i = 0; i < 3; i++) {
            int x = randomXZ(random), z = randomXZ(random);
            // Basalt replaces the whole lava column from the band bottom and rises one row above
            // the surface, making a standable island.
            for (int y = c.bottomY(); y <= c.floorY()[x][z] + 1; y++) {
                WorldShaper.setBlock(nether, x, y, z, Blocks.BASALT.defaultBlockState());
            }
        }
    }

    /**
     * Any pedestal is stacked first; y ends one above it, so a height of 0 puts the spawner
     * directly on the floor.
     */
    private static void placeSpawner(ServerLevel nether, RandomSource random, Chamber c, EntityType<?> mob, int pedestalHeight) {
        int x = randomXZ(random), z = randomXZ(random);
        int y = c.floorY()[x][z] + 1;
        for (int i = 0; i < pedestalHeight; i++) {
            WorldShaper.setBlock(nether, x, y++, z, Blocks.NETHER_BRICKS.defaultBlockState());
        }
        BlockPos pos = new BlockPos(x, y, z);
        WorldShaper.setBlock(nether, x, y, z, Blocks.SPAWNER.defaultBlockState());
        // The mob type is set only if the position yields a spawner block entity; setChanged then
        // marks it to be saved.
        if (nether.getBlockEntity(pos) instanceof SpawnerBlockEntity be) {
            be.setEntityId(mob, random);
            be.setChanged();
        }
        DailyRandomChunkExpansion100Days.LOGGER.info("Nether feature: {} spawner at {} {} {}",
                EntityType.getKey(mob), pos.getX(), pos.getY(), pos.getZ());
    }

    /**
     * topY is the band's highest air row, so blocks placed there hang from the ceiling; duplicate
     * draws can land on the same spot and yield fewer blocks.
     */
    private static void hangCeilingBlocks(ServerLevel nether, RandomSource random, Chamber c, Block block, int count) {
        for (int i = 0; i < count; i++) {
            WorldShaper.setBlock(nether, randomXZ(random), c.topY(), randomXZ(random), block.defaultBlockState());
        }
    }

    private static int randomXZ(RandomSource random) {
        // nextInt(12) gives 0..11, so coordinates fall in 2..13 and features keep two columns
        // clear of each chunk edge.
        return 2 + random.nextInt(12);
    }

    /**
     * Weighted draw: a roll in 0..total-1 is reduced by each weight in turn until it goes
     * negative. For the wastes palette (80, 10, 6, 4; total 100), a roll of 85 leaves 5 after
     * netherrack, then -5 after quartz, so quartz ore is chosen.
     */
    private static BlockState pick(List<WeightedBlock> palette, RandomSource random) {
        int total = 0;
        for (WeightedBlock entry : palette) {
            total += entry.weight();
        }
        // The total weight must be positive, so a palette needs at least one entry with a positive
        // weight.
        int roll = random.nextInt(total);
        for (WeightedBlock entry : palette) {
            if ((roll -= entry.weight()) < 0) {
                return entry.state();
            }
        }
        // Reached only if the loop finds no match, which cannot happen while every weight is
        // positive, since the roll is always below the total.
        return palette.getLast().state();
    }
}
