// Stand-in for Minecraft 26.1's RandomSource: backed by java.util.Random.
package net.minecraft.util;

import java.util.Random;

/** A level's source of random numbers. */
public interface RandomSource {
    int nextInt(int bound);

    boolean nextBoolean();

    long nextLong();

    static RandomSource create() {
        // A java.util.Random, not Minecraft's own generator.
        return new Unseeded();
    }

    /** java.util.Random already has the three methods above. */
    final class Unseeded extends Random implements RandomSource {
    }
}
