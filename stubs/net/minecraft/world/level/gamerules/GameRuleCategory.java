// Stand-in for Minecraft 26.1's GameRuleCategory: only MISC.
package net.minecraft.world.level.gamerules;

/** The group a rule is listed under. */
public enum GameRuleCategory {
    MISC
}
