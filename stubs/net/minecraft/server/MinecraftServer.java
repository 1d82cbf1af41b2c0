// Stand-in for the Minecraft 26.1 server: an overworld and a nether, the mods' events, commands and saving.
package net.minecraft.server;

import java.io.InputStreamReader;
import java.io.IOException;
import java.io.Reader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRule;
import net.minecraft.world.level.gamerules.GameRules;

/**
 * The steps that Main and the tests take alike: open a world folder, start, tick, run a command
 * line, stop. Mods are loaded once per process, as Fabric Loader does, when the first server opens.
 */
public class MinecraftServer {
    private static boolean modsLoaded;

    private final Path worldFolder;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final GameRules gameRules = new GameRules();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private long overworldClockTime;

    /** Reads back the clock and saved data of an earlier save; as on a real server, commands exist before the start. */
    public MinecraftServer(Path worldFolder) throws Exception {
        loadMods();
        this.worldFolder = Files.createDirectories(worldFolder);
        Path clock = worldFolder.resolve("clock.txt");
        if (Files.exists(clock)) {
            overworldClockTime = Long.parseLong(Files.readString(clock).strip());
        }
        for (ResourceKey<Level> dimension : List.of(Level.OVERWORLD, Level.NETHER)) {
            levels.put(dimension, new ServerLevel(this, dimension, worldFolder));
        }
        for (CommandRegistrationCallback callback : CommandRegistrationCallback.EVENT.listeners()) {
            callback.register(dispatcher, new CommandBuildContext() {
            }, Commands.CommandSelection.DEDICATED);
        }
    }

    /** Creates and initializes each entrypoints.main class of every fabric.mod.json on the classpath. */
    private static synchronized void loadMods() throws Exception {
        if (modsLoaded) {
            return;
        }
        modsLoaded = true;
        for (URL modJson : Collections.list(MinecraftServer.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(modJson.openStream())) {
                for (JsonElement entrypoint : JsonParser.parseReader(reader).getAsJsonObject()
                        .getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                    ((ModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance())
                            .onInitialize();
                }
            }
        }
    }

    public void start() {
        for (ServerLifecycleEvents.ServerStarted listener : ServerLifecycleEvents.SERVER_STARTED.listeners()) {
            listener.onServerStarted(this);
        }
    }

    /** The overworld clock moves on, then the end-of-tick listeners run. */
    public void tick() {
        // Only end-of-tick listeners run and no level ticks; Fabric also fires start-of-tick
        // listeners.
        overworldClockTime++;
        for (ServerTickEvents.EndTick listener : ServerTickEvents.END_SERVER_TICK.listeners()) {
            listener.onEndTick(this);
        }
    }

    /**
     * Runs a line, with or without a leading slash, for a source of that permission level and
     * returns what it was told. "gamerule namespace:path true|false" sets a registered rule.
     */
    public List<String> runCommand(String line, int permissionLevel) {
        CommandSourceStack source = new CommandSourceStack(this, permissionLevel);
        String command = line.strip().replaceFirst("^/", "");
        String[] words = command.split(" ");
        try {
            // This line skips the dispatcher and any permission check; Minecraft's /gamerule is a
            // registered command needing level 2.
            if (words[0].equals("gamerule") && words.length == 3) {
                GameRule<?> rule = GameRule.REGISTERED.get(words[1]);
                if (rule == null || !words[2].matches("true|false")) {
                    throw new CommandSyntaxException("Unknown game rule or value: " + words[1] + " " + words[2]);
                }
                gameRules.set(rule, Boolean.parseBoolean(words[2]));
                source.sendSuccess(() -> Component.literal("Game rule " + words[1] + " is now " + words[2]), true);
            } else {
                dispatcher.execute(command, source);
            }
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.literal(e.getMessage()));
        }
        return source.getMessages();
    }

    /** Saves the clock and each level. */
    public void stop() throws IOException {
        // No stopping events fire here, unlike Fabric's SERVER_STOPPING and SERVER_STOPPED on a
        // real server.
        Files.writeString(worldFolder.resolve("clock.txt"), Long.toString(overworldClockTime));
        for (ServerLevel level : levels.values()) {
            level.save();
        }
    }

    public ServerLevel overworld() {
        return levels.get(Level.OVERWORLD);
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public GameRules getGameRules() {
        return gameRules;
    }

    public long getOverworldClockTime() {
        return overworldClockTime;
    }
}
