package sg.com.brilalor.spservices.fragment.ev

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import stubs.server.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.time.Clock
import java.time.Duration
import java.time.Instant

/**
 * The app as the EV screens find it: started from its launcher (LaunchActivity, which loads the
 * server's client config with the EV settings), the app's terms accepted there, then [email]
 * signed in. Charges are driven on the server as the charger and the other screens drive them.
 */
object EvApp {
    fun start(email: String = SignedIn.EMAIL, password: String = SignedIn.PASSWORD) =
        SignedIn.startFromLauncher(email, password)

    /**
     * Starts a charge on [evseUid] for [email] on the server, as the confirm screen's start call does;
     * when [answered], the charger has answered it (see [activate]).
     */
    fun startOnServer(email: String, evseUid: String, answered: Boolean = true): String =
        post(email, "/eva/v1/charging-sessions/start", """{"evse_uid":"$evseUid","card_token":"CARD-0001"}""")
            .get("order_id").asString.also { if (answered) activate() }

    /** The charger answers a start: the server's clock passes its activation delay. */
    fun activate() = pass("activate_after_seconds")

    /** The server's charger [evseUid] in its data. */
    fun charger(evseUid: String): JsonObject =
        StubServer.store().section("ev").getAsJsonArray("locations").flatMap { it.asJsonObject.getAsJsonArray("chargers") }
            .map { it.asJsonObject }.first { it.get("evse_uid").asString == evseUid }

    /** Stops [orderId] on the server, as a stop from elsewhere (the charger, another device) does. */
    fun stopOnServer(email: String, orderId: String) {
        post(email, "/eva/v1/charging-sessions/stop", """{"order_id":"$orderId"}""")
    }

    /** Subscribes [email] to [plan] paid with the server's card, as the plan sign-up's subscribe call does. */
    fun subscribeOnServer(email: String, plan: String) {
        post(email, "/eva/v2/subscriptions", """{"card_external_id":"CARD-0001","plan_external_id":"$plan","init_auth_id":"AUTH-1"}""")
    }

    fun post(email: String, path: String, json: String): JsonObject {
        val store = StubServer.store()
        val token = store.sessions.issue(store.userByEmail(email), "openid me:eva", null, null, null, null)
            .get("access_token").asString
        val connection = URL(StubServer.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Authorization", "Bearer $token")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(json.toByteArray()) }
        return JsonParser.parseString(connection.inputStream.bufferedReader().readText()).asJsonObject
    }

    /** The car is unplugged: the server's clock passes its unplug delay after the stop. */
    fun unplug() = pass("unplug_after_seconds")

    /** The server's clock passes the seconds that data.json's ev section gives as [delay]. */
    fun pass(delay: String) {
        val seconds = StubServer.store().section("ev").get(delay).asLong
        val later = StubServer.store().now().plusSeconds(seconds)
        StubServer.store().setClock(Clock.offset(Clock.systemUTC(), Duration.between(Instant.now(), later)))
    }

    fun serverSession(orderId: String): JsonObject =
        StubServer.store().section("ev").getAsJsonArray("sessions").map { it.asJsonObject }
            .first { it.get("order_id").asString == orderId }
}
