// Stand-in for Minecraft 26.1's ServerLevel: one dimension's blocks, entities and saved data, in memory.
package net.minecraft.server.level;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.level.storage.ServerLevelData;

/** Saving writes the level's saved data, which the next start reads back, and its blocks and entities as text. */
public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final ResourceKey<Level> dimension;
    private final Path textFile;
    private final DimensionDataStorage dataStorage;
    private final RandomSource random = RandomSource.create();
    /** In the text file's order: the top row first, then by x and z. */
    private final Map<BlockPos, BlockState> blocks = new TreeMap<>(Comparator.comparingInt(BlockPos::getY)
            .reversed().thenComparingInt(BlockPos::getX).thenComparingInt(BlockPos::getZ));
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private LevelData.RespawnData spawn;
    private final ServerLevelData levelData = new ServerLevelData() {
        @Override
        public RespawnData getRespawnData() {
            return spawn;
        }

        @Override
        public void setSpawn(RespawnData respawnData) {
            spawn = respawnData;
        }
    };

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Path worldFolder)
            throws IOException, ClassNotFoundException {
        this.server = server;
        this.dimension = dimension;
        this.textFile = worldFolder.resolve(dimension.location().path() + ".txt");
        this.dataStorage = new DimensionDataStorage(worldFolder.resolve(dimension.location().path() + ".dat"));
    }

    /** An entity of a type, standing at a position. */
    public record Entity(EntityType<?> type, BlockPos pos) {
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public RandomSource getRandom() {
        return random;
    }

    public GameRules getGameRules() {
        return server.getGameRules();
    }

    public long getOverworldClockTime() {
        return server.getOverworldClockTime();
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    public LevelData getLevelData() {
        return levelData;
    }

    /** Sets the block, replacing any block entity there; a spawner or a chest gets a fresh one. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // Flags are ignored and true is always returned; Minecraft's setBlock returns false when
        // nothing changed.
        if (state.isAir()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        blockEntities.remove(pos);
        if (state.getBlock() == Blocks.SPAWNER) {
            blockEntities.put(pos, new SpawnerBlockEntity());
        } else if (state.getBlock() == Blocks.CHEST) {
            blockEntities.put(pos, new ChestBlockEntity());
        }
        return true;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /**
     * Returns nothing, where Minecraft's addFreshEntity returns whether the entity was added.
     */
    public void addFreshEntity(Entity entity) {
        entities.add(entity);
    }

    public List<Entity> getEntities() {
        return entities;
    }

    /** A line per block ("x y z state", and its block entity) and entity, for a person to read. */
    public void save() throws IOException {
        dataStorage.save();
        List<String> lines = new ArrayList<>();
        blocks.forEach((pos, state) -> {
            BlockEntity blockEntity = blockEntities.get(pos);
            lines.add(pos.getX() + " " + pos.getY() + " " + pos.getZ() + " " + state
                    + (blockEntity == null ? "" : " " + blockEntity));
        });
        for (Entity entity : entities) {
            lines.add("entity " + entity.type() + " " + entity.pos().getX() + " " + entity.pos().getY() + " "
                    + entity.pos().getZ());
        }
        Files.write(textFile, lines);
    }
}
