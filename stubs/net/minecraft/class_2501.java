/*
 * Unlike Minecraft's long array tag, this is not a list of long tags.
 */
package net.minecraft;

import java.util.Arrays;

/** Stand-in for Minecraft's NbtLongArray (class_2501). */
public class class_2501 implements class_2520 {
    private final long[] value;

    public class_2501(long[] value) {
        this.value = value;
    }

    public long[] method_10615() {
        return value;
    }

    public class_2520 method_10707() {
        return new class_2501(value.clone());
    }

    public byte method_10711() {
        return 12;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2501 that && Arrays.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(value);
    }
}
