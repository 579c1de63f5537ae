package dev.valrenia.luckyblock.outcome;

import net.minecraft.class_1937;

/**
 * Draws through one Context share one random, so the sampling order changes the values.
 */
public interface Outcome {
    /**
     * What an outcome runs in. Providers sample with the world's random.
     */
    record Context(class_1937 world) {
    }
}
