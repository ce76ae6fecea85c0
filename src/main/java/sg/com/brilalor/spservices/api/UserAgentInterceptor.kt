/*
 * Sets User-Agent on every outgoing request to the given string, replacing any existing value,
 * then passes the request down the chain.
 */
package sg.com.brilalor.spservices.api

import okhttp3.Interceptor
import okhttp3.Response

internal class UserAgentInterceptor(private val mUserAgent: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest = chain.request().newBuilder().run {
            header("User-Agent", mUserAgent)
            build()
        }
        return chain.proceed(newRequest)
    }
}
