package sg.com.brilalor.spservices.fragment.accounts

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import stubs.server.Store
import stubs.server.StubServer
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.InitializationProvider
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ScreenRoutes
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
import sg.com.brilalor.spservices.activity.ManageSharedUtilitiesActivity
import sg.com.brilalor.spservices.activity.ShareInvitesListActivity

/**
 * Manage utilities accounts (MANAGE_SHARED_UTILITIES_ACTIVITY, new design): Bea, a member of one
 * of Alex's premises (stubs/server/data.json), taps "accounts joined" on her invites screen; the
 * manage screen opens on its shared tab with that premise's card; the card opens its account
 * details, where she leaves the premise (the server no longer lists her as a member).
 */
@RunWith(RobolectricTestRunner::class)
class ManageUtilitiesTest {

    @After
    fun stopServer() = TestBackend.stop()

    /** The Compose semantics nodes (merged) of every Compose root in [activity]'s window. */
    private fun nodes(activity: Activity): List<SemanticsNode> {
        fun roots(view: View): List<RootForTest> = when (view) {
            is RootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        return roots(activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
    }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /**
     * Bea opens manage accounts from her invites screen, sees the shared premise's card on the shared
     * tab, opens its account details and taps Leave, then ([beforeConfirm] first) confirms; the screen
     * she is on.
     */
    private fun leaveConfirmed(beforeConfirm: () -> Unit = {}): Activity {
        // What the device does from the androidx.startup provider of the manifest (ProcessLifecycleOwner starts).
        Robolectric.setupContentProvider(InitializationProvider::class.java, "sg.com.brilalor.spservices.androidx-startup")
        // From the launcher, so the client config (the new design's toggle) is loaded.
        SignedIn.startFromLauncher(SignedIn.BEA, SignedIn.BEA_PASSWORD)
        SignedIn.main()
        val route = Intent().setClassName("sg.com.brilalor.spservices", ScreenRoutes.SHARE_INVITES_LIST_ACTIVITY)
        val invites = Robolectric.buildActivity(ShareInvitesListActivity::class.java, route).setup().get()
        assertTrue(TestBackend.waitUntil { invites.findViewById<RecyclerView>(R.id.recyclerView)!!.childCount == 1 })
        invites.findViewById<View>(R.id.textViewDescription)!!.performClick()
        val manageIntent = shadowOf(invites).nextStartedActivity
        assertEquals(ScreenRoutes.MANAGE_SHARED_UTILITIES_ACTIVITY, manageIntent.component?.className)

        val manage = Robolectric.buildActivity(ManageSharedUtilitiesActivity::class.java, manageIntent).setup().get()
        val shown = TestBackend.waitUntil {
            nodes(manage).any { node -> node.texts().any { it.contains("Tampines Street 11") } }
        }
        assertTrue("the shared premise's card is shown; on screen: ${TestBackend.visibleFragments(manage)} " +
                nodes(manage).flatMap { it.texts() } + " process " + ProcessLifecycleOwner.get().lifecycle.currentState, shown)
        nodes(manage).first { node ->
            node.texts().any { it.contains("Tampines Street 11") } && node.config.getOrNull(SemanticsActions.OnClick) != null
        }.config[SemanticsActions.OnClick].action!!.invoke()

        // The old details screen (the new one's toggle is off): Bea leaves the premise.
        val leave = ArrayList<View>()
        val listed = TestBackend.waitUntil {
            leave.clear()
            manage.window.decorView.findViewsWithText(leave, manage.getString(R.string.action_label_leave), View.FIND_VIEWS_WITH_TEXT)
            leave.isNotEmpty()
        }
        assertTrue("the details list Bea with her leave action; on screen: ${TestBackend.visibleFragments(manage)}", listed)
        leave[0].performClick()
        assertTrue(TestBackend.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        beforeConfirm()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)!!.performClick()

        return manage
    }

    @Test
    fun leavingASharedPremiseFromItsDetails() {
        leaveConfirmed()

        val premise = Store.find(StubServer.store().list("premises"), "id", "P-3001001", false)
        val bea = Store.str(StubServer.store().userByEmail(SignedIn.BEA), "id")
        assertTrue("Bea is no longer a member on the server", TestBackend.waitUntil {
            Store.find(Store.arr(premise, "members"), "user", bea, false) == null
        })
    }

    @Test
    fun leavingFailsWhenTheServerNoLongerListsTheMember() {
        // Alex takes Bea out of his premise while her details screen is open (before she confirms).
        val manage = leaveConfirmed {
            val members = Store.arr(Store.find(StubServer.store().list("premises"), "id", "P-3001001", false), "members")
            members.remove(Store.find(members, "user", Store.str(StubServer.store().userByEmail(SignedIn.BEA), "id"), false))
        }
        assertTrue("the generic error is shown", TestBackend.waitUntil {
            val shown = ArrayList<View>()
            ShadowDialog.getLatestDialog()?.window?.decorView?.findViewsWithText(shown, manage.getString(R.string.generic_error), View.FIND_VIEWS_WITH_TEXT)
            shown.isNotEmpty()
        })
    }
}
