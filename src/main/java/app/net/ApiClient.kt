/*
 * Exposes the app's shared Retrofit instance.
 */
package app.net

import app.di.ApplicationComponent
import com.cyrotor.salehousepms.MyApplication
import retrofit2.Retrofit

/**
 * The app's Retrofit instance, from the application component.
 */
object ApiClient {
    /**
     * Looked up through the application component on every read; the provider's result must be a
     * RestClient, or the cast throws.
     */
    val retrofit: Retrofit
        get() = ((MyApplication.instance.generatedComponent() as ApplicationComponent)
            .retrofitProvider.get() as RestClient).retrofit
}
