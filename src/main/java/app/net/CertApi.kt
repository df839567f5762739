/*
 * Declares a Retrofit call whose URL comes entirely from the path argument, resolved against the
 * base URL.
 */
package app.net

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * The device-id certificate, by its path on the API server.
 */
interface CertApi {
    @GET
    fun getCert(@Url path: String): Call<ResponseBody>
}
