package sg.com.brilalor.spservices.fragment.ev

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.EvUsageActivity
import sg.com.brilalor.spservices.fragment.community.TaltaniaVoucherFragment
import stubs.server.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The EV usage screen's "view your rewards" lists the EV vouchers the user has claimed on the
 * server (the Taltania reward of the EV merchant, not those of other merchants), as the `ev/usage`
 * link opens that screen.
 */
@RunWith(RobolectricTestRunner::class)
class EvClaimedRewardsTest {

    @After
    fun stopServer() = TestBackend.stop()

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun shownTexts(root: View) = views(root).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /** Opens the claimed rewards from the ev/usage link's "view your rewards": the usage activity and the list. */
    private fun openClaimedRewards(): Pair<EvUsageActivity, View> {
        EvApp.start()
        // The user has reached the Sprout level and claimed the EV merchant's reward and a coffee.
        val store = StubServer.store()
        val user = store.userByEmail(SignedIn.EMAIL)
        store.section("greenup").add("accounts", JsonObject().apply {
            add(user.get("id").asString, JsonObject().apply { addProperty("points", 150) })
        })
        val token = store.sessions.issue(user, "openid", null, null, null, null).get("access_token").asString
        for (reward in listOf("TLT-EV-5", "TLT-COFFEE")) {
            val claim = URL(StubServer.baseUrl() + "/greenup/v1/taltania/claim").openConnection() as HttpURLConnection
            claim.requestMethod = "POST"
            claim.doOutput = true
            claim.setRequestProperty("Authorization", "Bearer $token")
            claim.setRequestProperty("Content-Type", "application/json")
            claim.outputStream.use { it.write("""{"reward_id":"$reward"}""".toByteArray()) }
            assertTrue(claim.responseCode == 200)
        }

        val page = SignedIn.main().get().deepLinkManager
            .resolveIntents(Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/ev/usage"))).last()
        val usage = Robolectric.buildActivity(EvUsageActivity::class.java, page).setup().get()
        val button = usage.getString(R.string.view_all_rewards_ev)
        assertTrue(TestBackend.waitUntil {
            views(usage.window.decorView).filterIsInstance<RecyclerView>().firstOrNull()
                ?.let { it.scrollToPosition((it.adapter?.itemCount ?: 1) - 1) }
            shownTexts(usage.window.decorView).contains(button)
        })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        views(usage.window.decorView).first { it is TextView && it.isShown && it.text.toString() == button }
            .let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.hasOnClickListeners() } }.performClick()

        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(usage).any { it is EvClaimedRewardsFragment && it.view != null } })
        val rewards = TestBackend.visibleFragments(usage).first { it is EvClaimedRewardsFragment }.requireView()
        assertTrue(TestBackend.waitUntil { shownTexts(rewards).contains("\$5 off EV charging") })
        return usage to rewards
    }

    @Test
    fun viewYourRewardsListsTheEvVoucherClaimedOnTheServer() {
        val rewards = openClaimedRewards().second
        assertTrue(shownTexts(rewards).toString(), shownTexts(rewards).contains("SP EV"))
        // The coffee voucher is not an EV merchant's (config taltania_config.ev_merchant_ids).
        assertFalse(shownTexts(rewards).contains("Free coffee"))
    }

    @Test
    fun tappingTheVoucherShowsItsDetailsFromTheServer() {
        val (usage, rewards) = openClaimedRewards()
        // The app's clicks are debounced for 250 ms after the "view your rewards" one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        views(rewards).first { it is TextView && it.isShown && it.text.toString() == "\$5 off EV charging" }
            .let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.hasOnClickListeners() } }.performClick()

        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(usage).any { it is TaltaniaVoucherFragment && it.view != null } })
        val details = TestBackend.visibleFragments(usage).first { it is TaltaniaVoucherFragment }.requireView()
        // The voucher as the server holds it: valid until its expiry date.
        val user = StubServer.store().userByEmail(SignedIn.EMAIL)
        val voucher = StubServer.store().section("greenup").getAsJsonObject("accounts").getAsJsonObject(user.get("id").asString)
            .getAsJsonArray("taltania_vouchers").map { it.asJsonObject }.first { it.get("reward_id").asString == "TLT-EV-5" }
        val expiry = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US).withZone(ZoneId.systemDefault())
            .format(Instant.parse(voucher.get("expiry_date").asString))
        assertTrue(TestBackend.waitUntil { shownTexts(details).contains("Valid until $expiry") })
        assertTrue(shownTexts(details).toString(), shownTexts(details).contains("Use this voucher to take \$5 off one EV charging session."))
    }
}
