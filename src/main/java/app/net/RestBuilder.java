/*
 * Collects the HTTP client, converter factories and base URL, and build turns them into a Retrofit
 * instance wrapped in RestClient. baseUrl and client must be set before build, because Retrofit's
 * builder rejects nulls.
 */
package app.net;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit's builder, with the client and converter factories as the component sets them.
 */
public final class RestBuilder {
    /**
     * The base URL that the code names stays the default; the system property
     * {@code app.baseUrl} points the app at another server (the backend stand-in on this machine).
     */
    public static String baseUrlOf(String url) {
        // Returns the system property when it is set; otherwise the given URL comes back
        // unchanged.
        return System.getProperty("app.baseUrl", url);
    }

    public OkHttpClient client;
    public final List<Converter.Factory> converterFactories = new ArrayList<>();
    private String baseUrl;

    public RestBuilder baseUrl(String url) {
        this.baseUrl = baseUrlOf(url);
        return this;
    }

    public RestClient build() {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl).client(client);
        // Factories are added in list order, and Retrofit uses the first one that can handle a
        // type.
        for (Converter.Factory factory : converterFactories) {
            builder.addConverterFactory(factory);
        }
        return new RestClient(builder.build());
    }
}
