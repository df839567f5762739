/*
 * Supplies values by id through one function type, with named companion instances for each id.
 * Most calls build a new object each time: a random UUID, an OkHttpClient, a builder or a
 * main-looper Handler. Id 7 returns the shared NetworkLogInterceptor object, and ids 1, 3, 5 and 6
 * return constants.
 */
package app.home

import android.os.Handler
import android.os.Looper
import app.network.NetworkLogInterceptor
import java.util.UUID
import okhttp3.OkHttpClient

class Providers(val id: Int) : () -> Any? {

    /**
     * Each call makes a new Handler bound to the main looper, so posted work runs on the main
     * thread.
     */
    fun mainHandler(): Handler = Handler(Looper.getMainLooper())

    override fun invoke(): Any? {
        return when (id) {
            // Ids 0 and 2 behave the same, and each call returns a different UUID.
            0 -> UUID.randomUUID()
            1 -> "DEFAULT_TEST_TAG"
            2 -> UUID.randomUUID()
            3 -> null
            4 -> OkHttpClient()
            5 -> null
            6 -> Unit
            7 -> NetworkLogInterceptor
            8 -> mainHandler()
            9 -> OkHttpClient.Builder()
            else -> mainHandler()
        }
    }

    companion object {
        @JvmField
        val RANDOM_UUID = Providers(0)

        @JvmField
        val TEST_TAG = Providers(1)

        @JvmField
        val NEW_UUID = Providers(2)

        @JvmField
        val NO_VALUE = Providers(3)

        @JvmField
        val HTTP_CLIENT = Providers(4)

        @JvmField
        val EMPTY_VALUE = Providers(5)

        @JvmField
        val UNIT = Providers(6)

        @JvmField
        val LOG_INTERCEPTOR = Providers(7)

        @JvmField
        val MAIN_HANDLER = Providers(8)

        @JvmField
        val HTTP_CLIENT_BUILDER = Providers(9)

        @JvmField
        val UI_HANDLER = Providers(10)

        /** Typed [HTTP_CLIENT_BUILDER] and [MAIN_HANDLER], for `by lazy(...)`. */
        @JvmField
        val okHttpBuilderSupplier: () -> OkHttpClient.Builder = { HTTP_CLIENT_BUILDER() as OkHttpClient.Builder }

        /**
         * The cast always succeeds because MAIN_HANDLER returns a Handler. A new one is made per
         * call unless the caller caches it, for example with lazy.
         */
        @JvmField
        val mainHandlerSupplier: () -> Handler = { MAIN_HANDLER() as Handler }
    }
}
