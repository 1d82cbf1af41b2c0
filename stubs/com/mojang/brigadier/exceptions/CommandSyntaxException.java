// Replaces Brigadier's CommandSyntaxException: a command line refused, with the reason.
package com.mojang.brigadier.exceptions;

/** Thrown when a line names no command or an argument is out of its range. */
public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
