package sg.com.brilalor.spservices.fragment.payment

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.android.controller.ActivityController
import sg.com.brilalor.spservices.activity.MainActivity
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.CheckoutActivity
import sg.com.brilalor.spservices.api.UniDollarConfig
import sg.com.brilalor.spservices.fragment.CheckoutFragment
import sg.com.brilalor.spservices.fragment.RedemptionBillsSelectionFragment
import sg.com.brilalor.spservices.fragment.UniBalanceOptionsFragment
import sg.com.brilalor.spservices.fragment.UniCheckoutSummaryFragment
import sg.com.brilalor.spservices.fragment.UniRedeemOverviewFragment
import sg.com.brilalor.spservices.fragment.UniTncFragment
import stubs.server.Store
import stubs.server.StubServer

/**
 * Paying a bill with UOB UNI$: checkout -> "Pay with UNI$" -> Pay -> the UNI$ terms (the bank's
 * app is on the phone) -> the bill -> the balance and the UNI$ to redeem -> Redeem -> the summary;
 * the server's balance and what the account owes drop. Without the bank's app the checkout says to
 * install it; with too little UNI$ the balance screen offers another payment method.
 */
@RunWith(RobolectricTestRunner::class)
class UniDollarPaymentTest {

    @After
    fun stopServer() = TestBackend.stop()

    private val bills = PayBillTest()

    private fun balances() = Store.obj(Store.obj(StubServer.store().section("bills"), "uni_dollar"), "uni_dollar_balances")!!

    private fun alexBalance() = balances().get("auth0|stub0000000000000000001").asLong

    /** The bank's app, as the phone's package manager would find it for the mightysg link. */
    private fun installBankApp(checkout: CheckoutActivity) {
        val link = Uri.parse(UniDollarConfig.constructMightysgSchemeUri("REFERRING_MERCHANT_ID", ""))
        val bank = ComponentName("bank.app", "bank.app.Main")
        shadowOf(checkout.packageManager).run {
            addActivityIfNotPresent(bank)
            addIntentFilterForActivity(bank, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme(link.scheme)
                addDataAuthority(link.host, null)
            })
        }
    }

    /** The terms' link comes from the client config, which loads at the app's start from its launcher. */
    private fun fromLauncher(): ActivityController<MainActivity> {
        SignedIn.startFromLauncher()
        return SignedIn.main()
    }

    private inline fun <reified F : Fragment> shown(checkout: CheckoutActivity): View? =
        TestBackend.visibleFragments(checkout).lastOrNull { it is F }?.view

    private fun tap(view: View) {
        view.performClick()
        // The app's clicks are debounced: the next one counts 250 ms after this.
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS)
    }

    /** "Pay with UNI$", then Pay. */
    private fun payWithUniDollars(checkout: CheckoutActivity) {
        val form = shown<CheckoutFragment>(checkout)!!
        tap(form.findViewById<View>(R.id.paymentMethodUOB)!!)
        assertTrue("Pay is enabled", TestBackend.waitUntil { form.findViewById<View>(R.id.buttonPayNow)!!.isEnabled })
        tap(form.findViewById<View>(R.id.buttonPayNow)!!)
    }

    /** The terms' accept button, then the bill list's Select: the balance screen once it shows the balance. */
    private fun acceptTermsAndSelectTheBill(checkout: CheckoutActivity): View {
        assertTrue("the UNI$ terms show", TestBackend.waitUntil { shown<UniTncFragment>(checkout) != null })
        tap(shown<UniTncFragment>(checkout)!!.findViewById<View>(R.id.bottomButton)!!)
        assertTrue("the bill is listed", TestBackend.waitUntil {
            (shown<RedemptionBillsSelectionFragment>(checkout)?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
                ?.adapter?.itemCount ?: 0) > 0
        })
        tap(shown<RedemptionBillsSelectionFragment>(checkout)!!.findViewById<View>(R.id.buttonSelect)!!)
        assertTrue("the balance shows", TestBackend.waitUntil {
            shown<UniBalanceOptionsFragment>(checkout)?.findViewById<View>(R.id.buttonCta)?.visibility == View.VISIBLE
        })
        return shown<UniBalanceOptionsFragment>(checkout)!!
    }

    @Test
    fun aBillIsPaidWithUniDollars() {
        val checkout = bills.openCheckout(::fromLauncher)
        installBankApp(checkout)
        val owed = bills.owedOnServer()
        payWithUniDollars(checkout)

        val balance = acceptTermsAndSelectTheBill(checkout)
        assertTrue(bills.texts(balance).toString(), bills.texts(balance).containsAll(listOf("30,000", "1,000")))
        tap(balance.findViewById<View>(R.id.buttonCta)!!)
        assertTrue("the overview shows", TestBackend.waitUntil { shown<UniRedeemOverviewFragment>(checkout) != null })
        tap(shown<UniRedeemOverviewFragment>(checkout)!!.findViewById<View>(R.id.buttonCta)!!)

        assertTrue("the summary shows", TestBackend.waitUntil { shown<UniCheckoutSummaryFragment>(checkout) != null })
        TestBackend.waitUntil(500)
        val summary = bills.texts(shown<UniCheckoutSummaryFragment>(checkout)!!)
        assertTrue("the summary says paid: $summary", summary.contains(checkout.getString(R.string.pay_success)))
        // The first option: 1,000 UNI$ pay $10.00 of the bill.
        assertEquals(owed - 1000, bills.owedOnServer())
        assertEquals(29_000L, alexBalance())
    }

    @Test
    fun withoutTheBankAppOrEnoughUniDollarsNothingIsRedeemed() {
        val checkout = bills.openCheckout(::fromLauncher)
        payWithUniDollars(checkout)
        assertTrue("the checkout asks for the bank's app", TestBackend.waitUntil {
            ShadowDialog.getLatestDialog()?.window?.decorView?.let { bills.texts(it) }
                ?.contains(checkout.getString(R.string.download_mighty_title)) == true
        })
        ShadowDialog.getLatestDialog().dismiss()

        installBankApp(checkout)
        balances().addProperty("auth0|stub0000000000000000001", 500)
        tap(shown<CheckoutFragment>(checkout)!!.findViewById<View>(R.id.buttonPayNow)!!)
        val balance = acceptTermsAndSelectTheBill(checkout)

        assertEquals(View.VISIBLE, balance.findViewById<View>(R.id.groupInsufficientBalance)!!.visibility)
        assertTrue(bills.texts(balance).toString(), bills.texts(balance).contains(checkout.getString(R.string.sp_uni_change_payment)))
        assertEquals(500L, alexBalance())
    }
}
