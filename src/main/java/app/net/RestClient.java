/*
 * Wraps a built Retrofit instance and creates API implementations from it.
 */
package app.net;

import retrofit2.Retrofit;

/**
 * The built Retrofit instance.
 */
public final class RestClient {
    public final Retrofit retrofit;

    public RestClient(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    /**
     * Each call returns a new implementation from Retrofit.create.
     */
    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
