package net.minecraft;

import java.util.Random;

/** Stand-in for Minecraft's World (class_1937): only the world random, from a seed. */
public class class_1937 {
    private final Random random;

    public class_1937(long seed) {
        random = new Random(seed);
    }

    public Random method_8409() {
        return random;
    }
}
