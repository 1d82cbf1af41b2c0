// Stand-in for Minecraft 26.1's GameRules: one server's rule values.
package net.minecraft.world.level.gamerules;

import java.util.HashMap;
import java.util.Map;

/** The values set on one server; a rule never set reads as its default. */
public final class GameRules {
    private final Map<GameRule<?>, Object> values = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T get(GameRule<T> rule) {
        return (T) values.getOrDefault(rule, rule.defaultValue());
    }

    public void set(GameRule<?> rule, Object value) {
        values.put(rule, value);
    }
}
