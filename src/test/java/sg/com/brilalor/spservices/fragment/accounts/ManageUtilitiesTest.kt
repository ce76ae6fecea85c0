package sg.com.brilalor.spservices.fragment.accounts

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import java.util.concurrent.TimeUnit
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import stubs.server.Store
import stubs.server.StubServer
import android.view.View
import android.widget.EditText
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.InitializationProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import app.analytics.ScreenRoutes
import app.databinding.ProfileBaseBinding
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
import sg.com.brilalor.spservices.ShadowGoogleApiAvailability
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.TestBackend.texts
import sg.com.brilalor.spservices.activity.ManageSharedUtilitiesActivity
import sg.com.brilalor.spservices.activity.MyQRCodePremiseSharingActivity
import sg.com.brilalor.spservices.activity.ShareAddMemberActivity
import sg.com.brilalor.spservices.activity.ShareInvitesListActivity
import sg.com.brilalor.spservices.fragment.ManageMembersAccessFragment
import sg.com.brilalor.spservices.fragment.ManageUtilityAccountDetailsFragment
import sg.com.brilalor.spservices.fragment.ProfileFragment
import sg.com.brilalor.spservices.fragment.ScanQRHeadlessFragment
import sg.com.brilalor.spservices.fragment.ShareAddMemberSuccessFragment
import sg.com.brilalor.spservices.fragment.premise.MyQRCodePremiseSharingFragment

/**
 * Manage utilities accounts (MANAGE_SHARED_UTILITIES_ACTIVITY, new design): Bea, a member of one
 * of Alex's premises (stubs/server/data.json), taps "accounts joined" on her invites screen; the
 * manage screen opens on its shared tab with that premise's card; the card opens its account
 * details, where she leaves the premise (the server no longer lists her as a member). Alex, the
 * owner, opens the screen from his profile and, on his premise's details, cancels a pending invite
 * or, on the add-member screen (SHARE_ADD_MEMBER_ACTIVITY), invites a member by e-mail or scans the
 * code that Bea's My QR code shows (under a Play-services shadow); or he adds Chen from the link of Chen's own code (external_user/...,
 * ADD_MEMBER_SHARING_SYSTEM_HANDLER_ROUTE).
 */
@RunWith(RobolectricTestRunner::class)
class ManageUtilitiesTest {

    @After
    fun stopServer() = TestBackend.stop()

    /** The Compose semantics nodes (merged) of every Compose root in [activity]'s window. */
    private fun nodes(activity: Activity) = TestBackend.semanticsNodes(activity.window.decorView)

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
        val manage = beasSharedPremiseDetails()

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

    /** Bea, signed in, opens manage accounts from her invites screen and the shared Tampines premise's account details; the screen. */
    private fun beasSharedPremiseDetails(): Activity {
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

    /**
     * Alex, the owner, signed in by [start], taps "See all" under his premises on the profile tab; on the manage screen
     * that opens, he opens the account details of his premise at [street] (by default Tengah Garden Walk, P-3001002).
     */
    private fun ownerPremiseDetails(street: String = "Tengah Garden Walk", start: () -> Unit = { SignedIn.startFromLauncher() }): Activity {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "sg.com.brilalor.spservices.androidx-startup")
        start()
        val main = SignedIn.main().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.action_profile
        val seeAll = ArrayList<View>()
        assertTrue("the profile offers all premises", TestBackend.waitUntil {
            main.window.decorView.findViewsWithText(seeAll, main.getString(R.string.profile_premises_see_all, 2), View.FIND_VIEWS_WITH_TEXT)
            seeAll.isNotEmpty()
        } || throw AssertionError("the profile shows ${texts(main.window.decorView)}"))
        seeAll[0].performClick()
        val manageIntent = started(main, ScreenRoutes.MANAGE_SHARED_UTILITIES_ACTIVITY)
        val manage = Robolectric.buildActivity(ManageSharedUtilitiesActivity::class.java, manageIntent).setup().get()
        fun card() = nodes(manage).firstOrNull { node ->
            node.texts().any { it.contains(street) } && node.config.getOrNull(SemanticsActions.OnClick) != null
        }
        assertTrue("his premise's card is shown", TestBackend.waitUntil { card() != null })
        card()!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue("the premise's details open", TestBackend.waitUntil {
            TestBackend.visibleFragments(manage).any { it is ManageUtilityAccountDetailsFragment }
        })
        return manage
    }

