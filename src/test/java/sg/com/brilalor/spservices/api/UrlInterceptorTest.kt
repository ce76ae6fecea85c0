package sg.com.brilalor.spservices.api

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sg.com.brilalor.spservices.TestBackend
import stubs.server.StubServer

/**
 * UrlInterceptor's service-key mapping: a request to the public or b2c API host whose first path
 * segment is a key goes to the key's host without that segment; keys mapped to the b2c host, and
 * other hosts, are left as they are. (Nothing in the sources creates it: the hosts here are one
 * setting, sp.api.host, so the test gives it its map.)
 */
@RunWith(RobolectricTestRunner::class)
class UrlInterceptorTest {

    @Before
    fun startServer() = TestBackend.start()

    @After
    fun stopServer() = TestBackend.stop()

    private val sent = mutableListOf<HttpUrl>()

    /** The interceptor with [mapping], then what was sent: this machine's requests go on to the stub server. */
    private fun client(mapping: Map<String, String>) = OkHttpClient.Builder()
        .addInterceptor(UrlInterceptor(mapping))
        .addInterceptor { chain ->
            sent += chain.request().url
            if (chain.request().url.host == "127.0.0.1") chain.proceed(chain.request())
            else Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("{}".toResponseBody()).build()
        }.build()

    private fun get(client: OkHttpClient, url: String) =
        client.newCall(Request.Builder().url(url).build()).execute().use { it.code to it.body!!.string() }

    @Test
    fun aKeyMappedToAnotherHostSendsTheCallThereWithoutTheKey() {
        val port = StubServer.getPort()
        val client = client(mapOf("public-mera" to "http://127.0.0.1/"))

        val (code, body) = get(client, "https://public.api.example:$port/public-mera/profile/v1/client-config")

        assertEquals("http://127.0.0.1:$port/profile/v1/client-config", sent.single().toString())
        assertEquals(200, code)
        assertEquals(true, body.contains("\"tnc\""))
    }

    @Test
    fun keysMappedToTheB2cHostOtherHostsAndPathsWithoutAKeyAreLeftAlone() {
        val client = client(mapOf("profile" to "https://b2c.api.example", "public-mera" to "http://127.0.0.1/"))
        val urls = listOf(
            "https://b2c.api.example/profile/v1/me",
            "https://other.example/public-mera/v1/x",
            "https://public.api.example/jarvis/v1/premises"
        )

        urls.forEach { get(client, it) }

        assertEquals(urls, sent.map { it.toString() })
    }
}
