/*
 * Errors here keep no partial value, so resultOrPartial is empty on any error, whereas
 * DataFixerUpper can return a partial result.
 */
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

/** Stand-in for DataFixerUpper's DataResult: a value, or an error message. */
public final class DataResult<R> {
    private final R value;
    private final Supplier<String> error;

    private DataResult(R value, Supplier<String> error) {
        this.value = value;
        this.error = error;
    }

    public static <R> DataResult<R> success(R value) {
        return new DataResult<>(value, null);
    }

    public static <R> DataResult<R> error(Supplier<String> message) {
        return new DataResult<>(null, message);
    }

    public <T> DataResult<T> map(Function<? super R, ? extends T> function) {
        return error == null ? success(function.apply(value)) : error(error);
    }

    @SuppressWarnings("unchecked")
    public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<? extends T>> function) {
        return error == null ? (DataResult<T>) function.apply(value) : error(error);
    }

    public Optional<R> resultOrPartial(Consumer<String> onError) {
        if (error != null) {
            onError.accept(error.get());
        }
        return result();
    }

    public Optional<R> result() {
        return Optional.ofNullable(value);
    }
}
