package sg.com.brilalor.spservices.fragment.payment

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.ManagePaymentActivity
import stubs.server.StubServer

/**
 * Payment methods: the link `payment_methods` opens the user's saved cards (stubs/server data.json
 * bills.cards); a card without recurring payment is removed from its manage-card screen, and the
 * server forgets it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class PaymentMethodsTest {

    @After
    fun stopServer() = TestBackend.stop()

    /** The (merged) Compose nodes on [view]'s window. */
    private fun nodes(view: View) = TestBackend.semanticsNodes(view)

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** The user's saved cards as the server lists them (GET /bolt/v1/cards). */
    private fun savedCardIds(): List<String> {
        val store = StubServer.store()
        val token = store.sessions.issue(store.userByEmail(SignedIn.EMAIL), "openid", "api", "test", "test", null)
            .get("access_token").asString
        val connection = URL(StubServer.baseUrl() + "/bolt/v1/cards").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer $token")
        return JsonParser.parseString(connection.inputStream.reader().readText()).asJsonArray
            .map { it.asJsonObject.get("external_id").asString }
    }

    @Test
    fun theLinkListsTheSavedCardsAndOneIsRemoved() {
        SignedIn.startFromLauncher()
        val main = SignedIn.main().get()
        val page = main.deepLinkManager.resolveIntents(Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/payment_methods"))).last()
        assertEquals(ManagePaymentActivity::class.java.name, page.component!!.className)
        val cards = Robolectric.buildActivity(ManagePaymentActivity::class.java, page).setup().get()
        val root = cards.window.decorView
        fun row(last4: String) = nodes(root).firstOrNull { node ->
            node.texts().any { it.endsWith(last4) } && node.config.getOrNull(SemanticsActions.OnClick) != null
        }
        assertTrue("both saved cards are listed", TestBackend.waitUntil { row("1111") != null && row("0002") != null })

        row("0002")!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(cards).any { it is ManageCardFragmentV2 && it.view != null } })
        cards.findViewById<View>(R.id.buttonRemove)!!.performClick()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(cards).any { it is ConfirmRemoveCardFragment && it.view != null } })
        // The app's clicks are debounced: one is taken 250 ms after the last (the card screen's Remove).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        TestBackend.visibleFragments(cards).first { it is ConfirmRemoveCardFragment }.requireView()
            .findViewById<View>(R.id.buttonRemove)!!.performClick()

        assertTrue("the server forgets the card", TestBackend.waitUntil { savedCardIds() == listOf("CARD-0001") })
        assertTrue("the list shows the other card only", TestBackend.waitUntil {
            TestBackend.visibleFragments(cards).lastOrNull() is ManagePaymentFragmentV2 && row("1111") != null && row("0002") == null
        })
    }
}
