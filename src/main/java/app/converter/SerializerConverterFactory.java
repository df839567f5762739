/*
 * Lets Retrofit turn JSON bodies into objects and back using the app serializer's Moshi instance.
 * Both converter methods pass their arguments straight to a MoshiConverterFactory that is built
 * once in the constructor. A type that Moshi has no adapter for fails there, just as it would with
 * Moshi used directly.
 */
package app.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import app.json.Serializer;

/**
 * Retrofit's Moshi converter over the app's serializer.
 */
public final class SerializerConverterFactory extends Converter.Factory {
    private final MoshiConverterFactory delegate;

    /**
     * The Moshi instance is taken from the serializer at this point and kept for the factory's
     * lifetime.
     */
    public SerializerConverterFactory(Serializer serializer) {
        this.delegate = MoshiConverterFactory.create(serializer.moshi);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return delegate.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
