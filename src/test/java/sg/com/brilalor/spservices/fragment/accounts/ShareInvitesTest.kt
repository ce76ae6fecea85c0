/*
 * Exercises the share-invites list against the stub server's in-memory store: each test drives the
 * UI, then reads the store back (premise P-3001002's members and invites) to see what the app
 * sent. inviteMessageTapped signs in, finds the invite notification's body in the store, taps its
 * row and returns the intent that the tap started. openInvites builds ShareInvitesListActivity
 * from that intent, or from a plain route intent after signing in itself, and waits for a single
 * row. The accept, reject and refresh tests all start from that one-row list.
 */
package sg.com.brilalor.spservices.fragment.accounts

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.ScreenRoutes
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.ShareInvitesListActivity
import stubs.server.Store
import stubs.server.StubServer

/**
 * The invites to share a premise (SHARE_INVITES_LIST_ACTIVITY): Bea, invited by e-mail to one of
 * Alex's premises (stubs/server/data.json), opens the invite from its message in her notification
 * tab and accepts it (she becomes a member on the server), or rejects it (the invite is gone).
 */
@RunWith(RobolectricTestRunner::class)
class ShareInvitesTest {

    /**
     * Runs after every test, failed ones included, so server state does not leak between tests.
     */
    @After
    fun stopServer() = TestBackend.stop()

    /**
     * A getter, so the premise is looked up afresh on each access and the asserts see changes made
     * by the app's requests after the test began.
     */
    private val premise: JsonObject
        get() = Store.find(StubServer.store().list("premises"), "id", "P-3001002", false)

    /**
     * The invited user's server id, found by e-mail; the member checks below match on it.
     */
    private val beaId get() = Store.str(StubServer.store().userByEmail(SignedIn.BEA), "id")

    /** Bea signed in; she taps the invite message of her notification tab; the screen it starts. */
    private fun inviteMessageTapped(): Intent {
        val main = SignedIn.mainActivity(SignedIn.BEA, SignedIn.BEA_PASSWORD).get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.action_notification
        // The expected text comes from the store's session notifications, so the test follows the
        // stub data rather than a copy of the message.
        val body = Store.str(Store.find(StubServer.store().section("session").getAsJsonArray("notifications"), "id", "N-INV-77002", false), "body")
        val found = ArrayList<View>()
        assertTrue("the invite message is shown", TestBackend.waitUntil {
            // findViewsWithText appends matches to found; the wait keeps polling until at least
            // one view carries the body.
            main.window.decorView.findViewsWithText(found, body, View.FIND_VIEWS_WITH_TEXT); found.isNotEmpty()
        })
        // Walks up from the matched text view to the ancestor whose parent is the RecyclerView,
        // which is the row itself, and clicks that row. If no such ancestor exists, the sequence
        // ends at the root and first throws NoSuchElementException.
        generateSequence(found[0]) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()
        val started = ArrayList<Intent>()
        assertTrue("the tap starts the invites screen", TestBackend.waitUntil {
            // Drains every queued started intent on each poll, because the tap may start other
            // activities as well; the list keeps them for the lookup on return.
            generateSequence { shadowOf(main).nextStartedActivity }.toCollection(started)
            started.any { it.component?.className == ScreenRoutes.SHARE_INVITES_LIST_ACTIVITY }
        })
        return started.first { it.component?.className == ScreenRoutes.SHARE_INVITES_LIST_ACTIVITY }
    }

    /** The invites screen from [intent], or (Bea signed in) by its route; it lists her invite. */
    private fun openInvites(intent: Intent? = null): RecyclerView {
        // Without an intent the user is signed in here; with one, inviteMessageTapped has already
        // signed in.
        if (intent == null) SignedIn.start(SignedIn.BEA, SignedIn.BEA_PASSWORD)
        // The route names the class by its ScreenRoutes string, the same string the notification
        // tap is matched on.
        val route = Intent().setClassName("sg.com.brilalor.spservices", ScreenRoutes.SHARE_INVITES_LIST_ACTIVITY)
        val invites = Robolectric.buildActivity(ShareInvitesListActivity::class.java, intent ?: route).setup().get()
        val list = invites.findViewById<RecyclerView>(R.id.recyclerView)!!
        // childCount counts the rows laid out, so this waits until exactly one invite row is
        // bound; any other count fails once the wait runs out.
        assertTrue("the invite is listed", TestBackend.waitUntil { list.childCount == 1 })
        return list
    }

    @Test
    fun acceptingAnInviteFromItsMessageMakesTheUserAMember() {
        // The tick on the only row accepts the invite.
        openInvites(inviteMessageTapped()).getChildAt(0)!!.findViewById<View>(R.id.imageViewTick)!!.performClick()

        assertTrue("Bea is a member on the server", TestBackend.waitUntil {
            // find returns null until the app's accept request has added the user's entry to the
            // premise's members.
            Store.find(Store.arr(premise, "members"), "user", beaId, false) != null
        })
        // Accepting also uses up the invite; this is checked once, only after the membership has
        // appeared.
        assertTrue(Store.arr(premise, "invites").isEmpty)
    }

    @Test
    fun rejectingAnInviteRemovesItAfterTheConfirmation() {
        // The close icon asks for confirmation first; the dialog's positive button confirms the
        // rejection.
        openInvites().getChildAt(0)!!.findViewById<View>(R.id.imageViewClose)!!.performClick()
        assertTrue(TestBackend.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)!!.performClick()

        assertTrue("the invite is gone", TestBackend.waitUntil { Store.arr(premise, "invites").isEmpty })
        // Rejecting must not make the user a member.
        assertTrue(Store.find(Store.arr(premise, "members"), "user", beaId, false) == null)
    }

    @Test
    fun pullingTheListDownReloadsTheInvitesAndStopsTheSpinner() {
        val list = openInvites()
        // The pull shows the spinner and calls the refresh listener (its animation does not run
        // under Robolectric).
        val pull = list.parent as SwipeRefreshLayout
        // Turns the spinner on by hand so that the app turning it off can be observed. The next
        // statement reads the private mListener field by reflection, which throws
        // NoSuchFieldException if SwipeRefreshLayout has no field of that name.
        pull.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(pull) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

        // Allows up to 5,000 ms for the reload to finish and for the app to clear isRefreshing.
        assertTrue("the spinner stops once the invites are back", TestBackend.waitUntil(5_000) { !pull.isRefreshing })
        // After the reload the list must still hold exactly one invite row, neither dropped nor
        // duplicated.
        assertTrue(list.childCount == 1)
    }
}
