/*
 * Runs ProfileApi end to end against TestBackend, which @Before starts and @After stops around
 * every test. profileApi builds the API on the plain OkHttp client, so its calls carry no user
 * token. signedIn instead logs in through the Auth0 API, puts the parsed credentials in a
 * CredentialsStore and builds the API on the auth client that reads that store. moveServerClock
 * shifts only the server's clock, so a token can run out there while the client still holds it.
 * Suspend calls return a ResourceV2 read through runBlocking; observed calls deliver a Resource
 * that the test polls for with TestBackend.waitUntil.
 */
package app.di3

import android.app.Application
import app.repository.CredentialsStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.api.ProfileApi
import sg.com.brilalor.spservices.api.response.parseCredentialsAndUser
import sg.com.brilalor.spservices.arch.coroutine.CoroutineContext
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import stubs.server.StubServer
import java.time.Clock
import java.time.Duration

/**
 * The launch's client-config call, through the app's own network module and client, to the stub server;
 * the signed-in user's calls through the app's auth client (AuthInterceptor, RefreshCredentialsManager,
 * CredentialsStore): refused by the server once the token has run out there, refreshed before it runs out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileApiRoundTripTest {

    @Before
    fun startServer() = TestBackend.start()

    @After
    fun stopServer() = TestBackend.stop()

    /**
     * The same client goes in both client slots of muleSoftRetrofitBuilder. The error converter is
     * made from the retrofit instance and handed on as a lambda.
     */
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

        // The cast fails the test unless the call succeeded. data is the raw JSON config, read by
        // the paths tnc.version and app.version.new_update.
        val config = (result as ResourceV2.Success).data!!
        assertEquals("2024.1", config.getAsJsonObject("tnc").get("version").asString)
        assertFalse(config.getAsJsonObject("app").getAsJsonObject("version").get("new_update").asBoolean)
    }

    @Test
    fun withTheServerDownTheCallEndsInAnError() {
        val api = profileApi()
        // The API is built while the server is up, and the server is stopped only afterwards, so
        // the call itself meets a server that is down.
        TestBackend.stop()

        assertTrue(runBlocking { api.getClientConfig() } is ResourceV2.Error)
    }

    /** Alex signed in through the app's Auth0Api, the credentials kept as the app keeps them; ProfileApi on the auth client. */
    private fun signedIn(): Pair<ProfileApi, CredentialsStore> {
        val context = RuntimeEnvironment.getApplication()
        val gson = NetworkModule.gson()
        val client = NetworkModule.okHttpClient()
        val host = NetworkModule.apiHost()
        val retrofit = NetworkModule.retrofit(host, client, gson)
        val errors = NetworkModule.errorConverter(retrofit)
        val auth0 = DataModule.auth0Api(retrofit, errors, host)
        val store = CredentialsStore(context.getSharedPreferences("credentials_test", 0), auth0, gson)
        val login = runBlocking { auth0.login(SignedIn.EMAIL, SignedIn.PASSWORD) } as ResourceV2.Success
        store.setCredentials(login.data!!.parseCredentialsAndUser().first)
        // The refresh manager works over the same store the test holds. This is why a refreshed
        // token shows up in store.getCredentials() afterwards.
        val authClient = SessionModule.authClient(client, SessionModule.refreshCredentialsManager(store, context), CoroutineContext(), host)
        // authClient takes the second client slot of muleSoftRetrofitBuilder. The store is
        // returned with the API so tests can read and change the credentials.
        return NetworkModule.profileApi(retrofit, NetworkModule.muleSoftRetrofitBuilder(host, client, authClient, gson) { errors }, errors) to store
    }

    /**
     * Sets the server's clock to the current UTC time plus [by]; the app's own clock does not
     * move.
     */
    private fun moveServerClock(by: Duration) = StubServer.store().setClock(Clock.offset(Clock.systemUTC(), by))

    @Test
    fun theUsersCallsCarryTheirTokenAndOnceItRunsOutOnTheServerTheyAreRefusedAsUnauthorized() {
        val (api, _) = signedIn()
        assertTrue(runBlocking { api.getUserProfile() } is ResourceV2.Success)

        // Only the server's clock moves two hours. The client still sees its token as valid and
        // sends it, and the server refuses it.
        moveServerClock(Duration.ofHours(2))
        val refused = runBlocking { api.getUserProfile() } as ResourceV2.Error
        assertEquals(ResourceError.ErrorType.UNAUTHORIZED, refused.error.type)
        var leave: Resource<*>? = null
        // The observable runs only once start is called. Its result arrives later, so the test
        // waits for the callback and asserts that it came in time.
        api.removeFromSharedPremise("SR-1").observeOnProcessedResource { leave = it }.start()
        assertTrue(TestBackend.waitUntil { leave != null })
        assertEquals(ResourceError.ErrorType.UNAUTHORIZED, leave!!.error!!.type)
    }

    @Test
    fun anErrorBodyMapsToTheTypeItsCodeNamesOrToAGenericErrorWithTheServersText() {
        val (api, _) = signedIn()

        // The server's error code maps to no known type, so the type falls back to GENERIC and the
        // server's text becomes the message.
        val unknownCode = runBlocking { api.updateDisplayName("not a name!") } as ResourceV2.Error
        assertEquals(ResourceError.ErrorType.GENERIC, unknownCode.error.type)
        assertEquals("A display name is 1 to 30 letters or digits.", unknownCode.error.message)
        // Here the code names a type, so the error carries USER_EXISTS and no message.
        val knownCode = runBlocking { api.changeEmail("iam", SignedIn.BEA) } as ResourceV2.Error
        assertEquals(ResourceError.ErrorType.USER_EXISTS, knownCode.error.type)
        assertNull(knownCode.error.message)

        var accept: Resource<*>? = null
        api.acceptInvite("INV-NONE").observeOnProcessedResource { accept = it }.start()
        assertTrue(TestBackend.waitUntil { accept != null })
        // The observed path reports the unmapped error through peekError the same way: GENERIC
        // with the server's text.
        assertEquals(ResourceError.ErrorType.GENERIC, accept!!.peekError()!!.type)
        assertEquals("No such invite for this user", accept!!.peekError()!!.message)
    }

    @Test
    fun aTokenAboutToRunOutIsRefreshedBeforeTheCallAndAFailedRefreshEndsTheSession() {
        // This is set before login, so the token issued there lasts 30 seconds. With the server
        // clock then five minutes ahead, the next call succeeds only if the client refreshes
        // first.
        StubServer.store().section("auth").addProperty("token_lifetime_seconds", 30)
        val (api, store) = signedIn()
        val first = store.getCredentials().accessToken
        moveServerClock(Duration.ofMinutes(5))

        assertTrue(runBlocking { api.getUserProfile() } is ResourceV2.Success)
        assertNotEquals(first, store.getCredentials().accessToken)

        // expiresAt 0 makes the token count as run out, which forces a refresh. The refresh token
        // is one the server never issued, so the refresh fails, and that failure clears the stored
        // credentials.
        store.setCredentials(store.getCredentials().copy(expiresAt = 0, refreshToken = "not-issued"))
        assertTrue(runBlocking { api.getUserProfile() } is ResourceV2.Error)
        assertNull(store.getStoredCredentials())
    }
}
