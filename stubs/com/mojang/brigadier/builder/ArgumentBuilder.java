// Replaces Brigadier's literal and argument builders; each builder is also its node in the command tree.
package com.mojang.brigadier.builder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * A node that matches its own name (a literal, with no argument type) or parses any word as its
 * argument; it is there only for sources that pass its requirement.
 */
public class ArgumentBuilder<S> {
    private final String name;
    private final IntegerArgumentType argumentType;
    private final List<ArgumentBuilder<S>> children = new ArrayList<>();
    private Command<S> command;
    private Predicate<S> requirement = source -> true;

    public ArgumentBuilder(String name, IntegerArgumentType argumentType) {
        this.name = name;
        this.argumentType = argumentType;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    public ArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public Command<S> getCommand() {
        return command;
    }

    /**
     * The first child there for the source that takes the word, or null; an argument child takes
     * any word and puts its parsed value under its name, or refuses the word.
     */
    public ArgumentBuilder<S> child(String word, S source, Map<String, Object> arguments) throws CommandSyntaxException {
        for (ArgumentBuilder<S> child : children) {
            if (!child.requirement.test(source)) {
                continue;
            }
            // Here an earlier argument child takes any word; real Brigadier prefers a sibling
            // literal that matches it.
            if (child.argumentType != null) {
                arguments.put(child.name, child.argumentType.parse(word));
                return child;
            }
            if (child.name.equals(word)) {
                return child;
            }
        }
        return null;
    }
}
