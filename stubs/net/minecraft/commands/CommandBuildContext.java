// Stand-in for Minecraft 26.1's CommandBuildContext: the registries that commands may look up; none here.
package net.minecraft.commands;

/** Handed to command registration; the stand-in's is empty. */
public interface CommandBuildContext {
}
