package sg.com.brilalor.spservices.api

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit instances of the API clients: all of them talk to [baseUrl] with JSON
 * bodies; public endpoints go through [publicClient], endpoints that need the signed-in user
 * through [authClient]. Call callbacks run on the main thread, as Retrofit runs them on a phone.
 */
class MuleSoftRetrofitBuilder(
    private val baseUrl: String,
    private val publicClient: OkHttpClient,
    private val authClient: OkHttpClient,
    private val gson: Gson,
    private val callAdapterFactories: List<CallAdapter.Factory>
) {

    fun buildPublicEndpoint(): Retrofit = build(publicClient)

    fun buildAuthEndpoint(): Retrofit = build(authClient)

    private fun build(client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .addConverterFactory(GsonConverterFactory.create(gson))
        .apply { callAdapterFactories.forEach { addCallAdapterFactory(it) } }
        .build()
}
