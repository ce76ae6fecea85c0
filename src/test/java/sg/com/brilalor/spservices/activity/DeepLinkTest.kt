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
import sg.com.brilalor.spservices.fragment.onboarding.OnboardingFragment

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

    @Test
    fun aPaymentMethodsLinkOpensTheSavedCardsAfterTheStart() {
        SignedIn.startFromLauncher()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/payment_methods"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val launch = Robolectric.buildActivity(LaunchActivity::class.java, link).setup().get()
        check(TestBackend.waitUntil { TestBackend.visibleFragments(launch).any { it is OnboardingFragment && it.view != null } })
        launch.findViewById<View>(R.id.buttonGetStarted)!!.performClick()

        var toTrampoline: Intent? = null
        assertTrue(TestBackend.waitUntil { shadowOf(launch).nextStartedActivity?.also { toTrampoline = it } != null })
        assertEquals(InternalDeepLinkActivity::class.java.name, toTrampoline!!.component!!.className)
        val trampoline = Robolectric.buildActivity(InternalDeepLinkActivity::class.java, toTrampoline).setup().get()
        assertTrue(TestBackend.waitUntil { trampoline.isFinishing })
        val page = shadowOf(trampoline).nextStartedActivity!!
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
}
