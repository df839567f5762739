/*
 * Wraps a Retrofit call so that its enqueue callbacks run on a chosen executor, using Retrofit's
 * own default adapter instead of building the wrapper directly.
 */
package app.core

import com.squareup.moshi.Types
import java.util.concurrent.Executor
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Retrofit's ExecutorCallbackCall (package-private there) for [call]: callbacks run on
 * [executor]. Built by Retrofit's own default call adapter for that executor; the base URL is
 * required by the builder and unused.
 */
@Suppress("UNCHECKED_CAST")
fun ExecutorCallbackCall(executor: Executor, call: Call<Any?>): Call<Any?> {
    // A new Retrofit instance is built on every call; the callback executor is what sets where the
    // adapted call delivers its results.
    val retrofit = Retrofit.Builder().baseUrl("http://localhost/").callbackExecutor(executor).build()
    // The requested return type is Call<Any>, and with no annotations Retrofit selects its
    // built-in adapter for Call.
    val adapter = retrofit.callAdapter(Types.newParameterizedType(Call::class.java, Any::class.java), arrayOf())
        as CallAdapter<Any?, Call<Any?>>
    // Callbacks passed to enqueue on the returned call run on executor, while execute stays
    // synchronous on the calling thread.
    return adapter.adapt(call)
}
