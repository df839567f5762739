/*
 * Holds one Moshi.Builder, created with the instance, to which callers add adapters before
 * building.
 */
package app.core;

import com.squareup.moshi.Moshi;

/**
 * Moshi's builder with its defaults: the generated *JsonAdapter classes are found by name.
 */
public final class SerializerOptions {
    public final Moshi.Builder builder = new Moshi.Builder();
}
