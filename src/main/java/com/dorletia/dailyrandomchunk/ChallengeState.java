package com.dorletia.dailyrandomchunk;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

/**
 * Persistent, per-overworld state for the challenge, stored with the world.
 * <ul>
 *   <li>{@code initialized} — whether the platform has been built yet.</li>
 *   <li>{@code day} — which of the 100 challenge days has been reached.</li>
 *   <li>{@code nextLayerY} — the next free Y layer the challenge chunk grows
 *       into.</li>
 *   <li>{@code netherBuilt} — whether the nether stack has been generated yet.</li>
 * </ul>
 */
public class ChallengeState extends SavedData {
    /**
     * Missing keys decode to the same defaults as the no-argument constructor, so a save written
     * before a field existed loads as a fresh state for that field. Keep the two sets of defaults
     * in step.
     */
    public static final Codec<ChallengeState> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                            Codec.BOOL.optionalFieldOf("initialized", false).forGetter(s -> s.initialized),
                            Codec.INT.optionalFieldOf("day", 0).forGetter(s -> s.day),
                            Codec.INT.optionalFieldOf("next_layer_y", 249).forGetter(s -> s.nextLayerY),
                            Codec.BOOL.optionalFieldOf("nether_built", false).forGetter(s -> s.netherBuilt)
                    )
                    .apply(instance, ChallengeState::new));

    /** The storage key for this state. */
    public static final SavedDataType<ChallengeState> TYPE = new SavedDataType<>(
            DailyRandomChunkExpansion100Days.id("challenge"),
            ChallengeState::new,
            CODEC,
            DataFixTypes.LEVEL
    );

    private boolean initialized;
    private int day;
    private int nextLayerY;
    private boolean netherBuilt;

    /**
     * A fresh state is uninitialized on day 0, with the next layer at Y 249 and no nether stack.
     */
    public ChallengeState() {
        this(false, 0, 249, false);
    }

    public ChallengeState(boolean initialized, int day, int nextLayerY, boolean netherBuilt) {
        this.initialized = initialized;
        this.day = day;
        this.nextLayerY = nextLayerY;
        this.netherBuilt = netherBuilt;
    }

    /**
     * Always pass the overworld: the state lives in its data storage, and a state fetched from
     * another level would be created separately and start from the defaults.
     */
    public static ChallengeState get(ServerLevel overworld) {
        return overworld.getDataStorage().computeIfAbsent(TYPE);
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void markInitialized() {
        this.initialized = true;
        setDirty();
    }

    public int getDay() {
        return day;
    }

    /**
     * Every setter calls setDirty so the change is written with the next world save; without it,
     * an edit made in memory is lost on restart.
     */
    public void setDay(int day) {
        this.day = day;
        setDirty();
    }

    public int getNextLayerY() {
        return nextLayerY;
    }

    /** Sets the next free layer to build. */
    public void setNextLayerY(int nextLayerY) {
        // Any value is stored as given; this method does no range check.
        this.nextLayerY = nextLayerY;
        setDirty();
    }

    public boolean isNetherBuilt() {
        return netherBuilt;
    }

    public void markNetherBuilt() {
        this.netherBuilt = true;
        setDirty();
    }
}
