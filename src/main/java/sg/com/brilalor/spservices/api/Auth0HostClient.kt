package sg.com.brilalor.spservices.api

import com.auth0.android.request.DefaultClient
import com.auth0.android.request.NetworkingClient
import com.auth0.android.request.RequestOptions
import com.auth0.android.request.ServerResponse
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The Auth0 SDK's networking with the sign-in domain replaced by the app's API host setting
 * ([baseUrl], e.g. http://127.0.0.1:8089/), which the SDK's own domain check (https only) does
 * not allow to be named directly. Path and query stay as the SDK built them.
 */
class Auth0HostClient @JvmOverloads constructor(
    private val baseUrl: String,
    private val delegate: NetworkingClient = DefaultClient()
) : NetworkingClient {

    override fun load(url: String, options: RequestOptions): ServerResponse {
        val base = baseUrl.toHttpUrl()
        val target = url.toHttpUrl().newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
        return delegate.load(target.toString(), options)
    }
}
