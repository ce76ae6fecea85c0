package sg.com.brilalor.spservices.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.fragment.TransactionDetailsFragmentV2
import sg.com.brilalor.spservices.fragment.onboarding.OnboardingFragment
import sg.com.brilalor.spservices.fragment.payment.BillHistoryTest

/**
 * A link opened from outside the app: the launcher activity takes it, and once the start reaches the
 * main screen (a signed-in user) the deep-link trampoline resolves it and opens its screen; when the
 * user comes back from it, the launch screen opens the home tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class DeepLinkTest {

    @After
    fun stopServer() = TestBackend.stop()

    private lateinit var launch: LaunchActivity
    private lateinit var toTrampoline: Intent
    private lateinit var trampoline: InternalDeepLinkActivity

    /** [link] opened from outside, after the start: the intent of the screen that the trampoline starts. */
    private fun openLink(link: String): Intent {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        launch = Robolectric.buildActivity(LaunchActivity::class.java, view).setup().get()
        check(TestBackend.waitUntil { TestBackend.visibleFragments(launch).any { it is OnboardingFragment && it.view != null } })
        launch.findViewById<View>(R.id.buttonGetStarted)!!.performClick()

        assertTrue(TestBackend.waitUntil { shadowOf(launch).nextStartedActivity?.also { toTrampoline = it } != null })
        assertEquals(InternalDeepLinkActivity::class.java.name, toTrampoline.component!!.className)
        trampoline = Robolectric.buildActivity(InternalDeepLinkActivity::class.java, toTrampoline).setup().get()
        assertTrue(TestBackend.waitUntil { trampoline.isFinishing })
        return shadowOf(trampoline).nextStartedActivity!!
    }

    @Test
    fun aPaymentMethodsLinkOpensTheSavedCardsAfterTheStart() {
        SignedIn.startFromLauncher()
        val page = openLink("https://link.example/payment_methods")
        assertEquals(ManagePaymentActivity::class.java.name, page.component!!.className)

        val cards = Robolectric.buildActivity(ManagePaymentActivity::class.java, page).setup().get()
        assertTrue("the saved cards are listed", TestBackend.waitUntil {
            TestBackend.semanticsNodes(cards.window.decorView).any { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.endsWith("1111") }
            }
        })

        // Back from the page: the trampoline's result reaches the launch screen, which opens home.
        shadowOf(launch).receiveResult(toTrampoline, shadowOf(trampoline).resultCode, shadowOf(trampoline).resultIntent)
        val home = shadowOf(launch).nextStartedActivity!!
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertEquals(R.id.action_home, home.getIntExtra("sg.com.brilalor.spservices.StartTab", 0))
    }

    /** The bank's app returns with the PayNow status link of an order: its details, as the server holds them. */
    @Test
    fun aPayNowStatusLinkOpensThatOrdersDetails() {
        SignedIn.startFromLauncher()
        val orderId = BillHistoryTest().payOnServer(5000)
        val page = openLink("https://link.example/paynow_status_updated/utilities?OrderId=$orderId")
        assertEquals(TransactionDetailsActivity::class.java.name, page.component!!.className)

        val details = Robolectric.buildActivity(TransactionDetailsActivity::class.java, page).setup().get()
        fun shown() = TestBackend.visibleFragments(details).firstOrNull { it is TransactionDetailsFragmentV2 }?.view?.let { TestBackend.texts(it) }
        assertTrue("the details show the order: ${shown()}", TestBackend.waitUntil { shown()?.containsAll(listOf("$50.00", orderId)) == true })
    }
}