    /** The intent of [route] that [activity] started (other starts of the way there are skipped). */
    private fun started(activity: Activity, route: String): Intent {
        val intents = ArrayList<Intent>()
        assertTrue("$route is started", TestBackend.waitUntil {
            generateSequence { shadowOf(activity).nextStartedActivity }.toCollection(intents)
            intents.any { it.component?.className == route }
        })
        return intents.first { it.component?.className == route }
    }

    /** The views of [activity] that show [text], once there are any. */
    private fun shown(activity: Activity, text: String): List<View> {
        val found = ArrayList<View>()
        assertTrue("'$text' is shown; on screen: ${TestBackend.visibleFragments(activity)}", TestBackend.waitUntil {
            activity.window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
            found.isNotEmpty()
        })
        return found
    }

    private val tengah get() = Store.find(StubServer.store().list("premises"), "id", "P-3001002", false)

    @Test
    fun cancellingAnInviteFromTheOwnersProfile() {
        val manage = ownerPremiseDetails()
        // The details list Bea's pending invite with its cancel action, last; Alex cancels it and confirms.
        val list = manage.findViewById<RecyclerView>(R.id.recyclerViewAccountDetails)!!
        assertTrue(TestBackend.waitUntil { (list.adapter?.itemCount ?: 0) > 0 })
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        shown(manage, manage.getString(R.string.action_label_cancel_invite))[0].performClick()
        assertTrue(TestBackend.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)!!.performClick()

        assertTrue("the server no longer holds the invite", TestBackend.waitUntil { Store.arr(tengah, "invites").isEmpty })
    }

    /** The row of [list] that [match] picks, each row scrolled into view in turn; null while there is none. */
    private fun row(list: RecyclerView?, match: (View) -> Boolean): View? =
        (0 until (list?.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { i ->
            list!!.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS)
            list.findViewHolderForAdapterPosition(i)?.itemView?.takeIf(match)
        }

    private val tampinesBea get() = Store.find(Store.arr(Store.find(StubServer.store().list("premises"), "id", "P-3001001", false), "members"),
        "user", Store.str(StubServer.store().userByEmail(SignedIn.BEA), "id"), false)

    /**
     * Alex opens his Tampines premise's details, where Bea has limited access, taps Manage on the members'
     * heading, gives Bea full access (or the access of [radio]), then ([beforeSave] first) saves and confirms; the screen he is on.
     */
    private fun beaGivenFullAccess(radio: Int = R.id.radioFullAccess, beforeSave: () -> Unit = {}): Activity {
        val manage = ownerPremiseDetails("Tampines Street 11")
        val details = manage.findViewById<RecyclerView>(R.id.recyclerViewAccountDetails)!!
        var found: View? = null
        assertTrue("the heading offers Manage", TestBackend.waitUntil {
            found = row(details) { it.findViewById<View>(R.id.textViewManage)?.isShown == true }
            found != null
        })
        tap(found!!.findViewById(R.id.textViewManage)!!)
        assertTrue("the access list shows Bea's row", TestBackend.waitUntil {
            val access = TestBackend.visibleFragments(manage).filterIsInstance<ManageMembersAccessFragment>().firstOrNull()
            found = row(access?.binding?.memberList) { it.findViewById<View>(R.id.radioFullAccess) != null }
            found != null
        })
        tap(found!!.findViewById(radio)!!)
        beforeSave()
        tap(manage.findViewById(R.id.buttonSave)!!)
        assertTrue(TestBackend.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)!!)
        return manage
    }

    @Test
    fun givingAMemberFullAccessFromThePremisesDetails() {
        val manage = beaGivenFullAccess()

        assertTrue("the server holds Bea's full access", TestBackend.waitUntil { Store.bool(tampinesBea, "full_access", false) })
        val full = manage.getString(R.string.shared_with_you_full_access)
        assertTrue("the details list her with full access", TestBackend.waitUntil {
            TestBackend.visibleFragments(manage).none { it is ManageMembersAccessFragment } &&
                row(manage.findViewById(R.id.recyclerViewAccountDetails)) { full in texts(it) } != null
        })
    }

    @Test
    fun theMemberSeesTheFullAccessTheOwnerGaveHer() {
        beaGivenFullAccess()
        assertTrue(TestBackend.waitUntil { Store.bool(tampinesBea, "full_access", false) })

        beaSignsInAfterAlexLogsOut()
        SignedIn.main()
        val manage = beasSharedPremiseDetails()
        shown(manage, manage.getString(R.string.shared_with_you_full_access))
    }

