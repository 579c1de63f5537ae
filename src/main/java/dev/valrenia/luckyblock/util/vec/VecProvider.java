/*
 * Decodes the vector from JSON, writes it back, and samples it into a vector or block position
 * from the context world's random. Decoding first converts any format to JSON and needs x, y and
 * z. It parses them in that order with the float-provider codec, so the first bad coordinate gives
 * the error.
 */
package dev.valrenia.luckyblock.util.vec;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.Dynamic;
import com.mojang.serialization.JsonOps;

import dev.valrenia.luckyblock.outcome.Outcome;

import java.util.List;
import java.util.Map;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_5863;

/**
 * A vector whose x, y and z are float providers, sampled with the world random of a context.
 */
public record VecProvider(class_5863 x, class_5863 y, class_5863 z) {
    public static final Codec<VecProvider> VALUE_CODEC = Codec.PASSTHROUGH.comapFlatMap(dynamic -> {
        // Extra keys are allowed, but a missing one fails, so {"x": 1, "y": 2} is rejected.
        if (!(dynamic.convert(JsonOps.INSTANCE).getValue() instanceof JsonObject json) || !json.keySet().containsAll(List.of("x", "y", "z"))) {
            return DataResult.error(() -> "Not an object with x, y and z: " + dynamic.getValue());
        }
        return parse(json, "x").flatMap(x -> parse(json, "y").flatMap(y -> parse(json, "z").map(z -> new VecProvider(x, y, z))));
    }, vecProvider -> {
        JsonObject json = new JsonObject();
        // Map.of has no fixed iteration order, so the key order of the output is not fixed.
        Map.of("x", vecProvider.x, "y", vecProvider.y, "z", vecProvider.z).forEach((key, floatProvider) ->
                json.add(key, class_5863.field_29007.encodeStart(JsonOps.INSTANCE, floatProvider).result().orElseThrow()));
        return new Dynamic<>(JsonOps.INSTANCE, json);
    });

    private static DataResult<class_5863> parse(JsonObject json, String key) {
        return class_5863.field_29007.parse(JsonOps.INSTANCE, json.get(key));
    }

    /**
     * Samples x, then y, then z in that order from the one world random.
     */
    public class_243 getVec(Outcome.Context context) {
        return new class_243(
                x.method_33920(context.world().method_8409()),
                y.method_33920(context.world().method_8409()),
                z.method_33920(context.world().method_8409())
        );
    }

    /**
     * Floors rather than casting, so -2.5 becomes -3 and 1.5 becomes 1, where a plain int cast
     * would give -2 for the first.
     */
    public class_2338 getPos(Outcome.Context context) {
        class_243 vec3d = getVec(context);
        return new class_2338((int) Math.floor(vec3d.field_1352), (int) Math.floor(vec3d.field_1351), (int) Math.floor(vec3d.field_1350));
    }
}
