// Stand-in for Minecraft 26.1's DimensionDataStorage: a level's saved data, kept in one file.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

/**
 * Each kind of saved data is made once, from its saved form when the file holds one. Saving
 * encodes the dirty ones with their codec and writes every saved form, by id, to the file.
 */
public final class DimensionDataStorage {
    private final Path file;
    private final HashMap<String, Object> savedForms = new HashMap<>();
    private final Map<SavedDataType<?>, SavedData> loaded = new HashMap<>();

    @SuppressWarnings("unchecked")
    public DimensionDataStorage(Path file) throws IOException, ClassNotFoundException {
        this.file = file;
        if (Files.exists(file)) {
            try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file))) {
                savedForms.putAll((Map<String, Object>) in.readObject());
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
        return (T) loaded.computeIfAbsent(type, key -> {
            Object saved = savedForms.get(type.id().toString());
            return saved == null ? type.constructor().get() : type.codec().decode(saved);
        });
    }

    public void save() throws IOException {
        boolean changed = false;
        for (Map.Entry<SavedDataType<?>, SavedData> entry : loaded.entrySet()) {
            if (entry.getValue().isDirty()) {
                savedForms.put(entry.getKey().id().toString(), encode(entry.getKey(), entry.getValue()));
                entry.getValue().setDirty(false);
                changed = true;
            }
        }
        if (changed) {
            // One Java-serialized file for all ids; Minecraft writes an NBT file per id.
            try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(file))) {
                out.writeObject(savedForms);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends SavedData> Object encode(SavedDataType<T> type, SavedData data) {
        return type.codec().encode((T) data);
    }
}
