package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.Dynamic;
import com.mojang.serialization.JsonOps;

import java.util.Arrays;
import java.util.Random;

/**
 * Stand-in for Minecraft's IntProvider (class_6017), constant and uniform only: a number, or
 * {"type": "minecraft:constant", "value"}, or {"type": "minecraft:uniform", "min_inclusive",
 * "max_inclusive"}.
 */
public record class_6017(int min, int max) {
    public static final Codec<class_6017> field_29946 = method_35004(Integer.MIN_VALUE, Integer.MAX_VALUE);

    public static Codec<class_6017> method_35004(int min, int max) {
        return Codec.PASSTHROUGH.comapFlatMap(dynamic -> read(dynamic, "max_inclusive").flatMap(bounds -> {
            class_6017 provider = new class_6017((int) bounds[0], (int) bounds[1]);
            return provider.min < min || provider.max > max
                    ? DataResult.error(() -> "Value provider outside [" + min + ", " + max + "]: " + provider)
                    : DataResult.success(provider);
        }), provider -> write(provider.min, provider.max, "max_inclusive"));
    }

    /** Reads the bounds of a constant or uniform provider; the float provider shares it. */
    static DataResult<double[]> read(Dynamic<?> dynamic, String maxKey) {
        JsonElement json = dynamic.convert(JsonOps.INSTANCE).getValue();
        JsonElement[] bounds = json instanceof JsonObject object
                ? switch (object.get("type") instanceof JsonPrimitive type ? type.getAsString().replaceFirst("^minecraft:", "") : "") {
                    case "constant" -> new JsonElement[] {object.get("value"), object.get("value")};
                    case "uniform" -> new JsonElement[] {object.get("min_inclusive"), object.get(maxKey)};
                    default -> new JsonElement[0];
                }
                : new JsonElement[] {json, json};
        if (bounds.length == 0 || !Arrays.stream(bounds).allMatch(bound -> bound instanceof JsonPrimitive number && number.isNumber())) {
            return DataResult.error(() -> "Not a constant or uniform provider: " + json);
        } else if (bounds[0].getAsDouble() > bounds[1].getAsDouble()) {
            // Equal bounds pass here, which suits int providers; Minecraft's uniform float
            // provider rejects them because it needs max above min.
            return DataResult.error(() -> "Max is below min: " + json);
        }
        return DataResult.success(new double[] {bounds[0].getAsDouble(), bounds[1].getAsDouble()});
    }

    /**
     * Writes every provider, constants too, as a uniform object, where Minecraft writes a constant
     * as a plain number.
     */
    static Dynamic<?> write(Number min, Number max, String maxKey) {
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:uniform");
        json.addProperty("min_inclusive", min);
        json.addProperty(maxKey, max);
        return new Dynamic<>(JsonOps.INSTANCE, json);
    }

    public int method_35008(Random random) {
        return (int) random.nextLong(min, max + 1L);
    }
}
