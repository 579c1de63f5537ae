/*
 * Extends the compound tag class_2487 so that getters can compute values on demand. When a key
 * holds a plain numeric or array tag, the stored value is returned. When it holds a type-10 entry
 * and a context is set, that entry is converted to JSON and parsed by a codec into a class_6017,
 * class_5863 or VecProvider, which is then evaluated against the context. Lists fetched through
 * getList inherit the context, while nested compounds that are not already contextual start
 * without one. Overrides of the parent's copy, merge and lookup methods route back into the
 * contextual versions.
 */
package dev.valrenia.luckyblock.util.nbt;

import com.google.common.collect.Maps;
import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.Dynamic;
import com.mojang.serialization.JsonOps;

import dev.valrenia.luckyblock.LuckyBlockMod;
import dev.valrenia.luckyblock.outcome.Outcome;
import dev.valrenia.luckyblock.util.vec.VecProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2489;
import net.minecraft.class_2495;
import net.minecraft.class_2499;
import net.minecraft.class_2501;
import net.minecraft.class_2509;
import net.minecraft.class_2514;
import net.minecraft.class_2520;
import net.minecraft.class_5863;
import net.minecraft.class_6017;

import org.jetbrains.annotations.Nullable;

public class ContextualNbtCompound extends class_2487 {
    /**
     * Decoding converts any dynamic value to tag form through class_2509.field_11560 and accepts
     * only compounds; for anything else it returns an error result naming the tag. A successful
     * decode always comes back with a null context, so callers must call setContext before the
     * computed getters do anything. Encoding wraps the result of copy().
     */
    public static final Codec<ContextualNbtCompound> CODEC = Codec.PASSTHROUGH.comapFlatMap(dynamic -> {
        class_2520 nbtElement = dynamic.convert(class_2509.field_11560).getValue();
        if (nbtElement instanceof class_2487 nbtCompound) {
            ContextualNbtCompound contextualNbtCompound = new ContextualNbtCompound().copyFrom(nbtCompound);
            DataResult<ContextualNbtCompound> dataResult = DataResult.success(contextualNbtCompound == dynamic.getValue() ? contextualNbtCompound.copy() : contextualNbtCompound);
            return dataResult.map(nbtCompound1 -> new ContextualNbtCompound(nbtCompound1.field_11515, null));
        } else {
            return DataResult.error(() -> "Not a compound tag: " + nbtElement);
        }
    }, nbt -> new Dynamic(class_2509.field_11560, nbt.copy()));
    /**
     * While this is null, every numeric and array getter skips its provider branch and falls back
     * to the stored value or its default.
     */
    @Nullable
    private Outcome.Context context;

    /**
     * shallowCopy and copy each build a fresh HashMap before calling this constructor.
     */
    protected ContextualNbtCompound(Map<String, class_2520> entries, @Nullable Outcome.Context context) {
        super(entries);
        this.context = context;
    }

    public ContextualNbtCompound() {
        this(Maps.newHashMap(), null);
    }

    public void setContext(@Nullable Outcome.Context context) {
        this.context = context;
    }

    @Nullable
    public Outcome.Context getContext() {
        return context;
    }

    /**
     * The JSON form of the tag stored under key, converted through NbtOps so numbers stay numbers.
     */
    private JsonElement toJson(String key) {
        return new Dynamic<>(class_2509.field_11560, field_11515.get(key)).convert(JsonOps.INSTANCE).getValue();
    }

    /**
     * Returns the stored number when method_10573 accepts the key under type 99. Otherwise, a
     * type-10 entry with a context is parsed with class_6017.field_29946 and evaluated by
     * method_35008 on what context.world().method_8409() returns. In every other case, including a
     * null context, a failed parse or a ClassCastException, the result is 0.
     */
    public int method_10550(String key) {
        try {
            if (this.method_10573(key, 99)) {
                return ((class_2514)field_11515.get(key)).method_10701();
            } else if (this.method_10540(key) == 10 && context != null) {
                JsonElement element = toJson(key);
                DataResult<class_6017> dataResult = class_6017.field_29946.parse(JsonOps.INSTANCE, element);
                // resultOrPartial logs the error message and still returns a partial result when
                // the codec produced one, so only a complete failure reaches the empty check.
                Optional<class_6017> intProvider = dataResult.resultOrPartial(string -> LuckyBlockMod.LOGGER.error("Error parsing int provider: {}", string));
                if (intProvider.isEmpty()) {
                    return 0;
                }

                return intProvider.get().method_35008(context.world().method_8409());
            }
        } catch (ClassCastException e) {
            return 0;
        }
        return 0;
    }

    public short method_10568(String key) {
        try {
            if (this.method_10573(key, 99)) {
                return ((class_2514)field_11515.get(key)).method_10696();
            } else if (this.method_10540(key) == 10 && context != null) {
                JsonElement element = toJson(key);
                // This codec is built by method_35004 from Short.MIN_VALUE and Short.MAX_VALUE,
                // whereas the int, byte and long getters use field_29946.
                DataResult<class_6017> dataResult = class_6017.method_35004(Short.MIN_VALUE, Short.MAX_VALUE).parse(JsonOps.INSTANCE, element);
                Optional<class_6017> intProvider = dataResult.resultOrPartial(string -> LuckyBlockMod.LOGGER.error("Error parsing int provider: {}", string));
                if (intProvider.isEmpty()) {
                    return 0;
                }

                return (short) intProvider.get().method_35008(context.world().method_8409());
            }
        } catch (ClassCastException e) {
            return 0;
        }
        return 0;
    }

