package p7

/**
 * A Retrofit call of any response type, as merged code passes it around.
 */
typealias Call = retrofit2.Call<*>