    @Test
    fun savingAccessFailsWhenTheMemberHasLeft() {
        // Bea leaves the premise while Alex's access screen is open.
        val manage = beaGivenFullAccess(beforeSave = { Store.arr(Store.find(StubServer.store().list("premises"), "id", "P-3001001", false), "members").remove(tampinesBea) })

        assertTrue("the error is shown", TestBackend.waitUntil {
            ShadowDialog.getLatestDialog()?.let { it.isShowing && manage.getString(R.string.oops) in texts(it.window!!.decorView) } == true
        })
        assertTrue("the access screen stays open", TestBackend.visibleFragments(manage).any { it is ManageMembersAccessFragment })
    }

    @Test
    fun removingAMembersAccessTakesHerOffThePremise() {
        val manage = beaGivenFullAccess(R.id.radioRemoveAccess)

        assertTrue("the server no longer lists Bea as a member", TestBackend.waitUntil { tampinesBea == null })
        assertTrue("the access screen closes", TestBackend.waitUntil {
            TestBackend.visibleFragments(manage).none { it is ManageMembersAccessFragment }
        })
    }

    /** Alex's add-member screen, from the invite row on his Tengah premise's details (after [start]). */
    private fun addMemberScreen(start: () -> Unit = { SignedIn.startFromLauncher() }): ShareAddMemberActivity {
        val manage = ownerPremiseDetails(start = start)
        // The row is the tap target.
        val invite = shown(manage, manage.getString(R.string.invite_a_member_to_access_this_utility_premise))[0]
        generateSequence(invite) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()
        val addIntent = started(manage, ScreenRoutes.SHARE_ADD_MEMBER_ACTIVITY)
        return Robolectric.buildActivity(ShareAddMemberActivity::class.java, addIntent).setup().get()
    }

