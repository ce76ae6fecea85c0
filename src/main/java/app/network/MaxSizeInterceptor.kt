/*
 * OkHttp interceptor that strips the Max-Size request header before the call. When that header
 * parses as a Long, it wraps the response body so that reading more than that many bytes throws
 * IOException.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.buffer
import okio.source

class MaxSizeInterceptor : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    // The Max-Size header is only read locally and is not sent to the server.
    val oldResponse = chain.proceed(
      request.newBuilder()
        .removeHeader("Max-Size")
        .build()
    )

    val body = oldResponse.body!!
    // A missing or non-numeric header returns the response unchanged.
    val maxSize = request.headers.values("Max-Size").firstOrNull()?.toLongOrNull()
      ?: return oldResponse

    // Content type and length are carried over, so only reading the body is limited.
    val newBody = LimitedInputStream(body.byteStream(), maxSize)
      .source()
      .buffer()
      .asResponseBody(body.contentType(), body.contentLength())

    return oldResponse.newBuilder()
      .body(newBody)
      .build()
  }
}
