// Stand-in for Minecraft 26.1's Blocks: the vanilla blocks that the challenge places.
package net.minecraft.world.level.block;

import net.minecraft.resources.Identifier;

/** The game's own blocks. */
public final class Blocks {
    public static final Block AIR = of("air");
    public static final Block STONE = of("stone");
    public static final Block DIRT = of("dirt");
    public static final Block GRASS_BLOCK = of("grass_block");
    public static final Block COBBLESTONE = of("cobblestone");
    public static final Block SAND = of("sand");
    public static final Block GRAVEL = of("gravel");
    public static final Block OAK_LOG = of("oak_log");
    public static final Block COAL_ORE = of("coal_ore");
    public static final Block IRON_ORE = of("iron_ore");
    public static final Block GOLD_ORE = of("gold_ore");
    public static final Block DIAMOND_ORE = of("diamond_ore");
    public static final Block EMERALD_ORE = of("emerald_ore");
    public static final Block WATER = of("water");
    public static final Block LAVA = of("lava");
    public static final Block FIRE = of("fire");
    public static final Block SOUL_FIRE = of("soul_fire");
    public static final Block TNT = of("tnt");
    public static final Block MAGMA_BLOCK = of("magma_block");
    public static final Block CACTUS = of("cactus");
    public static final Block CRAFTING_TABLE = of("crafting_table");
    public static final Block FURNACE = of("furnace");
    public static final Block CHEST = of("chest");
    public static final Block SPAWNER = of("spawner");
    public static final Block BARRIER = of("barrier");
    public static final Block OBSIDIAN = of("obsidian");
    public static final Block CRYING_OBSIDIAN = of("crying_obsidian");
    public static final Block NETHERRACK = of("netherrack");
    public static final Block NETHER_QUARTZ_ORE = of("nether_quartz_ore");
    public static final Block NETHER_GOLD_ORE = of("nether_gold_ore");
    public static final Block NETHER_BRICKS = of("nether_bricks");
    public static final Block BONE_BLOCK = of("bone_block");
    public static final Block SOUL_SAND = of("soul_sand");
    public static final Block SOUL_SOIL = of("soul_soil");
    public static final Block BLACKSTONE = of("blackstone");
    public static final Block GILDED_BLACKSTONE = of("gilded_blackstone");
    public static final Block BASALT = of("basalt");
    public static final Block GLOWSTONE = of("glowstone");
    public static final Block SHROOMLIGHT = of("shroomlight");
    public static final Block ANCIENT_DEBRIS = of("ancient_debris");
    public static final Block END_STONE = of("end_stone");
    public static final Block END_STONE_BRICKS = of("end_stone_bricks");
    public static final Block CRIMSON_NYLIUM = of("crimson_nylium");
    public static final Block CRIMSON_STEM = of("crimson_stem");
    public static final Block CRIMSON_FUNGUS = of("crimson_fungus");
    public static final Block CRIMSON_ROOTS = of("crimson_roots");
    public static final Block NETHER_WART_BLOCK = of("nether_wart_block");
    public static final Block WEEPING_VINES = of("weeping_vines");
    public static final Block WARPED_NYLIUM = of("warped_nylium");
    public static final Block WARPED_STEM = of("warped_stem");
    public static final Block WARPED_FUNGUS = of("warped_fungus");
    public static final Block WARPED_ROOTS = of("warped_roots");
    public static final Block WARPED_WART_BLOCK = of("warped_wart_block");
    public static final Block TWISTING_VINES = of("twisting_vines");
    /**
     * In this stub the frame's default state has no property values, so reading FACING from it
     * gives null, unlike Minecraft, where the default state faces north.
     */
    public static final Block END_PORTAL_FRAME =
            new EndPortalFrameBlock(Identifier.fromNamespaceAndPath("minecraft", "end_portal_frame"));

    private Blocks() {
    }

    /**
     * This stub gives each block only its id, with no properties and no registration, unlike
     * Minecraft, where each block is registered with its properties and a default state that sets
     * them.
     */
    private static Block of(String path) {
        return new Block(Identifier.fromNamespaceAndPath("minecraft", path));
    }
}
