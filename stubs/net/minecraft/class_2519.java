package net.minecraft;

/** Stand-in for Minecraft's NbtString (class_2519). */
public record class_2519(String value) implements class_2520 {
    public class_2520 method_10707() {
        return this;
    }

    public byte method_10711() {
        return 8;
    }
}
