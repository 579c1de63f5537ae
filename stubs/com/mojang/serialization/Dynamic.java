package com.mojang.serialization;

/** Stand-in for DataFixerUpper's Dynamic: a value with the ops of its format. */
public class Dynamic<T> {
    private final DynamicOps<T> ops;
    private final T value;

    public Dynamic(DynamicOps<T> ops, T value) {
        this.ops = ops;
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public <U> Dynamic<U> convert(DynamicOps<U> outOps) {
        return outOps == ops ? (Dynamic<U>) this : new Dynamic<>(outOps, outOps.fromJson(ops.toJson(value)));
    }

    public T getValue() {
        return value;
    }
}
