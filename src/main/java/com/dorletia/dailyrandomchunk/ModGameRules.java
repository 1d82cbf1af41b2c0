/*
 * Registers six boolean game rules in the MISC category, each defaulting to true, and gives one
 * accessor per rule that reads its value from a GameRules instance. Registration runs in the
 * static field initializers. The empty init method exists only to force class loading, which
 * triggers those registrations.
 */
package com.dorletia.dailyrandomchunk;

import net.fabricmc.fabric.api.gamerule.v1.GameRuleBuilder;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.gamerules.GameRule;
import net.minecraft.world.level.gamerules.GameRuleCategory;
import net.minecraft.world.level.gamerules.GameRules;

/**
 * Custom game rules controlling which block/hazard categories are allowed.
 * Each rule defaults to {@code true}.
 */
public final class ModGameRules {
    /**
     * Fields register in declaration order as soon as the class loads.
     */
    public static final GameRule<Boolean> ALLOW_WATER = booleanRule("allow_water");
    public static final GameRule<Boolean> ALLOW_LAVA = booleanRule("allow_lava");
    public static final GameRule<Boolean> ALLOW_FIRE = booleanRule("allow_fire");
    public static final GameRule<Boolean> ALLOW_HAZARD_BLOCKS = booleanRule("allow_hazard_blocks");
    public static final GameRule<Boolean> ALLOW_VALUABLE_BLOCKS = booleanRule("allow_valuable_blocks");
    public static final GameRule<Boolean> ALLOW_FUNCTIONAL_BLOCKS = booleanRule("allow_functional_blocks");

    /**
     * The path is joined with the mod namespace, so "allow_water" becomes the identifier
     * dailyrandomchunk:allow_water.
     */
    private static GameRule<Boolean> booleanRule(String path) {
        return GameRuleBuilder.forBoolean(true)
                .category(GameRuleCategory.MISC)
                .buildAndRegister(Identifier.fromNamespaceAndPath(DailyRandomChunkExpansion100Days.MOD_ID, path));
    }

    /**
     * Reads the rule's current value from the given GameRules, which starts at true unless it has
     * been changed.
     */
    public static boolean allowWater(GameRules rules) {
        return rules.get(ALLOW_WATER);
    }

    public static boolean allowLava(GameRules rules) {
        return rules.get(ALLOW_LAVA);
    }

    public static boolean allowFire(GameRules rules) {
        return rules.get(ALLOW_FIRE);
    }

    public static boolean allowHazardBlocks(GameRules rules) {
        return rules.get(ALLOW_HAZARD_BLOCKS);
    }

    public static boolean allowValuableBlocks(GameRules rules) {
        return rules.get(ALLOW_VALUABLE_BLOCKS);
    }

    public static boolean allowFunctionalBlocks(GameRules rules) {
        return rules.get(ALLOW_FUNCTIONAL_BLOCKS);
    }

    /**
     * Forces static initialization of the rules registered above.
     */
    public static void init() {
    }

    private ModGameRules() {
    }
}
