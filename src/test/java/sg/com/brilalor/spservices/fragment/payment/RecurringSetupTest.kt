package sg.com.brilalor.spservices.fragment.payment

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.ManagePaymentActivity
import sg.com.brilalor.spservices.fragment.CheckBoxesDialogFragment
import sg.com.brilalor.spservices.fragment.PremiseRecurringPaymentFragment
import sg.com.brilalor.spservices.fragment.recurring.RecurringPaymentAddSuccessFragment
import sg.com.brilalor.spservices.fragment.recurring.RecurringPaymentTncFragment
import sg.com.brilalor.spservices.fragment.recurring.RecurringSetupInProgressFragment
import sg.com.brilalor.spservices.viewmodel.ManagePaymentViewModel
import stubs.server.StubServer

/**
 * Recurring payment from a saved card's screen (payment_methods link -> the card): a card that pays
 * for nothing yet is set up for one of the user's accounts -> T&C -> the card's 3-D Secure -> the
 * gateway's page -> the success screen, and the server has the account on recurring payment; an
 * account that a card pays is taken off it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class RecurringSetupTest {

    @After
    fun stopServer() = TestBackend.stop()

    /** Whether the server's payables have [account] on recurring payment. */
    private fun onRecurringOnServer(account: String): Boolean {
        val store = StubServer.store()
        val token = store.sessions.issue(store.userByEmail(SignedIn.EMAIL), "openid", "api", "test", "test", null)
            .get("access_token").asString
        val connection = URL(StubServer.baseUrl() + "/bolt/v3/payables").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer $token")
        return JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject.getAsJsonArray("payables")
            .map { it.asJsonObject }.first { it.get("account_number").asString == account }.get("recurring_enabled").asBoolean
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The app's clicks are debounced: one is taken 250 ms after the last. */
    private fun click(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        view.performClick()
    }

    private fun positiveButtonOfLatestDialog() {
        assertTrue(TestBackend.waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
    }

    private lateinit var cards: ManagePaymentActivity

    private fun shown(type: Class<*>) = TestBackend.waitUntil(20_000) {
        TestBackend.visibleFragments(cards).any { type.isInstance(it) && it.view != null }
    }

    private fun view(type: Class<*>) = TestBackend.visibleFragments(cards).last { type.isInstance(it) }.requireView()

    /** The saved cards (the payment_methods link), then the screen of the card ending in [last4] (its Compose row). */
    private fun openCard(last4: String): ManageCardFragmentV2 {
        SignedIn.startFromLauncher()
        val page = SignedIn.main().get().deepLinkManager
            .resolveIntents(Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/payment_methods"))).last()
        cards = Robolectric.buildActivity(ManagePaymentActivity::class.java, page).setup().get()
        fun row() = TestBackend.semanticsNodes(cards.window.decorView).firstOrNull { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.endsWith(last4) } &&
                    node.config.getOrNull(SemanticsActions.OnClick) != null
            }
        assertTrue(TestBackend.waitUntil { row() != null })
        row()!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(shown(ManageCardFragmentV2::class.java))
        return TestBackend.visibleFragments(cards).first { it is ManageCardFragmentV2 } as ManageCardFragmentV2
    }

    @Test
    fun aCardIsSetUpToPayAnAccount() {
        // The card that pays for nothing yet.
        val card = openCard("0002")
        assertTrue("the accounts that can be set up are known", TestBackend.waitUntil {
            card.viewModel.recurringAccounts.isNotEmpty() && card.binding.cardViewRecurringPayment.isShown
        })
        click(card.binding.cardViewRecurringPayment)

        // The set-up form: this card, and the account picked from the user's own.
        val setup = ViewModelProvider(cards)[ManagePaymentViewModel::class.java]
        assertTrue(TestBackend.waitUntil { cards.findViewById<View>(R.id.textViewSelectPremises) != null && !setup.eligibleAccounts.value.isNullOrEmpty() })
        click(cards.findViewById(R.id.textViewSelectPremises)!!)
        var premises: View? = null
        assertTrue("the premises to choose from", TestBackend.waitUntil {
            premises = (cards.supportFragmentManager.findFragmentByTag("CheckBoxesDialogFragment") as? CheckBoxesDialogFragment)?.view
                ?.findViewById<RecyclerView>(R.id.recyclerView)?.let { list ->
                    views(list).firstOrNull { row -> TestBackend.texts(row).any { "Tampines" in it } && row.parent == list }
                }
            premises != null
        })
        click(views(premises!!).first { it is CheckBox })
        click((cards.supportFragmentManager.findFragmentByTag("CheckBoxesDialogFragment") as CheckBoxesDialogFragment)
            .requireView().findViewById(R.id.imageClose)!!)
        val submit = cards.findViewById<View>(R.id.submitButton)!!
        assertTrue("Set up is enabled", TestBackend.waitUntil { submit.isEnabled })
        click(submit)
        positiveButtonOfLatestDialog()

        assertTrue("the T&C", shown(RecurringPaymentTncFragment::class.java))
        click(view(RecurringPaymentTncFragment::class.java).findViewById(R.id.buttonAccept)!!)
        positiveButtonOfLatestDialog()

        var threeDs: String? = null
        assertTrue("the card's 3-D Secure page", TestBackend.waitUntil {
            threeDs = TestBackend.visibleFragments(cards).firstOrNull { it is AresInitAuthFragment }?.view
                ?.let { shadowOf(it as WebView).lastLoadDataWithBaseURL?.data }
            threeDs != null
        })
        // The page submits its form to the issuer's address; opening it is what the card holder's pass is.
        val issuer = Regex("action=\"([^\"]+)\"").find(threeDs!!)!!.groupValues[1]
        (URL(issuer).openConnection() as HttpURLConnection).inputStream.close()

        assertTrue("the server has the account on recurring payment", TestBackend.waitUntil(20_000) { onRecurringOnServer("8001234567") })
        assertTrue("the gateway's page", shown(RecurringSetupInProgressFragment::class.java))
        // What the gateway's page calls when the set-up is done.
        (TestBackend.visibleFragments(cards).first { it is RecurringSetupInProgressFragment } as RecurringSetupInProgressFragment)
            .recurringSetup(true)
        assertTrue("the success screen", shown(RecurringPaymentAddSuccessFragment::class.java))
        assertTrue(TestBackend.texts(view(RecurringPaymentAddSuccessFragment::class.java))
            .contains(cards.getString(R.string.you_have_successfully_add_it)))
    }

    @Test
    fun anAccountIsTakenOffTheCardsRecurringPayment() {
        // The default card pays the Tengah Garden Walk account (stubs/server data.json bills.recurring).
        val card = openCard("1111")
        var row: View? = null
        assertTrue("the card's recurring payment is listed", TestBackend.waitUntil {
            row = views(card.binding.recyclerView).firstOrNull {
                it is CardView && (it.parent as? View)?.contentDescription == cards.getString(R.string.recurring_payment)
            }
            row != null
        })
        click(row!!)
        assertTrue(shown(PremiseRecurringPaymentFragment::class.java))
        click(view(PremiseRecurringPaymentFragment::class.java).findViewById(R.id.buttonRemovePremise)!!)
        positiveButtonOfLatestDialog()

        assertTrue("the server takes the account off", TestBackend.waitUntil { !onRecurringOnServer("8009876543") })
        assertTrue(TestBackend.waitUntil {
            ShadowDialog.getLatestDialog()?.let { TestBackend.texts(it.window!!.decorView) }.orEmpty()
                .contains(cards.getString(R.string.remove_recurring_payment_success))
        })
    }
}
