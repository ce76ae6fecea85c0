package sg.com.brilalor.spservices.api

import com.google.gson.Gson
import com.google.gson.JsonObject
import dagger.Lazy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.api.error.Auth0ErrorCodeDomainParser
import sg.com.brilalor.spservices.api.error.Auth0MFAErrorCodeDomainParser
import sg.com.brilalor.spservices.api.error.ErrorConverter
import sg.com.brilalor.spservices.api.error.SkalboxErrorCodeDomainParser
import sg.com.brilalor.spservices.api.error.SpErrorCodeDomainParser
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * JarvisApi's pledge calls against the backend stand-in: the signed-in user joins, follows and
 * leaves the pledge; without a token the server refuses.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class JarvisApiPledgeTest {

    private val gson = Gson()

    @Before
    fun startServer() = TestBackend.start()

    @After
    fun stopServer() = TestBackend.stop()

    private val host get() = System.getProperty("sp.api.host")!!

    private fun signIn(): String {
        val body = JsonObject().apply {
            addProperty("grant_type", "http://auth0.com/oauth/grant-type/password-realm")
            addProperty("username", "alex.tan@example.com")
            addProperty("password", "Passw0rd!")
            addProperty("scope", "openid offline_access")
        }
        val request = Request.Builder().url(host + "oauth/token")
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use { response ->
            return gson.fromJson(response.body!!.string(), JsonObject::class.java)["access_token"].asString
        }
    }

    private fun jarvisApi(token: String?): JarvisApi {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            token?.let { request.header("Authorization", "Bearer $it") }
            chain.proceed(request.build())
        }.build()
        val retrofit = Retrofit.Builder().baseUrl(host).client(client)
            .addConverterFactory(GsonConverterFactory.create(gson)).build()
        val none = arrayOf<Annotation>()
        val errorConverter = ErrorConverter(
            SpErrorCodeDomainParser(retrofit.responseBodyConverter(SpApiError::class.java, none)),
            Auth0ErrorCodeDomainParser(retrofit.responseBodyConverter(Auth0Error::class.java, none)),
            Auth0MFAErrorCodeDomainParser(retrofit.responseBodyConverter(MfaRequiredError::class.java, none)),
            SkalboxErrorCodeDomainParser(retrofit.responseBodyConverter(ForceLinkError::class.java, none))
        )
        val lazy = Lazy { errorConverter }
        val builder = MuleSoftRetrofitBuilder(host, client, client, gson, listOf(
            ResourceV2FlowCallAdapterFactory.create(lazy), ResourceV2CallAdapterFactory.create(lazy)))
        return JarvisApi(builder, errorConverter)
    }

    @Test
    fun signedInUserJoinsFollowsAndLeavesThePledge() = runBlocking {
        val api = jarvisApi(signIn())

        val eligibility = api.retrievePledgeEligibilityDetailsAsFlow().first()
        assertTrue(eligibility is ResourceV2.Success)
        val premises = (eligibility as ResourceV2.Success).data!!.premises
        assertEquals(true, premises.first { it.id == "P-3001001" }.eligible)
        assertEquals(true, premises.first { it.id == "P-3001002" }.ineligibilityReason?.notOnAmi)

        assertTrue(api.joinPledgeChallengeAsFlow().first() is ResourceV2.Success)
        val status = api.getPledgeCycleStatusAsFlow("P-3001001").first()
        assertEquals(true, (status as ResourceV2.Success).data!!.pledgeCycleData?.ongoing)

        val exit = api.exitPledgeChallengeAsFlow().first()
        assertTrue((exit as ResourceV2.Success).data!!.message!!.startsWith("You have left"))
        assertFalse(api.exitPledgeChallengeAsFlow().first() is ResourceV2.Success)
        val after = api.getPledgeCycleStatusAsFlow("P-3001001").first() as ResourceV2.Success
        assertEquals(false, after.data!!.pledgeCycleData?.ongoing)
    }

    @Test
    fun withoutATokenTheServerRefuses() = runBlocking {
        val result = jarvisApi(null).retrievePledgeEligibilityDetailsAsFlow().first()
        assertTrue(result is ResourceV2.Error)
    }

    @Test
    fun anotherUsersPremiseIsNotFound() = runBlocking {
        val result = jarvisApi(signIn()).getPledgeCycleStatusAsFlow("P-NOT-MINE").first()
        assertTrue(result is ResourceV2.Error)
    }
}
