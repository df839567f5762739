/*
 * Holds the logging interceptor as a lazy value.
 */
package app.network

import app.home.Providers

/**
 * The interceptor that the HTTP client adds: NetworkLogInterceptor, made once.
 */
object NetworkInterceptors {
    /**
     * Created on the first read; lazy's default synchronized mode gives concurrent readers one
     * shared instance.
     */
    @JvmField
    val interceptor = lazy(Providers.LOG_INTERCEPTOR)
}
