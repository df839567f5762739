/*
 * Builds the Moshi instance once, at construction, from the options' builder and keeps it.
 */
package app.json;

import com.squareup.moshi.Moshi;

import app.core.SerializerOptions;

/**
 * The Moshi instance built from its options.
 */
public final class Serializer {
    public final Moshi moshi;

    public Serializer(SerializerOptions options) {
        this.moshi = options.builder.build();
    }
}
