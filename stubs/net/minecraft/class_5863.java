package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.Random;

/** Stand-in for Minecraft's FloatProvider (class_5863), read as class_6017 reads, with "max_exclusive". */
public record class_5863(float min, float max) {
    /**
     * Writes constants as uniform objects too, where Minecraft writes a plain number.
     */
    public static final Codec<class_5863> field_29007 = Codec.PASSTHROUGH.comapFlatMap(
            dynamic -> class_6017.read(dynamic, "max_exclusive").map(bounds -> new class_5863((float) bounds[0], (float) bounds[1])),
            provider -> class_6017.write(provider.min, provider.max, "max_exclusive"));

    public float method_33920(Random random) {
        return min == max ? min : random.nextFloat(min, max);
    }
}
