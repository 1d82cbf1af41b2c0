// Replaces Brigadier's CommandContext: the source and parsed arguments of a command being run.
package com.mojang.brigadier.context;

import java.util.Map;

/** Who ran the command, and its arguments' values by name. */
public record CommandContext<S>(S getSource, Map<String, Object> arguments) {
    public <V> V getArgument(String name, Class<V> type) {
        // An unknown name gives null here; Brigadier throws IllegalArgumentException.
        return type.cast(arguments.get(name));
    }
}
