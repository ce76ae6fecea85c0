package sg.com.brilalor.spservices.api

import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit instance of the Magnolia content service (the CMS that serves the Green
 * Marketplace and banners): JSON bodies at [baseUrl], read without the signed-in user.
 */
class MagnoliaRetrofitBuilder(
    private val baseUrl: String,
    private val client: OkHttpClient,
    private val gson: Gson,
    private val callAdapterFactories: List<CallAdapter.Factory>
) {

    fun build(): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .apply { callAdapterFactories.forEach { addCallAdapterFactory(it) } }
        .build()
}
