/*
 * Keeps only put, type lookup and checks, nested get, recursive merge, copy and equality of
 * NbtCompound.
 */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's NbtCompound (class_2487); the access widener makes field_11515 readable. */
public class class_2487 implements class_2520 {
    public final Map<String, class_2520> field_11515;

    protected class_2487(Map<String, class_2520> entries) {
        field_11515 = entries;
    }

    public class_2487() {
        this(new HashMap<>());
    }

    public class_2520 method_10566(String key, class_2520 element) {
        return field_11515.put(key, element);
    }

    public byte method_10540(String key) {
        class_2520 element = field_11515.get(key);
        return element == null ? 0 : element.method_10711();
    }

    public boolean method_10573(String key, int type) {
        int actual = method_10540(key);
        return actual == type || type == 99 && actual >= 1 && actual <= 6;
    }

    public class_2487 method_10562(String key) {
        return field_11515.get(key) instanceof class_2487 compound ? compound : new class_2487();
    }

    public class_2487 method_10543(class_2487 source) {
        source.field_11515.forEach((key, element) -> {
            if (element instanceof class_2487 compound && method_10573(key, 10)) {
                method_10562(key).method_10543(compound);
            } else {
                method_10566(key, element.method_10707());
            }
        });
        return this;
    }

    public class_2487 method_10553() {
        return new class_2487().method_10543(this);
    }

    public class_2520 method_10707() {
        return method_10553();
    }

    public byte method_10711() {
        return 10;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2487 that && field_11515.equals(that.field_11515);
    }

    @Override
    public int hashCode() {
        return field_11515.hashCode();
    }
}
