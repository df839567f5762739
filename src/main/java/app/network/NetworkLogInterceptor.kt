/*
 * OkHttp interceptor that times each call and logs its method, URL, headers, request body, status
 * and response text under the NetAction tag. It reads the response body out of a cloned buffer, so
 * the body is still readable further down the chain. If the reply parses as JSON with Code 102, it
 * blocks until ExpiredLoginHandler has run on the main thread. Any exception ends in a synthetic
 * 404 response.
 */
package app.network

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.closeQuietly
import okhttp3.internal.http.promisesBody
import okio.Buffer
import org.json.JSONObject
import timber.log.Timber

/**
 * Monitor network api log printing
 */
object NetworkLogInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Any exception in this block, including one from the logging below, ends in the synthetic
        // 404 response rather than a rethrow, and a response already obtained is closed.
        var response: Response? = null
        try {
            var request = chain.request()
            // Rebuilds the request without changing it, so the same request is both sent and
            // logged.
            request = request.newBuilder().build()

            //执行请求得到结果
            val sTime = System.nanoTime()
            response = chain.proceed(request)
            // Measures only the time spent in proceed, in whole milliseconds.
            val cost = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - sTime)

            //将结果打印
            val sb = StringBuilder()
            val method = request.method
            val url = request.url.toString()
            val header = StringBuilder()
            // Takes the text after "Invocation=" (11 characters) up to and including the first
            // "()". For a Retrofit call, this is the interface method.
            val requestTag = request.toString().run {
                substring(indexOf("Invocation=") + 11, indexOf("()") + 2)
            }

            // Joins the headers as name:value pairs separated by single spaces.
            request.headers.forEachIndexed { index, _ ->
                if (index > 0) header.append(' ')

                header.append(
                    "${request.headers.name(
                        index
                    )}:${request.headers.value(index)}"
                )
            }

            val requestParams = request.body?.let { body ->
                val charset = body.contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
                val buffer = Buffer()
                // Writes the body into a separate buffer, so the request body that was sent is not
                // consumed.
                body.writeTo(buffer)
                if (buffer.isPlaintext()) buffer.readString(charset) else ""
            } ?: "GET请求参数在URL中"

            val responseParams = response.let { r ->
                val code = r.code
                // Reads only when the response promises a body. A contentLength of 0 is skipped,
                // while -1 (unknown length) is still read in full.
                val result = r.takeIf { r.promisesBody() }?.let {
                    it.body?.takeIf { body -> body.contentLength() != 0L }?.let { it2 ->
                        val charset = it2.contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
                        val source = it2.source()
                        // Loads the whole body into the source's buffer. The clone below reads a
                        // copy, so the caller still gets the full body.
                        source.request(Long.MAX_VALUE)
                        val buffer = source.buffer
                        if (buffer.isPlaintext()) buffer.clone().readString(charset) else "响应原始结果不是字符串"
                    } ?: "响应原始结果不是字符串"
                } ?: "响应原始结果不是字符串"

                // Code 为 102 时在主线程处理
                try {
                    // Placeholder text or any non-JSON body throws here and is ignored, as is a
                    // JSON reply that has no Code field.
                    val res = JSONObject(result)
                    if (res.getInt("Code") == 102) {
                        // runBlocking holds this network thread until the main-thread handler
                        // finishes.
                        runBlocking {
                            ExpiredLoginHandler.handle()
                        }
                    }
                } catch (e: Exception) {
                }

                return@let Pair(code, result)
            }

            sb.append("\n     ")
            sb.append("\nNetAction-Start")
            sb.append("\nRequestTag：$requestTag")
            sb.append("\nMethod：$method")
            sb.append("\nUrl：$url")
            sb.append("\nHeaders：$header")
            sb.append("\nRequestParameters：$requestParams")
            sb.append("\nCode：${responseParams.first}")
            sb.append("\nResponse：${responseParams.second}")
            sb.append("\nTime：(${cost}ms)")
            sb.append("\nNetAction-End")
            sb.append("\n     ")
            Timber.tag("NetAction").d(sb.toString())
            sb.setLength(0)
            // Returns the real response, whose body was buffered but not consumed.
            return response
        } catch (e: Exception) {
            // Closes the response first, if proceed got that far, before replacing it.
            response?.close()
            val request = chain.request()

            StringBuilder("网路请求出现异常！请排查具体问题。\n").run {
                append("请求异常的URL为:${request.url}")
                append("\n")
                append("e.message:${e.message}")
                Timber.tag("NetAction").d(toString())

                // Builds the replacement response with code 404, HTTP/1.0, a message carrying the
                // logged error text and a "{}" body.
                return@run Response.Builder().apply {
                    request(request)
                    protocol(Protocol.HTTP_1_0)
                    message(this@run.toString())
                    code(404)
                    body("{}".toResponseBody())
                }.build().apply { closeQuietly() }
            }.let { return it }
        }
    }
}