    /** Alex invites [email] from his add-member screen ([data] first changes the server's data); the screen, once it tells the invite was sent. */
    private fun invitedByEmail(email: String, data: () -> Unit = {}): ShareAddMemberActivity {
        val add = addMemberScreen()
        data()
        add.findViewById<EditText>(R.id.editTextEmailMember)!!.setText(email)
        val send = add.findViewById<View>(R.id.buttonSendInvite)!!
        assertTrue("a valid e-mail enables Send", TestBackend.waitUntil { send.isEnabled })
        tap(send)
        assertTrue(TestBackend.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.buttonPositive)!!)
        shown(add, add.getString(R.string.share_add_member_success, email))
        return add
    }

    @Test
    fun addingAMemberByEmail() {
        invitedByEmail("dana.koh@example.com")
        assertTrue("the server holds the new pending invite",
            Store.find(Store.arr(tengah, "invites"), "email", "dana.koh@example.com", true) != null)
    }

    /** Alex logs out on his profile tab; then Bea signs in on the same server. */
    private fun beaSignsInAfterAlexLogsOut() {
        val alex = SignedIn.main().get()
        alex.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.action_profile
        var logOut: View? = null
        assertTrue("the profile offers Log out", TestBackend.waitUntil {
            logOut = TestBackend.visibleFragments(alex).firstOrNull { it is ProfileFragment }?.view
                ?.let { TestBackend.shown(it, alex.getString(R.string.profile_log_out)) }
            logOut != null
        })
        tap(logOut!!)
        assertTrue("Alex is logged out", TestBackend.waitUntil {
            !(TestBackend.visibleFragments(alex).first { it is ProfileFragment } as ProfileFragment).viewModel.isLoggedIn()
        })
        SignedIn.signIn(SignedIn.BEA, SignedIn.BEA_PASSWORD)
    }

    @Test
    fun aUserAddedByEmailSeesThePremiseOnTheirProfile() {
        // Bea, no longer on the Tampines premise and not yet invited to the Tengah one, is added by her e-mail.
        invitedByEmail(SignedIn.BEA) {
            Store.arr(tengah, "invites").remove(Store.find(Store.arr(tengah, "invites"), "email", SignedIn.BEA, true))
            Store.arr(Store.find(StubServer.store().list("premises"), "id", "P-3001001", false), "members").remove(tampinesBea)
        }
        val bea = Store.str(StubServer.store().userByEmail(SignedIn.BEA), "id")
        assertTrue("Bea is a member on the server", Store.find(Store.arr(tengah, "members"), "user", bea, false) != null)

        // Alex logs out and Bea signs in on the same server: her profile lists Alex's Tengah premise, her
        // one premise (Alex has two).
        beaSignsInAfterAlexLogsOut()
        val main = SignedIn.main().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.action_profile
        assertTrue("Bea's profile lists the Tengah premise alone", TestBackend.waitUntil {
            texts(main.window.decorView).let { shown -> main.getString(R.string.profile_premises_see_all, 1) in shown && shown.any { "Tengah Garden Walk" in it } }
        } || throw AssertionError("the profile shows ${texts(main.window.decorView)}"))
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

    private fun tap(view: View) = view.also { shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS) }.performClick()

    private fun lists(view: View): List<RecyclerView> =
        if (view is RecyclerView) listOf(view) else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } }.orEmpty()

    /**
     * Alex opens the link of the own QR code of [email]'s user (ExternalUserShareContent: name, masked
     * e-mail [masked], IAM id) and taps Add member: the screen that lists his premises.
     */
    private fun memberLinkOpened(email: String, name: String, masked: String): Activity {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "sg.com.brilalor.spservices.androidx-startup")
        SignedIn.startFromLauncher()
        val main = SignedIn.main().get()
        val iamId = Store.str(StubServer.store().userByEmail(email), "id")
        val link = Uri.parse("https://link.example/external_user/name/$name/email/$masked/iam_id/" + Uri.encode(iamId))
        val page = main.deepLinkManager.resolveIntents(Intent(Intent.ACTION_VIEW, link)).last()
        assertEquals(ScreenRoutes.ADD_MEMBER_SHARING_SYSTEM_HANDLER_ROUTE, page.component?.className)
        val add = Robolectric.buildActivity(ShareAddMemberActivity::class.java, page).setup().get()
        shown(add, name)
        tap(add.findViewById(R.id.cardViewAdd)!!)
        assertTrue("his two premises are listed", TestBackend.waitUntil {
            add.findViewById<View>(R.id.buttonConfirm) != null && premises(add).adapter?.itemCount == 2
        } || throw AssertionError("on screen: ${TestBackend.visibleFragments(add)} ${texts(add.window.decorView)}"))
        return add
    }

    private fun premises(add: Activity) = lists(add.findViewById<View>(R.id.buttonConfirm)!!.rootView).single()

    /** Confirm, then agree in the share dialog. */
    private fun confirmAndAgree(add: Activity) {
        tap(add.findViewById(R.id.buttonConfirm)!!)
        assertTrue(TestBackend.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.buttonPositive)!!)
    }

    @Test
    fun addingAMemberFromTheLinkOfTheirOwnCode() {
        val add = memberLinkOpened("chen.wei@example.com", "Chen", "c***@example.com")
        // He picks the second premise (Tengah Garden Walk) and agrees.
        premises(add).scrollToPosition(1)
        assertTrue(TestBackend.waitUntil { premises(add).findViewHolderForAdapterPosition(1) != null })
        tap(premises(add).findViewHolderForAdapterPosition(1)!!.itemView)
        confirmAndAgree(add)

        shown(add, add.getString(R.string.share_add_member_success, "c***@example.com"))
        val chen = Store.str(StubServer.store().userByEmail("chen.wei@example.com"), "id")
        assertTrue("Chen is a member of the Tengah premise on the server",
            Store.find(Store.arr(tengah, "members"), "user", chen, false) != null)
    }

    /** Scan QR code on [add]; the camera's decoder reads [text] (the zxing callback of the scanner's view). */
    private fun scan(add: ShareAddMemberActivity, text: String) {
        tap(add.findViewById(R.id.shareButton)!!)
        var scanner: ScanQRHeadlessFragment? = null
        assertTrue("the scanner opens", TestBackend.waitUntil {
            scanner = add.supportFragmentManager.fragments.filterIsInstance<ScanQRHeadlessFragment>().firstOrNull()
            scanner?.view?.findViewById<View>(R.id.qrCodeScannerView) != null
        })
        val barcodeView = scanner!!.requireView().findViewById<DecoratedBarcodeView>(R.id.qrCodeScannerView)!!.barcodeView
        (BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(barcodeView) as BarcodeCallback)
            .barcodeResult(BarcodeResult(Result(text, null, null, BarcodeFormat.QR_CODE), null))
    }

    /** Bea's My QR code, from her profile header: the text of the code that it shows, once it shows the link kept for her. */
    private fun beasQrCode(): String {
        val main = SignedIn.main().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.action_profile
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(main).any { it is ProfileFragment && it.view != null } })
        val profile = TestBackend.visibleFragments(main).first { it is ProfileFragment }
        DataBindingUtil.getBinding<ProfileBaseBinding>(profile.requireView())!!.includedHeader.valueText.performClick()
        val screen = Robolectric.buildActivity(MyQRCodePremiseSharingActivity::class.java,
            started(main, MyQRCodePremiseSharingActivity::class.java.name)).setup().get()
        var code: String? = null
        assertTrue("the code of her short link is shown", TestBackend.waitUntil {
            val qr = TestBackend.visibleFragments(screen).filterIsInstance<MyQRCodePremiseSharingFragment>().firstOrNull()
            val bitmap = (qr?.binding?.imageView3?.drawable as? BitmapDrawable)?.bitmap
            code = bitmap?.let { b ->
                val pixels = IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) }
                runCatching { QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(b.width, b.height, pixels)))).text }.getOrNull()
            }
            code != null && code == qr!!.viewModel.userProvider.deeplink
        } || throw AssertionError("on screen: ${TestBackend.visibleFragments(screen)} ${texts(screen.window.decorView)}"))
        return code!!
    }

    @Test
    @Config(shadows = [ShadowGoogleApiAvailability::class])
    fun addingAMemberByScanningTheirCode() {
        var code = ""
        val add = addMemberScreen {
            // Bea, not yet invited to the Tengah premise, opens her My QR code; then Alex signs in.
            SignedIn.startFromLauncher(SignedIn.BEA, SignedIn.BEA_PASSWORD) {
                Store.arr(tengah, "invites").remove(Store.find(Store.arr(tengah, "invites"), "email", SignedIn.BEA, true))
            }
            code = beasQrCode()
            SignedIn.signIn()
        }
        scan(add, code)
        shown(add, "Bea")
        tap(add.findViewById(R.id.cardViewAdd)!!)
        assertTrue("his two premises are listed", TestBackend.waitUntil {
            add.findViewById<View>(R.id.buttonConfirm) != null && premises(add).adapter?.itemCount == 2
        })
        // The premise whose screen he came from is chosen.
        confirmAndAgree(add)

        val bea = Store.str(StubServer.store().userByEmail(SignedIn.BEA), "id")
        assertTrue("Bea is a member of the Tengah premise on the server", TestBackend.waitUntil {
            Store.find(Store.arr(tengah, "members"), "user", bea, false) != null
        })
    }

    @Test
    fun aCodeThatIsNotAMembersShowsTheAppsMessage() {
        val add = addMemberScreen()
        scan(add, "https://link.example/services")
        assertTrue("the message is shown", TestBackend.waitUntil {
            val shown = ArrayList<View>()
            ShadowDialog.getLatestDialog()?.window?.decorView?.findViewsWithText(shown, add.getString(R.string.share_add_member_qr_invalid), View.FIND_VIEWS_WITH_TEXT)
            shown.isNotEmpty()
        })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)!!.performClick()
        assertTrue("the scanner closes on the add-member screen", TestBackend.waitUntil {
            add.supportFragmentManager.fragments.none { it is ScanQRHeadlessFragment } && add.findViewById<View>(R.id.editTextEmailMember)?.isShown == true
        })
    }

    @Test
    fun theServerRefusesAMemberWhoAlreadySharesThePremise() {
        // Bea's link; the first premise (preselected) is already shared with her.
        val add = memberLinkOpened(SignedIn.BEA, "Bea", "b***@example.com")
        confirmAndAgree(add)

        assertTrue("the error dialog is shown", TestBackend.waitUntil {
            val shown = ArrayList<View>()
            ShadowDialog.getLatestDialog()?.window?.decorView?.findViewsWithText(shown, add.getString(R.string.oops), View.FIND_VIEWS_WITH_TEXT)
            shown.isNotEmpty()
        })
        assertTrue("no success screen", TestBackend.visibleFragments(add).none { it is ShareAddMemberSuccessFragment })
        val first = Store.find(StubServer.store().list("premises"), "id", "P-3001001", false)
        assertEquals("the premise still has its one member", 1, Store.arr(first, "members").size())
    }
}
