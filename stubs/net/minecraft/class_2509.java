package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.DynamicOps;

import java.math.BigDecimal;
import java.util.Arrays;

/**
 * Stand-in for Minecraft's NbtOps (class_2509). A whole JSON number becomes the smallest of byte,
 * short, int and long that holds it, another number a float when a float holds it exactly, else a
 * double; a boolean a byte, an object a compound, an array a list.
 */
public class class_2509 implements DynamicOps<class_2520> {
    public static final class_2509 field_11560 = new class_2509();

    public JsonElement toJson(class_2520 element) {
        if (element instanceof class_2514 number) {
            return new JsonPrimitive(number.value());
        } else if (element instanceof class_2519 string) {
            return new JsonPrimitive(string.value());
        } else if (element instanceof class_2487 compound) {
            JsonObject json = new JsonObject();
            compound.field_11515.forEach((key, value) -> json.add(key, toJson(value)));
            return json;
        }
        JsonArray json = new JsonArray();
        if (element instanceof class_2495 ints) {
            Arrays.stream(ints.method_10588()).forEach(json::add);
        } else if (element instanceof class_2501 longs) {
            Arrays.stream(longs.method_10615()).forEach(json::add);
        } else {
            ((class_2499) element).forEach(value -> json.add(toJson(value)));
        }
        return json;
    }

    public class_2520 fromJson(JsonElement json) {
        if (json.isJsonObject()) {
            class_2487 compound = new class_2487();
            json.getAsJsonObject().entrySet().forEach(entry -> compound.method_10566(entry.getKey(), fromJson(entry.getValue())));
            return compound;
        } else if (json.isJsonArray()) {
            // Every JSON array becomes a list tag here, while Minecraft's NbtOps makes an array
            // tag when all elements are bytes, ints or longs.
            class_2499 list = new class_2499();
            json.getAsJsonArray().forEach(value -> list.add(fromJson(value)));
            return list;
        }
        // A JSON null fails here with Gson's IllegalStateException, where Minecraft's conversion
        // gives an end tag.
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        if (primitive.isString()) {
            return new class_2519(primitive.getAsString());
        } else if (primitive.isBoolean()) {
            return new class_2514((byte) (primitive.getAsBoolean() ? 1 : 0));
        }
        BigDecimal number = primitive.getAsBigDecimal();
        try {
            long l = number.longValueExact();
            if ((byte) l == l) {
                return new class_2514((byte) l);
            } else if ((short) l == l) {
                return new class_2514((short) l);
            }
            return new class_2514((int) l == l ? (Number) (int) l : l);
        } catch (ArithmeticException e) {
            double d = number.doubleValue();
            return (float) d == d ? new class_2514((float) d) : class_2489.method_23241(d);
        }
    }
}
