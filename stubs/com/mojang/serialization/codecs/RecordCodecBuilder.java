// Replaces DataFixerUpper's RecordCodecBuilder: a codec for a record of four optional fields.
package com.mojang.serialization.codecs;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import com.mojang.serialization.Codec;

/** One field of record O: its name, codec and default, and the getter that reads it. */
public record RecordCodecBuilder<O, F>(Codec.OptionalField<F> field, Function<O, F> getter) {
    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    private Object encodeValue(O value) {
        return field.codec().encode(getter.apply(value));
    }

    private F decodeFrom(Map<?, ?> map) {
        Object saved = map.get(field.name());
        return saved == null ? field.defaultValue() : field.codec().decode(saved);
    }

    /** Groups the fields of record O. */
    public static final class Instance<O> {
        public <A, B, C, D> P4<O, A, B, C, D> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b,
                RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d) {
            return new P4<>(a, b, c, d);
        }
    }

    /** Four grouped fields, which apply turns into the record's codec. */
    public record P4<O, A, B, C, D>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b,
            RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d) {
        /** Encodes to a map of field name to value; decodes a map, a missing field as its default. */
        public Codec<O> apply(Instance<O> instance, Function4<A, B, C, D, O> constructor) {
            return new Codec<>() {
                @Override
                public Object encode(O value) {
                    HashMap<String, Object> map = new HashMap<>();
                    // Every field is written here, defaults too; the real optionalFieldOf leaves
                    // out a value equal to its default.
                    for (RecordCodecBuilder<O, ?> field : List.of(a, b, c, d)) {
                        map.put(field.field().name(), field.encodeValue(value));
                    }
                    return map;
                }

                @Override
                public O decode(Object encoded) {
                    Map<?, ?> map = (Map<?, ?>) encoded;
                    return constructor.apply(a.decodeFrom(map), b.decodeFrom(map), c.decodeFrom(map), d.decodeFrom(map));
                }
            };
        }
    }

    /** A constructor of four arguments. */
    @FunctionalInterface
    public interface Function4<A, B, C, D, R> {
        R apply(A a, B b, C c, D d);
    }
}
