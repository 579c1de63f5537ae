package net.minecraft;

import java.util.List;

/**
 * Stand-in for Minecraft's AbstractNbtNumber (class_2514). Byte, short, int, long and float tags are
 * plain values of it; the boxed type of the value gives the tag type.
 */
public class class_2514 implements class_2520 {
    private static final List<Class<?>> TYPES = List.of(Byte.class, Short.class, Integer.class, Long.class, Float.class, Double.class);
    private final Number value;

    public class_2514(Number value) {
        this.value = value;
    }

    public Number value() {
        return value;
    }

    public int method_10701() {
        return value.intValue();
    }

    public short method_10696() {
        return value.shortValue();
    }

    public byte method_10698() {
        return value.byteValue();
    }

    public long method_10699() {
        return value.longValue();
    }

    public float method_10700() {
        return value.floatValue();
    }

    public double method_10697() {
        return value.doubleValue();
    }

    public class_2520 method_10707() {
        return this;
    }

    public byte method_10711() {
        return (byte) (TYPES.indexOf(value.getClass()) + 1);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2514 that && value.equals(that.value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
