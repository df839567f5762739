package p7

import java.lang.reflect.Type

/**
 * Retrofit's CallAdapter as the merged DefaultCallAdapterFactory adapter implements it.
 */
interface CallAdapter {
    fun adaptCall(call: Call): Any

    fun getResponseType(): Type
}
