/*
 * A Retrofit callback that passes the text of a successful response body to handler and only logs
 * every other outcome.
 */
package app.callback

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Hands a successful response's text to the handler; kind 3 serves the device-id certificate.
 */
class ResponseCallback(private val kind: Int, private val handler: (String) -> Unit) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        val body = response.body()
        if (response.isSuccessful && body != null) {
            // string() reads the whole body into memory and closes it, so the body can be read
            // only once.
            handler(body.string())
        } else {
            // An unsuccessful status or a missing body only logs the HTTP code; handler is not
            // called.
            Timber.tag("ResponseCallback").w("kind $kind: HTTP ${response.code()}")
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        Timber.tag("ResponseCallback").e(t, "kind $kind")
    }
}
