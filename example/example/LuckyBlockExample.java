/*
 * Runs the mod's startup and a ContextualNbtCompound read outside the game, then prints four
 * readings of every top-level key. The context is attached after decoding because the codec leaves
 * it null, and the getters that sample providers need its world random.
 */
package example;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import dev.valrenia.luckyblock.outcome.Outcome;
import dev.valrenia.luckyblock.util.nbt.ContextualNbtCompound;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Arrays;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1937;
import net.minecraft.class_2514;

/**
 * Plays the game's part: loads the mod as Fabric does, then reads the JSON compound given as the
 * first argument through ContextualNbtCompound with a seeded world's context.
 */
public class LuckyBlockExample {
    public static void main(String[] args) throws Exception {
        loadMod().onInitialize();
        Outcome.Context context = new Outcome.Context(new class_1937(42));
        // With no argument, count holds a uniform int provider and pos holds a vector provider.
        // Going by the tests, pos reads as the int array [1, y, -3], since floor(1.5) is 1, with y
        // from 60 to 69.
        String json = args.length > 0 ? args[0] : "{\"count\": {\"type\": \"minecraft:uniform\", \"min_inclusive\": 100, \"max_inclusive\": 200}, "
                + "\"pos\": {\"x\": 1.5, \"y\": {\"type\": \"minecraft:uniform\", \"min_inclusive\": 60, \"max_exclusive\": 70}, \"z\": -3}}";
        // A decoding error is printed to standard error, and orElseThrow then ends the run with
        // NoSuchElementException.
        ContextualNbtCompound nbt = ContextualNbtCompound.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(json))
                .resultOrPartial(System.err::println).orElseThrow();
        nbt.setContext(context);
        for (String key : nbt.field_11515.keySet()) {
            System.out.println(key + ": int " + nbt.method_10550(key) + ", float " + nbt.method_10583(key)
                    + ", int array " + Arrays.toString(nbt.method_10561(key))
                    + ", double list " + nbt.getList(key, 6).stream().map(tag -> ((class_2514) tag).method_10697()).toList());
        }
    }

    /** Reads fabric.mod.json and creates its main entry point, as the loader does. */
    public static ModInitializer loadMod() throws Exception {
        // If fabric.mod.json is not on the classpath, the stream is null and the reader
        // constructor throws NullPointerException.
        try (Reader reader = new InputStreamReader(LuckyBlockExample.class.getResourceAsStream("/fabric.mod.json"))) {
            JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
            String main = mod.getAsJsonObject("entrypoints").getAsJsonArray("main").get(0).getAsString();
            return (ModInitializer) Class.forName(main).getConstructor().newInstance();
        }
    }
}
