/*
 * Decodes through a Dynamic; encodeStart here always reports success, while DataFixerUpper's
 * encoders may return an error.
 */
package com.mojang.serialization;

import java.util.function.Function;

/** Stand-in for DataFixerUpper's Codec: decodes from and encodes to a Dynamic of any format. */
public final class Codec<A> {
    public static final Codec<Dynamic<?>> PASSTHROUGH = new Codec<>(DataResult::success, dynamic -> dynamic);
    private final Function<Dynamic<?>, DataResult<A>> decoder;
    private final Function<A, Dynamic<?>> encoder;

    private Codec(Function<Dynamic<?>, DataResult<A>> decoder, Function<A, Dynamic<?>> encoder) {
        this.decoder = decoder;
        this.encoder = encoder;
    }

    public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        return decoder.apply(new Dynamic<>(ops, input));
    }

    public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) {
        return DataResult.success(encoder.apply(value).convert(ops).getValue());
    }

    public <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        return new Codec<>(dynamic -> decoder.apply(dynamic).flatMap(to), value -> encoder.apply(from.apply(value)));
    }
}
