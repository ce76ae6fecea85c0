package sg.com.brilalor.spservices.fragment.community

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import sg.com.brilalor.spservices.activity.InviteFriendActivity
import sg.com.brilalor.spservices.activity.MainActivity
import sg.com.brilalor.spservices.fragment.ProfileFragment

/**
 * The profile tab's "Refer a friend" row opens InviteFriendActivity with the server's refer-a-friend
 * quest (the client config's community_config.refer_a_friend); its button shares the referral link
 * the server gives the signed-in user who accepted the app's terms, which carries the user's own
 * referral code.
 */
@RunWith(RobolectricTestRunner::class)
class InviteFriendTest {

    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun theProfileRowSharesTheUsersReferralLink() {
        SignedIn.startFromLauncher()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent()
            .setClassName("sg.com.brilalor.spservices", MainActivity::class.java.name)).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.action_profile
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(main).any { it is ProfileFragment && it.view != null } })
        val settings = TestBackend.visibleFragments(main).first { it is ProfileFragment }.requireView()
            .findViewById<RecyclerView>(R.id.recyclerViewProfileSetting)!!
        val rowTitle = main.getString(R.string.profile_refer_a_friend)
        assertTrue(TestBackend.waitUntil {
            (0 until settings.childCount).any { GreenUpApp.texts(settings.getChildAt(it)).contains(rowTitle) }
        })
        (0 until settings.childCount).map { settings.getChildAt(it) }
            .first { GreenUpApp.texts(it).contains(rowTitle) }.performClick()
        var intent: Intent? = null
        assertTrue(TestBackend.waitUntil { intent = shadowOf(main).nextStartedActivity ?: intent; intent != null })
        assertEquals(InviteFriendActivity::class.java.name, intent!!.component!!.className)

        val invite = Robolectric.buildActivity(InviteFriendActivity::class.java, intent).setup().get()
        assertTrue(TestBackend.waitUntil {
            TestBackend.visibleFragments(invite).any { it is ReferAFriendActivityFragment && it.view != null }
        })
        val page = TestBackend.visibleFragments(invite).first { it is ReferAFriendActivityFragment }.requireView()
        assertTrue(TestBackend.waitUntil { GreenUpApp.texts(page).contains("Invite a friend to the app with your referral link.") })
        val button = page.findViewById<android.widget.TextView>(R.id.buttonCta)!!
        assertEquals(main.getString(R.string.profile_invite_friends), button.text.toString())
        TestBackend.waitUntil(300)
        button.performClick()
        var share: Intent? = null
        assertTrue(TestBackend.waitUntil { share = shadowOf(invite).nextStartedActivity; share != null })
        assertEquals(Intent.ACTION_CHOOSER, share!!.action)
        val sent = share!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://deeplink.example/refer?code=ALEXT123", sent.getStringExtra(Intent.EXTRA_TEXT))
    }
}
