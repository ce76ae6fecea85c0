/*
 * Both tests reach the invite page through openInvitePage. It builds MainActivity, selects the
 * profile tab, taps the refer-a-friend row, and builds InviteFriendActivity from the captured
 * intent. It returns that activity with the ReferAFriendActivityFragment's view. The first test
 * checks that the button sends a chooser whose inner intent carries the user's referral link. The
 * second posts a friend's sign-up with the user's referral code straight to the stub server over
 * HTTP before opening the page. It then expects the button to change to the claim label and the
 * user's account to reach 25 points after the tap.
 */
package sg.com.brilalor.spservices.fragment.community

import android.content.Intent
import android.view.View
import android.widget.TextView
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
import java.net.HttpURLConnection
import java.net.URL
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.InviteFriendActivity
import sg.com.brilalor.spservices.activity.MainActivity
import sg.com.brilalor.spservices.fragment.ProfileFragment
import stubs.server.Store
import stubs.server.StubServer

/**
 * The profile tab's "Refer a friend" row opens InviteFriendActivity with the server's refer-a-friend
 * quest (the client config's community_config.refer_a_friend); its button shares the referral link
 * the server gives the signed-in user who accepted the app's terms, which carries the user's own
 * referral code; a friend who signs up with that code makes the quest's leaves claimable there.
 */
@RunWith(RobolectricTestRunner::class)
class InviteFriendTest {

    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun theProfileRowSharesTheUsersReferralLink() {
        SignedIn.startFromLauncher()
        // The pair is split so string resources are read from the invite activity and views from
        // the fragment's page.
        val (invite, page) = openInvitePage()
        assertTrue(TestBackend.waitUntil { GreenUpApp.texts(page).contains("Invite a friend to the app with your referral link.") })
        val button = page.findViewById<TextView>(R.id.buttonCta)!!
        assertEquals(invite.getString(R.string.profile_invite_friends), button.text.toString())
        TestBackend.waitUntil(300)
        button.performClick()
        var share: Intent? = null
        // The first intent the invite activity starts is the one examined; here that is the share
        // chooser.
        assertTrue(TestBackend.waitUntil { share = shadowOf(invite).nextStartedActivity; share != null })
        assertEquals(Intent.ACTION_CHOOSER, share!!.action)
        // The chooser wraps the real share intent in EXTRA_INTENT. The link is read from that
        // inner intent, not from the chooser.
        val sent = share!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The referral code is the link's query parameter, so the shared text identifies this
        // user.
        assertEquals("https://deeplink.example/refer?code=ALEXT123", sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aFriendWhoSignsUpWithTheCodeMakesTheQuestsLeavesClaimable() {
        SignedIn.startFromLauncher()
        // The property's value is joined to the path with no separator, so it must end in a slash.
        val signUp = URL(System.getProperty("sp.api.host") + "dbconnections/signup").openConnection() as HttpURLConnection
        signUp.requestMethod = "POST"
        signUp.doOutput = true
        signUp.setRequestProperty("Content-Type", "application/json")
        // use closes the stream after the body is written. Reading responseCode then completes the
        // request.
        signUp.outputStream.use {
            it.write("""{"email": "friend@example.com", "password": "Passw0rd!", "user_metadata": {"name": "Friend", "referral_code": "ALEXT123"}}""".toByteArray())
        }
        // The sign-up must succeed first, or the referral quest has nothing to make claimable.
        assertEquals(200, signUp.responseCode)

        val (invite, page) = openInvitePage()
        val button = page.findViewById<TextView>(R.id.buttonCta)!!
        // The page is opened after the sign-up, and the poll waits until the button shows the
        // claim label instead of the invite one.
        assertTrue(TestBackend.waitUntil { button.text.toString() == invite.getString(R.string.community_claim_now) })
        TestBackend.waitUntil(300)
        button.performClick()
        val userId = Store.str(StubServer.store().userByEmail(SignedIn.EMAIL), "id")
        // The tap's effect is checked on the server: the signed-in user's greenup account must
        // come to hold 25 points.
        assertTrue(TestBackend.waitUntil {
            Store.num(Store.obj(Store.obj(StubServer.store().section("greenup"), "accounts"), userId), "points", 0) == 25L
        })
    }

    /** The profile tab's "Refer a friend" row tapped: the invite page it opens, set up, and the quest's view. */
    private fun openInvitePage(): Pair<InviteFriendActivity, View> {
        // MainActivity is built directly. Callers run startFromLauncher first, so the user is
        // already signed in.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent()
            .setClassName("sg.com.brilalor.spservices", MainActivity::class.java.name)).setup().get()
        // Setting the selected item switches the bottom navigation to the profile tab, which shows
        // ProfileFragment.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.action_profile
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(main).any { it is ProfileFragment && it.view != null } })
        val settings = TestBackend.visibleFragments(main).first { it is ProfileFragment }.requireView()
            .findViewById<RecyclerView>(R.id.recyclerViewProfileSetting)!!
        val rowTitle = main.getString(R.string.profile_refer_a_friend)
        // Rows bind asynchronously, so the poll waits until an attached row shows the title before
        // one is picked and tapped.
        assertTrue(TestBackend.waitUntil {
            (0 until settings.childCount).any { GreenUpApp.texts(settings.getChildAt(it)).contains(rowTitle) }
        })
        (0 until settings.childCount).map { settings.getChildAt(it) }
            .first { GreenUpApp.texts(it).contains(rowTitle) }.performClick()
        var intent: Intent? = null
        // Same pattern as in the vouchers test: the elvis operator keeps a consumed intent across
        // polls.
        assertTrue(TestBackend.waitUntil { intent = shadowOf(main).nextStartedActivity ?: intent; intent != null })
        assertEquals(InviteFriendActivity::class.java.name, intent!!.component!!.className)

        // The new activity is built from the captured intent, so it receives any extras the row
        // put in that intent.
        val invite = Robolectric.buildActivity(InviteFriendActivity::class.java, intent).setup().get()
        assertTrue(TestBackend.waitUntil {
            TestBackend.visibleFragments(invite).any { it is ReferAFriendActivityFragment && it.view != null }
        })
        return invite to TestBackend.visibleFragments(invite).first { it is ReferAFriendActivityFragment }.requireView()
    }
}