    public byte method_10571(String key) {
        try {
            if (this.method_10573(key, 99)) {
                return ((class_2514)field_11515.get(key)).method_10698();
            } else if (this.method_10540(key) == 10 && context != null) {
                JsonElement element = toJson(key);
                DataResult<class_6017> dataResult = class_6017.field_29946.parse(JsonOps.INSTANCE, element);
                Optional<class_6017> intProvider = dataResult.resultOrPartial(string -> LuckyBlockMod.LOGGER.error("Error parsing int provider: {}", string));
                if (intProvider.isEmpty()) {
                    return 0;
                }

                // The sampled int is narrowed with a plain cast, so for example 300 becomes 44.
                return (byte) intProvider.get().method_35008(context.world().method_8409());
            }
        } catch (ClassCastException e) {
            return 0;
        }
        return 0;
    }

    public long method_10537(String key) {
        try {
            if (this.method_10573(key, 99)) {
                // The computed branch samples an int-valued provider, so it only yields values in
                // the int range, widened to long.
                return ((class_2514)field_11515.get(key)).method_10699();
            } else if (this.method_10540(key) == 10 && context != null) {
                JsonElement element = toJson(key);
                DataResult<class_6017> dataResult = class_6017.field_29946.parse(JsonOps.INSTANCE, element);
                Optional<class_6017> intProvider = dataResult.resultOrPartial(string -> LuckyBlockMod.LOGGER.error("Error parsing int provider: {}", string));
                if (intProvider.isEmpty()) {
                    return 0;
                }

                return intProvider.get().method_35008(context.world().method_8409());
            }
        } catch (ClassCastException e) {
            return 0;
        }
        return 0;
    }

    /**
     * Follows the same flow as the integer getters, but parses a class_5863 through field_29007
     * and evaluates it with method_33920.
     */
    public float method_10583(String key) {
        try {
            if (this.method_10573(key, 99)) {
                return ((class_2514)field_11515.get(key)).method_10700();
            } else if (this.method_10540(key) == 10 && context != null) {
                DataResult<class_5863> dataResult = class_5863.field_29007.parse(JsonOps.INSTANCE, toJson(key));
                Optional<class_5863> floatProvider = dataResult.resultOrPartial(string -> LuckyBlockMod.LOGGER.error("Error parsing float provider: {}", string));
                if (floatProvider.isEmpty()) {
                    return 0;
                }

                return floatProvider.get().method_33920(context.world().method_8409());
            }
        } catch (ClassCastException e) {
            return 0;
        }
        return 0;
    }

    public double method_10574(String key) {
        try {
            if (this.method_10573(key, 99)) {
                // The double getter reuses the float provider, so a computed value has only float
                // precision once widened.
                return ((class_2514)field_11515.get(key)).method_10697();
            } else if (this.method_10540(key) == 10 && context != null) {
                DataResult<class_5863> dataResult = class_5863.field_29007.parse(JsonOps.INSTANCE, toJson(key));
                Optional<class_5863> floatProvider = dataResult.resultOrPartial(string -> LuckyBlockMod.LOGGER.error("Error parsing float provider: {}", string));
                if (floatProvider.isEmpty()) {
                    return 0;
                }

                return floatProvider.get().method_33920(context.world().method_8409());
            }
        } catch (ClassCastException e) {
            return 0;
        }
        return 0;
    }

    /**
     * A type-11 entry is returned as stored. A type-10 entry with a context is parsed as a
     * VecProvider, and the values method_10263, method_10264 and method_10260 of getPos(context)
     * are returned in that order.
     */
    public int[] method_10561(String key) {
        try {
            if (this.method_10573(key, 11)) {
                return ((class_2495)field_11515.get(key)).method_10588();
            } else if (this.method_10540(key) == 10 && context != null) {
                DataResult<VecProvider> dataResult = VecProvider.VALUE_CODEC.parse(JsonOps.INSTANCE, toJson(key));
                Optional<VecProvider> vecProvider = dataResult.resultOrPartial(string -> LuckyBlockMod.LOGGER.error("Error parsing vec provider: {}", string));
                if (vecProvider.isPresent()) {
                    class_2338 pos = vecProvider.get().getPos(context);
                    return new int[] {pos.method_10263(), pos.method_10264(), pos.method_10260()};
                }
            }
        } catch (ClassCastException ignored) {
        }
        // A failed parse, a null context, a ClassCastException and any other tag type all end here
        // with a zero-length array.
        return new int[0];
    }

