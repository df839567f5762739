/*
 * Builds the application-wide objects for ApplicationComponent, choosing by the index fixed at
 * construction, while the component's DoubleCheck wrappers cache each result. Index 1 depends on
 * index 2's REST client, and index 2 depends on index 3's HTTP client, so asking for the API
 * builds the chain bottom-up once.
 */
package app.di;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import app.config.AppConfig;
import app.converter.SerializerConverterFactory;
import app.core.SerializerOptions;
import dagger.internal.Provider;
import app.json.Serializer;
import app.net.RestBuilder;
import app.net.RestClient;
import app.network.NetworkApi;
import app.network.NetworkInterceptors;

/**
 * Creates the application-wide dependency selected by {@code index}.
 */
public final class ServiceProvider implements Provider {
    public final ApplicationComponent component;

    public final int index;

    public ServiceProvider(ApplicationComponent component, int index) {
        this.component = component;
        this.index = index;
    }

    @Override
    public final Object get() {
        return switch (index) {
            case 0 -> new AppConfig();
            case 1 -> {
                // Goes through the component's cached provider rather than building directly, so
                // the API shares the single REST client instance.
                RestClient retrofit = (RestClient) component.retrofitProvider.get();
                Object api = retrofit.create(NetworkApi.class);
                yield (NetworkApi) api;
            }
            case 2 -> {
                OkHttpClient client = (OkHttpClient) component.httpClientProvider.get();
                RestBuilder builder = new RestBuilder();
                builder.baseUrl("https://api.service.example/api/");
                builder.client = client;
                // Bodies are converted by a Serializer with default options, registered as the
                // builder's converter factory.
                SerializerOptions options = new SerializerOptions();
                Serializer serializer = new Serializer(options);
                SerializerConverterFactory converterFactory = new SerializerConverterFactory(serializer);
                builder.converterFactories.add(converterFactory);
                yield builder.build();
            }
            case 3 -> {
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                TimeUnit unit = TimeUnit.MILLISECONDS;
                // Read and connect timeouts are both 2000 ms, and the shared NetworkInterceptors
                // interceptor is added as an application interceptor.
                OkHttpClient client = builder.readTimeout(2000L, unit).connectTimeout(2000L, unit)
                        .addInterceptor((Interceptor) NetworkInterceptors.interceptor.getValue()).build();
                if (client == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                yield client;
            }
            // Any index outside 0 to 3 fails fast with an AssertionError carrying that index.
            default -> throw new AssertionError(index);
        };
    }
}
