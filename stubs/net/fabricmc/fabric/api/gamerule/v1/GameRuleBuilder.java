// Stand-in for Fabric API's GameRuleBuilder: builds and registers a game rule.
package net.fabricmc.fabric.api.gamerule.v1;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.gamerules.GameRule;
import net.minecraft.world.level.gamerules.GameRuleCategory;

/** Registers a rule with its default under an id; the stand-in shows no rule list to group by category. */
public record GameRuleBuilder<T>(T defaultValue) {
    public static GameRuleBuilder<Boolean> forBoolean(boolean defaultValue) {
        return new GameRuleBuilder<>(defaultValue);
    }

    public GameRuleBuilder<T> category(GameRuleCategory category) {
        return this;
    }

    public GameRule<T> buildAndRegister(Identifier id) {
        GameRule<T> rule = new GameRule<>(id, defaultValue);
        GameRule.REGISTERED.put(id.toString(), rule);
        return rule;
    }
}
