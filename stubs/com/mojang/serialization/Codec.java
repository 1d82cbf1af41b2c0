// Replaces DataFixerUpper's Codec: turns a value into plain values (booleans, numbers, maps) and back.
package com.mojang.serialization;

import java.util.function.Function;

import com.mojang.serialization.codecs.RecordCodecBuilder;

/** Encodes a value to its saved form and decodes that form back to an equal value. */
public interface Codec<A> {
    Codec<Boolean> BOOL = plain(Boolean.class);
    Codec<Integer> INT = plain(Integer.class);

    Object encode(A value);

    A decode(Object encoded);

    /** A map field with this codec that decodes to the default when the map lacks it. */
    default OptionalField<A> optionalFieldOf(String name, A defaultValue) {
        return new OptionalField<>(name, defaultValue, this);
    }

    /** A codec whose saved form is the value itself. */
    private static <A> Codec<A> plain(Class<A> type) {
        return new Codec<>() {
            @Override
            public Object encode(A value) {
                return value;
            }

            @Override
            public A decode(Object encoded) {
                // A wrong type throws ClassCastException here; the real codec returns an error
                // result.
                return type.cast(encoded);
            }
        };
    }

    record OptionalField<A>(String name, A defaultValue, Codec<A> codec) {
        /** Ties the field to the getter that reads it from the record being encoded. */
        public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
            return new RecordCodecBuilder<>(this, getter);
        }
    }
}
