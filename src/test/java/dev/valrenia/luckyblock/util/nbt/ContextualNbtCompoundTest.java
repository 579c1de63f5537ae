/*
 * Decodes compounds from JSON through ContextualNbtCompound's codec and checks several things: the
 * round trip, numeric getters over numbers and providers, array getters over arrays and vector
 * providers, the context passed to nested tags, and copies and merges that keep it. CONTEXT is
 * static and shared, so its random advances from test to test and sampled values are checked by
 * range.
 */
package dev.valrenia.luckyblock.util.nbt;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import dev.valrenia.luckyblock.outcome.Outcome;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1937;
import net.minecraft.class_2489;
import net.minecraft.class_2495;
import org.junit.jupiter.api.Test;

class ContextualNbtCompoundTest {
    private static final Outcome.Context CONTEXT = new Outcome.Context(new class_1937(7));
    /**
     * Opening of a uniform provider object; each use appends the min, then the max key, its value
     * and the closing brace.
     */
    private static final String UNIFORM = "{\"type\": \"minecraft:uniform\", \"min_inclusive\": ";

    private static ContextualNbtCompound decode(String json, Outcome.Context context) {
        ContextualNbtCompound nbt = ContextualNbtCompound.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(json)).result().orElseThrow();
        assertNull(nbt.getContext());
        nbt.setContext(context);
        return nbt;
    }

    @Test
    void codecDecodesCompoundsOnlyAndEncodesBack() {
        String json = "{\"a\": 1, \"b\": {\"c\": \"d\"}}";
        ContextualNbtCompound nbt = decode(json, null);
        assertEquals(JsonParser.parseString(json), ContextualNbtCompound.CODEC.encodeStart(JsonOps.INSTANCE, nbt).result().orElseThrow());
        List<String> errors = new ArrayList<>();
        assertTrue(ContextualNbtCompound.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString("[1]")).resultOrPartial(errors::add).isEmpty());
        assertTrue(errors.get(0).startsWith("Not a compound tag"));
    }

    @Test
    void numericGettersReadNumbersAndSampleProviders() {
        String json = "{\"n\": 300, \"d\": 2.5, \"i\": " + UNIFORM + "100, \"max_inclusive\": 200}, \"f\": " + UNIFORM
                + "0.5, \"max_exclusive\": 1.5}, \"s\": " + UNIFORM + "0, \"max_inclusive\": 40000}, \"bad\": {\"type\": \"none\"}}";
        // With no context, a key holding a provider reads as 0.
        assertEquals(0, decode(json, null).method_10550("i"));
        ContextualNbtCompound nbt = decode(json, CONTEXT);
        // 300 does not fit a byte, so it decodes as a short tag, and the byte getter below narrows
        // it to 300 - 256 = 44.
        assertEquals(300, nbt.method_10550("n"));
        assertEquals(300, nbt.method_10568("n"));
        assertEquals(44, nbt.method_10571("n"));
        assertEquals(300, nbt.method_10537("n"));
        assertEquals(2.5f, nbt.method_10583("d"));
        assertEquals(2.5, nbt.method_10574("d"));
        // Sampling is random, so twenty rounds check the bounds: ints within 100 to 200, and
        // floats from 0.5 up to but not including 1.5.
        for (int k = 0; k < 20; k++) {
            assertTrue(nbt.method_10550("i") >= 100 && nbt.method_10537("i") <= 200);
            assertTrue(nbt.method_10583("f") >= 0.5f && nbt.method_10574("f") < 1.5);
        }
        // The short getter gives 0 for this int provider, whose max of 40000 lies above 32767, the
        // largest short.
        assertEquals(0, nbt.method_10568("s"));
        assertEquals(0, nbt.method_10550("bad"));
        assertEquals(0, nbt.method_10550("missing"));
    }

    @Test
    void arrayGettersReadArraysAndVecProviders() {
        ContextualNbtCompound nbt = decode("{\"p\": {\"x\": 1.5, \"y\": " + UNIFORM + "60, \"max_exclusive\": 70}, \"z\": -2.5}, \"q\": {\"x\": 1, \"y\": 2}}", CONTEXT);
        nbt.method_10566("a", new class_2495(new int[] {1, 2, 3}));
        assertArrayEquals(new int[] {1, 2, 3}, nbt.method_10561("a"));
        // x of 1.5 floors to 1 and z of -2.5 floors to -3, not -2; y is sampled from 60 up to 70
        // and floored.
        int[] pos = nbt.method_10561("p");
        assertTrue(pos[0] == 1 && pos[1] >= 60 && pos[1] < 70 && pos[2] == -3);
        assertEquals(-3, nbt.method_10565("p")[2]);
        // q lacks z, so it is neither an array nor a vector provider and gives an empty array.
        assertEquals(0, nbt.method_10561("q").length);
    }

    @Test
    void nestedCompoundsAndListsCarryTheContext() {
        ContextualNbtCompound nbt = decode("{\"c\": {\"k\": 1}, \"l\": [1.5, 2.5], \"p\": {\"x\": 1, \"y\": 2, \"z\": 3}}", CONTEXT);
        assertEquals(1, assertInstanceOf(ContextualNbtCompound.class, nbt.method_10562("c")).method_10550("k"));
        ContextualNbtList list = nbt.getList("l", 5);
        assertEquals(2, list.size());
        assertSame(CONTEXT, list.getContext());
        // The returned list and compound are live, so the added element and key are seen when they
        // are read again below.
        list.add(list.get(0));
        nbt.getCompound("c").method_10566("m", list.get(0));
        // Merging recurses into c, so c ends with k, m and n, three entries.
        nbt.method_10543(decode("{\"c\": {\"n\": 3}}", CONTEXT));
        assertEquals(3, nbt.getList("l", 5).size());
        assertEquals(3, nbt.getCompound("c").field_11515.size());
        assertTrue(nbt.getList("l", 6).isEmpty());
        assertEquals(List.of(class_2489.method_23241(1), class_2489.method_23241(2), class_2489.method_23241(3)), nbt.getList("p", 6));
    }

    @Test
    void copiesAndMergesKeepTheContext() {
        ContextualNbtCompound nbt = decode("{\"a\": 1}", CONTEXT);
        for (Object copy : List.of(nbt.copy(), nbt.method_10707(), nbt.method_10553(), nbt.method_59873(), new ContextualNbtCompound().method_10543(nbt))) {
            assertEquals(nbt, copy);
        }
        ContextualNbtCompound other = decode("{\"a\": 1}", null);
        // The entries are the same but there is no context, and the two are not equal, so equality
        // covers the context.
        assertNotEquals(nbt, other);
        // copyFrom carries the context: other takes CONTEXT from nbt, and the new compound then
        // takes it from other.
        assertEquals(nbt, new ContextualNbtCompound().copyFrom(other.copyFrom(nbt)));
        assertEquals(nbt.hashCode(), other.hashCode());
    }
}
