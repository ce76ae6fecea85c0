/*
 * An OkHttp interceptor that adds bearer and id-token headers to requests that need
 * authentication. A request is selected when it carries the Requires-Authentication or
 * Optional-Authentication marker header, or when its URL starts with a base URL given to
 * setBaseUrls, unless it also carries No-Authentication. For a selected request, the calling
 * thread waits on a latch while a coroutine fetches credentials from RefreshCredentialsManager.
 * The result comes back through the shared credentials and credentialsError fields, which is why
 * that block is synchronized. The marker headers are stripped from every request before it is
 * sent.
 */
package sg.com.brilalor.spservices.api

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.logging.LogDispatcher
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import sg.com.brilalor.spservices.arch.coroutine.CoroutineContext
import sg.com.brilalor.spservices.domain.RefreshCredentialsManager
import sg.com.brilalor.spservices.model.Credentials
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import java.io.IOException
import java.util.concurrent.CountDownLatch

class AuthInterceptor(
    private val credentialsManager: RefreshCredentialsManager,
    private val coroutineContext: CoroutineContext
) : Interceptor {
    private var credentials: Credentials? = null
    private var credentialsError: ResourceError? = null
    private val baseUrls = ArrayList<String>()
    /**
     * SupervisorJob keeps one failed fetch coroutine from cancelling the scope for later requests.
     */
    private val tokenFetchScope = CoroutineScope(SupervisorJob())

    companion object {
        private const val TAG = "AuthInterceptor"
        private const val HEADER_AUTHORIZATION = "Authorization"
        private const val HEADER_ID_TOKEN = "X-id-token"
        const val REQUIRES_AUTH_HEADER_KEY = "Requires-Authentication"
        const val NO_AUTH_HEADER_KEY = "No-Authentication"
        const val OPTIONAL_AUTH_HEADER_KEY = "Optional-Authentication"
    }

    private fun baseUrlMatches(url: HttpUrl): Boolean {
        for (baseUrl in baseUrls) {
            // This is a plain string prefix test on the whole URL, so stored base URLs must
            // include the scheme and host exactly as url.toString() renders them.
            if (url.toString().startsWith(baseUrl)) {
                return true
            }
        }
        return false
    }

    /**
     * Each result branch sets one field, clears the other and counts down the latch, so the thread
     * waiting in intercept can go on.
     */
    private fun getCredentials(latch: CountDownLatch) {
        tokenFetchScope.launch(coroutineContext.io) {
            when (val credentialsResponse = credentialsManager.getCredentials()) {
                is ResourceV2.Success -> {
                    credentialsError = null
                    credentials = credentialsResponse.data!!
                    latch.countDown()
                }
                is ResourceV2.Error -> {
                    credentials = null
                    credentialsError = credentialsResponse.error
                    latch.countDown()
                }
            }
        }
    }

    private fun isAuthOptional(request: Request): Boolean {
        return request.header(OPTIONAL_AUTH_HEADER_KEY) != null
    }

    private fun requiresAuth(request: Request): Boolean {
        // No-Authentication overrides both the Requires-Authentication header and a base URL
        // match.
        return (request.header(REQUIRES_AUTH_HEADER_KEY) != null || baseUrlMatches(request.url)) &&
            request.header(NO_AUTH_HEADER_KEY) == null
    }

    fun finalize() {
        tokenFetchScope.cancel()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val builder = request.newBuilder()

        // The lock lets only one request at a time fetch and read the shared credential fields.
        if (requiresAuth(request) || isAuthOptional(request)) synchronized(this) {
            //get credential
            val latch = CountDownLatch(1)
            try {
                getCredentials(latch)
                // This blocks the OkHttp thread until the coroutine has stored a success or an
                // error.
                latch.await()
            } catch (e: InterruptedException) {
                LogDispatcher.logErrorWithMessage(TAG, "Getting data interrupted", e)
            }

            // Check for credentials error we remember from earlier
            credentialsError?.also { err ->
                credentialsError = null
                // The error is cleared before use so it cannot leak into the next request. An
                // optional request simply goes on, and since the error branch nulled credentials,
                // no auth headers are added to it.
                if (!isAuthOptional(request)) {
                    // Being an IOException, this surfaces to the caller as a failed call. Missing
                    // error parts become empty strings.
                    throw AuthenticationFailedException(err.underlyingError ?: "", err.underlyingErrorDescription ?: "")
                }
            }

            credentials?.also {
                builder.addHeader(HEADER_AUTHORIZATION, "Bearer ${it.accessToken}")
                val id = it.idToken
                builder.addHeader(HEADER_ID_TOKEN, id)
            }
        }

        // The marker headers are removed for every request, selected or not.
        builder.removeHeader(REQUIRES_AUTH_HEADER_KEY)
        builder.removeHeader(NO_AUTH_HEADER_KEY)
        builder.removeHeader(OPTIONAL_AUTH_HEADER_KEY) // always remove these custom header before sending to the servers

        return chain.proceed(builder.build())
    }

    /**
     * This replaces the whole list rather than appending to it.
     */
    fun setBaseUrls(baseUrls: List<String>) {
        this.baseUrls.clear()
        this.baseUrls.addAll(baseUrls)
    }
}
