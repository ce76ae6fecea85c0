package sg.com.brilalor.spservices.fragment.community

import android.content.Intent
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
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.GreenUpLandingActivity
import stubs.server.StubServer

/**
 * A plant card of the GreenUP tab's levels opens GreenUP's landing on its tiers
 * (ScreenRoutes.greenUpTier, screen index 2): every tier of the server with the leaves it starts
 * from, the user's own tier (from the leaves the server holds) marked.
 */
@RunWith(RobolectricTestRunner::class)
class GreenUpTierInfoTest {

    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun aPlantCardOpensTheTiersWithTheUsersOwnMarked() {
        // From the launcher, where the user accepts the app's terms (the levels show the user's plants only then).
        SignedIn.startFromLauncher { StubServer.store().section("greenup").addProperty("starting_points", 650) }
        val main = SignedIn.main().get()
        GreenUpApp.openTab(main) { it is CommunityFragment }

        var plant: View? = null
        check(TestBackend.waitUntil {
            plant = TestBackend.visibleFragments(main).filterIsInstance<PlantFragment>().firstOrNull()?.view?.findViewById(R.id.viewMainPlant)
            plant != null
        }) { "the levels show no plant" }
        var intent: Intent? = null
        check(TestBackend.waitUntil(5_000) {
            if (intent == null) plant!!.performClick()
            intent = shadowOf(main).nextStartedActivity ?: intent
            intent?.component?.className == GreenUpLandingActivity::class.java.name
        }) { "the plant card opened ${intent?.component}" }

        val landing = Robolectric.buildActivity(GreenUpLandingActivity::class.java, intent!!).setup().get()
        var texts = emptyList<String>()
        val shown = TestBackend.waitUntil {
            texts = TestBackend.semanticsNodes(landing.window.decorView)
                .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
            texts.contains("Evergreen")
        }
        assertTrue("the tiers are shown: $texts", shown)
        assertEquals(listOf("Seedling", "From 0 leaves"), texts.take(2))
        assertEquals("Your level", texts[texts.indexOf("Evergreen") + 1])
        assertEquals("From 600 leaves", texts[texts.indexOf("Evergreen") + 2])
    }
}
