/*
 * The first test goes from the community tab's second tab through the vouchers button into
 * GiftsActivity. It opens a voucher's details and then its redemption screen, submits a PIN, and
 * checks three things: the success dialog, the voucher's status in the stub store, and the order
 * of the reloaded list. The second test starts GiftsActivity directly and checks that a refused
 * PIN shows the server's message, clears the input and leaves the stored voucher AVAILABLE.
 * detailOf and openRedemption both find screens through the activity's visible fragments.
 */
package sg.com.brilalor.spservices.fragment.community

import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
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
import sg.com.brilalor.spservices.activity.GiftsActivity
import stubs.server.Store
import stubs.server.StubServer

/**
 * The GreenUP rewards tab's "Redeem your rewards" opens the user's vouchers from the server
 * (GiftsActivity); a voucher's details lead to its redemption, where the merchant keys in the PIN:
 * the server marks the voucher redeemed and the list shows it among the used ones.
 */
@RunWith(RobolectricTestRunner::class)
class GreenUpVouchersTest {

    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun aVoucherRedeemedWithTheMerchantsPinMovesToTheUsedOnes() {
        val main = GreenUpApp.mainActivity()
        val community = GreenUpApp.openTab(main) { it is CommunityFragment }.requireView()
        // Tab index 1 is the second tab. The vouchers button is only looked for after this
        // selection.
        community.findViewById<TabLayout>(R.id.tabLayoutCommunity)!!.getTabAt(1)!!.select()
        assertTrue(TestBackend.waitUntil { community.findViewById<View>(R.id.buttonVouchers)?.isShown == true })
        TestBackend.waitUntil(500)
        community.findViewById<View>(R.id.buttonVouchers)!!.performClick()

        var intent: android.content.Intent? = null
        // Each poll takes the next started intent off the shadow's queue. The elvis operator keeps
        // one found by an earlier poll from being replaced by null.
        assertTrue(TestBackend.waitUntil { intent = shadowOf(main).nextStartedActivity ?: intent; intent != null })
        assertEquals(GiftsActivity::class.java.name, intent!!.component!!.className)
        val gifts = Robolectric.buildActivity(GiftsActivity::class.java, intent).setup().get()
        // A lambda, so every call looks the RecyclerView up again. After the back-stack pops
        // below, the list is read from whatever view is current.
        val list = { gifts.findViewById<RecyclerView>(R.id.recyclerView) }
        assertTrue(TestBackend.waitUntil { list()?.let { GreenUpApp.texts(it).contains("Free coffee") } == true })
        // The list holds both open vouchers and the "Redeemed and expired" section, so its texts
        // include that header as well as voucher names.
        assertTrue(GreenUpApp.texts(list()!!).containsAll(listOf("Reusable tote bag", "Redeemed and expired", "$2 off EV charging")))
        assertTrue(GreenUpApp.texts(detailOf(gifts, "Free coffee")).contains("Welcome coffee"))
        // openRedemption reuses the VoucherDetailFragment that detailOf just opened rather than
        // tapping the row again.
        val redeem = openRedemption(gifts, "Free coffee")
        redeem.findViewById<EditText>(R.id.editTextSerialNumInput)!!.setText("1234")
        val submit = redeem.findViewById<Button>(R.id.buttonSubmit)!!
        // The submit button turns enabled once a PIN is entered. The second test checks the
        // reverse: with the PIN cleared, submit is disabled.
        assertTrue(TestBackend.waitUntil { submit.isEnabled })
        submit.performClick()

        assertTrue(TestBackend.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertTrue(GreenUpApp.texts(ShadowDialog.getLatestDialog()!!.window!!.decorView).contains("You have redeemed Welcome coffee."))
        val account = Store.obj(Store.obj(StubServer.store().section("greenup"), "accounts"),
            Store.str(StubServer.store().userByEmail(SignedIn.EMAIL), "id"))
        // The voucher is found in the account's gifts array by its code, so the check reads the
        // server's own record rather than the screen.
        val coffee = Store.find(Store.arr(account, "gifts"), "code", "GIFT-COFFEE-0001", false)
        assertEquals("REDEEMED", Store.str(coffee, "status"))

        // Back on the list, reloaded from the server: the coffee is among the used vouchers.
        ShadowDialog.getLatestDialog()!!.dismiss()
        // Two pops: the first leaves the redemption screen, the second leaves the details, back to
        // the list.
        gifts.supportFragmentManager.popBackStackImmediate()
        gifts.supportFragmentManager.popBackStackImmediate()
        assertTrue(TestBackend.waitUntil {
            val texts = list()?.let { GreenUpApp.texts(it) }.orEmpty()
            // The header must be found (index 0 or more) and come before the coffee. For example,
            // header at 3 and coffee at 5 gives 3 in 0..4, which is true. If the coffee is
            // missing, indexOf gives -1, the range is empty and the poll keeps failing.
            texts.indexOf("Redeemed and expired") in 0 until texts.indexOf("Free coffee")
        })
    }

    @Test
    fun aWrongPinShowsTheServersMessageAndKeepsTheVoucher() {
        val main = GreenUpApp.mainActivity()
        // GiftsActivity is built from an explicit-class intent, skipping the tab and button path
        // that the first test covers.
        val gifts = Robolectric.buildActivity(GiftsActivity::class.java,
            android.content.Intent().setClassName(main, GiftsActivity::class.java.name)).setup().get()
        assertTrue(TestBackend.waitUntil { gifts.findViewById<RecyclerView>(R.id.recyclerView)?.let { GreenUpApp.texts(it).contains("Free coffee") } == true })
        val redeem = openRedemption(gifts, "Free coffee")
        val pin = redeem.findViewById<EditText>(R.id.editTextSerialNumInput)!!
        pin.setText("0000")
        val submit = redeem.findViewById<Button>(R.id.buttonSubmit)!!
        assertTrue(TestBackend.waitUntil { submit.isEnabled })
        submit.performClick()

        assertTrue(TestBackend.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val message = "The PIN is incorrect. Please ask the merchant to key it in again."
        val dialog = ShadowDialog.getLatestDialog()!!
        assertTrue(GreenUpApp.texts(dialog.window!!.decorView).contains(message))
        // OK clears the PIN for another try; the server still holds the voucher as available.
        withText(dialog.window!!.decorView, "OK")!!.performClick()
        // Both conditions must hold at once: the PIN field is emptied and submit is disabled
        // again.
        assertTrue(TestBackend.waitUntil { pin.text.isEmpty() && !submit.isEnabled })
        val account = Store.obj(Store.obj(StubServer.store().section("greenup"), "accounts"),
            Store.str(StubServer.store().userByEmail(SignedIn.EMAIL), "id"))
        // After a refused PIN, the server record keeps its status.
        assertEquals("AVAILABLE", Store.str(Store.find(Store.arr(account, "gifts"), "code", "GIFT-COFFEE-0001", false), "status"))
    }

    /** The text view under [view] that shows [text]. */
    private fun withText(view: View, text: String): View? =
        if (view is android.widget.TextView && view.text.toString() == text) view
        else (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { withText(g.getChildAt(it), text) } }

    /** Taps the voucher [name] in the list and returns its details screen. */
    private fun detailOf(gifts: GiftsActivity, name: String): View {
        // Only rows currently attached as children are searched. If no laid-out row shows the
        // name, first throws NoSuchElementException.
        val list = gifts.findViewById<RecyclerView>(R.id.recyclerView)!!
        (0 until list.childCount).map { list.getChildAt(it) }.first { GreenUpApp.texts(it).contains(name) }.performClick()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(gifts).any { it is VoucherDetailFragment && it.view != null } })
        return TestBackend.visibleFragments(gifts).first { it is VoucherDetailFragment }.requireView()
    }

    /** From the voucher's details (open), the redeem button's screen where the merchant keys in the PIN. */
    private fun openRedemption(gifts: GiftsActivity, name: String): View {
        // A details screen already on show is reused. Otherwise the voucher row is tapped first,
        // so callers need not open the details themselves.
        val detail = TestBackend.visibleFragments(gifts).firstOrNull { it is VoucherDetailFragment }?.view ?: detailOf(gifts, name)
        detail.findViewById<Button>(R.id.buttonRedeem)!!.performClick()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(gifts).any { it is VoucherRedemptionFragment && it.view != null } })
        return TestBackend.visibleFragments(gifts).first { it is VoucherRedemptionFragment }.requireView()
    }
}
