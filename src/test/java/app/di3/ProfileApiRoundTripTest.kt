package app.di3

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.api.ProfileApi
import sg.com.brilalor.spservices.model.resource.ResourceV2

/** The launch's client-config call, through the app's own network module and client, to the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileApiRoundTripTest {

    @Before
    fun startServer() = TestBackend.start()

    @After
    fun stopServer() = TestBackend.stop()

    private fun profileApi(): ProfileApi {
        val gson = NetworkModule.gson()
        val client = NetworkModule.okHttpClient()
        val host = NetworkModule.apiHost()
        val retrofit = NetworkModule.retrofit(host, client, gson)
        val errors = NetworkModule.errorConverter(retrofit)
        return NetworkModule.profileApi(retrofit, NetworkModule.muleSoftRetrofitBuilder(host, client, client, gson) { errors }, errors)
    }

    @Test
    fun clientConfigCarriesTheServersTermsVersionAndNoUpdateForTheCurrentVersion() {
        val result = runBlocking { profileApi().getClientConfig() }

        val config = (result as ResourceV2.Success).data!!
        assertEquals("2024.1", config.getAsJsonObject("tnc").get("version").asString)
        assertFalse(config.getAsJsonObject("app").getAsJsonObject("version").get("new_update").asBoolean)
    }

    @Test
    fun withTheServerDownTheCallEndsInAnError() {
        val api = profileApi()
        TestBackend.stop()

        assertTrue(runBlocking { api.getClientConfig() } is ResourceV2.Error)
    }
}