    public long[] method_10565(String key) {
        try {
            if (this.method_10573(key, 12)) {
                return ((class_2501)field_11515.get(key)).method_10615();
            } else if (this.method_10540(key) == 10 && context != null) {
                DataResult<VecProvider> dataResult = VecProvider.VALUE_CODEC.parse(JsonOps.INSTANCE, toJson(key));
                Optional<VecProvider> vecProvider = dataResult.resultOrPartial(string -> LuckyBlockMod.LOGGER.error("Error parsing vec provider: {}", string));
                if (vecProvider.isPresent()) {
                    class_2338 pos = vecProvider.get().getPos(context);
                    // Each int coordinate is widened to long, so the array always has three
                    // elements on this path.
                    return new long[] {pos.method_10263(), pos.method_10264(), pos.method_10260()};
                }
            }
        } catch (ClassCastException ignored) {
        }
        return new long[0];
    }

    /**
     * A stored ContextualNbtCompound is returned as is and keeps its own context. Any other
     * compound from the parent lookup is wrapped around its field_11515 map with a null context,
     * so this compound's context does not pass to the child.
     */
    public ContextualNbtCompound getCompound(String key) {
        class_2487 compound = super.method_10562(key);
        return compound instanceof ContextualNbtCompound contextual ? contextual : new ContextualNbtCompound(compound.field_11515, null);
    }

    public ContextualNbtList getList(String key, int type) {
        try {
            // A type-9 entry is converted to a ContextualNbtList if needed, given this compound's
            // context and written back under the key, so later lookups return that same list
            // object.
            if (this.method_10540(key) == 9) {
                class_2499 stored = (class_2499)field_11515.get(key);
                ContextualNbtList nbtList = stored instanceof ContextualNbtList contextual ? contextual : new ContextualNbtList().copyFrom(stored);
                // An empty list passes whatever type is requested. A non-empty list whose element
                // type differs gets a new empty list instead, and the stored entry is left
                // unchanged.
                if (!nbtList.isEmpty() && nbtList.method_10601() != type) {
                    ContextualNbtList list = new ContextualNbtList();
                    list.setContext(context);
                    return list;
                } else {
                    nbtList.setContext(context);
                    field_11515.put(key, nbtList);
                    return nbtList;
                }
            } else if (this.method_10540(key) == 10 && context != null) {
                DataResult<VecProvider> dataResult = VecProvider.VALUE_CODEC.parse(JsonOps.INSTANCE, toJson(key));
                Optional<VecProvider> vecProvider = dataResult.resultOrPartial(string -> LuckyBlockMod.LOGGER.error("Error parsing vec provider: {}", string));
                if (vecProvider.isPresent()) {
                    ContextualNbtList nbtList = new ContextualNbtList();
                    nbtList.setContext(context);
                    class_243 vec3d = vecProvider.get().getVec(context);
                    nbtList.add(class_2489.method_23241(vec3d.field_1352));
                    nbtList.add(class_2489.method_23241(vec3d.field_1351));
                    nbtList.add(class_2489.method_23241(vec3d.field_1350));
                    return nbtList;
                }
            }
        } catch (ClassCastException ignored) {
        }
        // Every fallback still carries the context, so elements added later can be evaluated.
        ContextualNbtList list = new ContextualNbtList();
        list.setContext(context);
        return list;
    }

    /**
     * Builds a new map of the same tag objects and carries the context reference over.
     */
    protected ContextualNbtCompound shallowCopy() {
        return new ContextualNbtCompound(new HashMap<>(field_11515), context);
    }

    public ContextualNbtCompound copy() {
        // Each value is replaced by its method_10707 result in a new map, while the same context
        // object is kept.
        Map<String, class_2520> map = Maps.newHashMap(Maps.transformValues(field_11515, class_2520::method_10707));
        return new ContextualNbtCompound(map, context);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o instanceof ContextualNbtCompound that) {
            // Two instances are equal only when the parent comparison holds and their contexts
            // match by Objects.equals, so identical entries with different contexts are unequal.
            if (!super.equals(o)) {
                return false;
            } else {
                return Objects.equals(context, that.context);
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // The context is folded in so that the hash stays consistent with equals.
        return Objects.hash(super.hashCode(), context);
    }

    // takes over the source's context when it is contextual too
    public ContextualNbtCompound copyFrom(class_2487 source) {
        // When source is not contextual, the current context is kept unchanged.
        if (source instanceof ContextualNbtCompound contextual) {
            setContext(contextual.getContext());
        }
        return (ContextualNbtCompound) super.method_10543(source);
    }

    @Override
    public class_2487 method_10543(class_2487 compound) {
        // Routes the parent's merge entry point through copyFrom, so a merge picks up the source's
        // context.
        return copyFrom(compound);
    }

    public class_2487 method_10553() {
        // This and the following overrides delegate to the contextual versions, so code that only
        // sees class_2487 still gets contextual copies, lists and compounds.
        return copy();
    }

    protected class_2487 method_59873() {
        return shallowCopy();
    }

    public class_2499 method_10554(String key, int type) {
        return getList(key, type);
    }

    @Override
    public class_2487 method_10562(String key) {
        return getCompound(key);
    }

    @Override
    public class_2520 method_10707() {
        // Copying this tag as a generic element also keeps the context and the contextual type.
        return copy();
    }
}
