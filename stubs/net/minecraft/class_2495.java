/*
 * Unlike Minecraft's int array tag, this is not a list of int tags.
 */
package net.minecraft;

import java.util.Arrays;

/** Stand-in for Minecraft's NbtIntArray (class_2495). */
public class class_2495 implements class_2520 {
    private final int[] value;

    public class_2495(int[] value) {
        this.value = value;
    }

    public int[] method_10588() {
        return value;
    }

    public class_2520 method_10707() {
        return new class_2495(value.clone());
    }

    public byte method_10711() {
        return 11;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2495 that && Arrays.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(value);
    }
}
