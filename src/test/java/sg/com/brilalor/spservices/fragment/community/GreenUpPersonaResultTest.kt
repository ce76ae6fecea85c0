package sg.com.brilalor.spservices.fragment.community

import android.content.Intent
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import app.databinding.ImagePairBindingImpl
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
import sg.com.brilalor.spservices.activity.PersonaResultActivity
import sg.com.brilalor.spservices.fragment.ProfileFragment
import sg.com.brilalor.spservices.fragment.persona.PersonaResultFragment
import stubs.server.StubServer

/**
 * A user whose persona survey made them a Green Advocate taps their avatar on the profile tab and
 * sees the persona result: its title, and the other categories with the share of users the server
 * counts in each.
 */
@RunWith(RobolectricTestRunner::class)
class GreenUpPersonaResultTest {

    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun theProfileAvatarOpensThePersonaResultWithTheServersShares() {
        // The avatar asks for the persona once the app's terms are accepted (the launcher's T&C).
        SignedIn.startFromLauncher()
        val persona = JsonObject().apply { addProperty("main_cat", "Green Advocate"); addProperty("sub_cat", "Value Maximiser") }
        StubServer.store().section("persona").add("users", JsonObject().apply {
            add("auth0|stub0000000000000000001", JsonObject().apply { add("persona", persona) })
        })
        val main = SignedIn.main().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.action_profile
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(main).any { it is ProfileFragment } })
        val tab = TestBackend.visibleFragments(main).first { it is ProfileFragment }.requireView()
        val avatar = (tab.findViewById<View>(R.id.layoutProfile)!!.parent as View).getTag(R.id.dataBinding) as ImagePairBindingImpl
        assertTrue(TestBackend.waitUntil { avatar.model?.onCTA != null })
        avatar.layoutProfile.performClick()

        var intent: Intent? = null
        assertTrue(TestBackend.waitUntil { intent = shadowOf(main).nextStartedActivity ?: intent; intent != null })
        assertEquals(PersonaResultActivity::class.java.name, intent!!.component!!.className)
        val result = Robolectric.buildActivity(PersonaResultActivity::class.java, intent).setup().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(result).any { it is PersonaResultFragment && it.view != null } })
        val screen = TestBackend.visibleFragments(result).first { it is PersonaResultFragment }.requireView()
        assertTrue(TestBackend.waitUntil { GreenUpApp.texts(screen).containsAll(listOf("Value Maximiser", "40% of users")) })
        // The other four categories, the most common first; the last one's 6.67% shows rounded.
        val list = (TestBackend.visibleFragments(result).first { it is PersonaResultFragment } as PersonaResultFragment).binding.resultList
        assertEquals(4, list.adapter!!.itemCount)
        list.scrollToPosition(3)
        assertTrue(TestBackend.waitUntil { GreenUpApp.texts(list).containsAll(listOf("Free Spirit", "7% of users")) })
        // The user's profile gives gender M: each category's picture is its male one.
        val freeSpirit = (TestBackend.visibleFragments(result).first { it is PersonaResultFragment } as PersonaResultFragment)
            .viewModel.personaQuestionsData.value!!.first { it.electricUser.iconUrl == "Free Spirit" }
        assertEquals(R.drawable.ic_persona_free_spirit_m_full, freeSpirit.electricUser.image)
        assertTrue(TestBackend.texts(result.window.decorView).contains("You are a Green Advocate"))
    }
}
