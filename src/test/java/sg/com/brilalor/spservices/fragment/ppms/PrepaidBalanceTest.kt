package sg.com.brilalor.spservices.fragment.ppms

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.net.Uri
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.data.CombinedData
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
import sg.com.brilalor.spservices.activity.EditPrepaidActivity
import sg.com.brilalor.spservices.activity.MainActivity
import sg.com.brilalor.spservices.fragment.PayTabFragmentV2
import sg.com.brilalor.spservices.viewmodel.payment.PayTabViewModelV2
import sg.com.brilalor.spservices.fragment.PpmsFragmentV2
import sg.com.brilalor.spservices.fragment.SelectUtilitiesFragment
import sg.com.brilalor.spservices.viewmodel.tengah.TengahFcuListViewModel
import stubs.server.StubServer

/**
 * Prepaid electricity from the `ppms` link (PpmsLinkHandler -> ScreenRoutes.EDIT_PREPAID): the intro
 * page's link to the prepaid page opens PpmsFragmentV2, which shows the server's balance of Alex's
 * prepaid premise (stubs/server data.json meter.ppms P-3001002); a top-up from it raises the server's balance.
 */
@RunWith(RobolectricTestRunner::class)
class PrepaidBalanceTest {

    @After
    fun stopServer() = TestBackend.stop()

    /** The Compose nodes in [view]'s window. */
    private fun nodes(view: View) = TestBackend.semanticsNodes(view)

    private fun tap(view: View, text: String): Boolean {
        val node = nodes(view).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            ?: return false
        val clickable = generateSequence(node) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
        return clickable?.config?.get(SemanticsActions.OnClick)?.action?.invoke() == true
    }

    /** Whether the prepaid screen is on top and shows [balance]. */
    private fun balanceShown(prepaid: EditPrepaidActivity, balance: Double) =
        TestBackend.visibleFragments(prepaid).filterIsInstance<PpmsFragmentV2>().firstOrNull()?.view
            ?.findViewById<android.widget.TextView>(R.id.textViewCreditBalance)?.text?.toString()
            ?.contains(String.format("%.2f", balance)) == true

    @Test
    fun thePpmsLinkShowsThePrepaidBalanceFromTheServer() {
        val prepaid = openPrepaid()
        val balance = StubServer.store().section("meter").getAsJsonObject("ppms").getAsJsonObject("P-3001002")
            .get("balance").asDouble
        assertTrue("the server's balance is shown", TestBackend.waitUntil { balanceShown(prepaid, balance) })
    }

    /** The prepaid screen's chart opens on today's hourly use: its first bar is the server's midnight hour. */
    @Test
    fun thePrepaidChartShowsTodaysHourlyUseFromTheServer() {
        val prepaid = openPrepaid()
        val daily = StubServer.store().section("meter").getAsJsonObject("ppms").getAsJsonObject("P-3001002").get("daily_kwh").asDouble
        fun charts(v: View): List<CombinedChart> = when (v) {
            is CombinedChart -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { charts(v.getChildAt(it)) }
            else -> emptyList()
        }
        var bars = emptyList<Float>()
        assertTrue("the chart shows bars", TestBackend.waitUntil {
            bars = charts(prepaid.window.decorView).mapNotNull { (it.data as? CombinedData)?.barData?.dataSets?.firstOrNull() }
                .map { set -> (0 until set.entryCount).map { set.getEntryForIndex(it).y } }.firstOrNull { it.isNotEmpty() }.orEmpty()
            bars.isNotEmpty()
        })
        // The stub's daily shape gives the midnight hour 0.5 of 22.5 shares of the day's use.
        assertEquals(Math.round(daily * 0.5 / 22.5 * 100) / 100.0, bars.first().toDouble(), 0.001)
        assertTrue(bars.size <= 24)
    }

    /** Top up -> $20 -> Next -> Pay with PayNow: the server's balance grows by 20; Done shows it on the prepaid screen. */
    @Test
    fun aTopUpRaisesTheServersBalance() {
        val prepaid = openPrepaid()
        val ppms = StubServer.store().section("meter").getAsJsonObject("ppms").getAsJsonObject("P-3001002")
        val before = ppms.get("balance").asDouble
        TestBackend.waitUntil(300) // the app's click debounce
        TestBackend.visibleFragments(prepaid).filterIsInstance<PpmsFragmentV2>().first().view!!
            .findViewById<View>(R.id.buttonAcceptCta)!!.performClick()
        val root = prepaid.window.decorView
        assertTrue(TestBackend.waitUntil { tap(root, "$20") })
        assertTrue(TestBackend.waitUntil { tap(root, prepaid.getString(R.string.ps_button_next)) })
        assertTrue(TestBackend.waitUntil { tap(root, prepaid.getString(R.string.ppms_topup_pay_now)) })
        assertTrue("the server holds the topped-up balance", TestBackend.waitUntil { ppms.get("balance").asDouble == before + 20 })
        assertTrue(TestBackend.waitUntil { tap(root, prepaid.getString(R.string.ppms_topup_done)) })
        assertTrue("the prepaid screen shows the new balance", TestBackend.waitUntil { balanceShown(prepaid, before + 20) })
    }

    /** The address on the prepaid screen opens the premise picker, which offers only Alex's prepaid premise. */
    @Test
    fun thePremisePickerOffersOnlyPrepaidPremises() {
        // What the device does from the androidx.startup provider of the manifest (ProcessLifecycleOwner
        // starts): the picker's shared premise list follows it.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "sg.com.brilalor.spservices.androidx-startup")
        val prepaid = openPrepaid()
        TestBackend.visibleFragments(prepaid).filterIsInstance<PpmsFragmentV2>().first().view!!
            .findViewById<View>(R.id.textViewPremiseAddress)!!.performClick()
        var rows = emptyList<String>()
        assertTrue("the picker lists premises", TestBackend.waitUntil {
            val list = TestBackend.visibleFragments(prepaid).filterIsInstance<SelectUtilitiesFragment>().firstOrNull()
                ?.view?.findViewById<RecyclerView>(R.id.recyclerViewMyUtilities)
            rows = (0 until (list?.childCount ?: 0)).map {
                list!!.getChildAt(it).findViewById<android.widget.TextView>(R.id.textViewAddress)!!.text.toString()
            }
            rows.isNotEmpty()
        })
        assertEquals(1, rows.size)
        assertTrue(rows.single(), rows.single().contains("Tengah Garden Walk"))
    }

    /** "View transaction history" opens the bill tab's history on the prepaid premise, not on the first premise by street. */
    @Test
    fun theTransactionHistoryLinkOpensTheBillTabOnThePrepaidPremise() {
        val prepaid = openPrepaid()
        TestBackend.waitUntil(300) // the app's click debounce
        TestBackend.visibleFragments(prepaid).filterIsInstance<PpmsFragmentV2>().first().view!!
            .findViewById<View>(R.id.textViewViewTransactionHistory)!!.performClick()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(prepaid).nextStartedActivity).setup().get()
        // The premise that the history header names (the first premise by street without the link's account).
        var title = ""
        assertTrue("the history header names a premise", TestBackend.waitUntil {
            val tab = TestBackend.visibleFragments(main).filterIsInstance<PayTabFragmentV2>().firstOrNull()
            title = tab?.let { ViewModelProvider(it)[PayTabViewModelV2::class.java].paymentType.value?.second }.orEmpty()
            title.isNotEmpty()
        })
        assertTrue(title, title.contains("Tengah Garden Walk"))
    }

    /** Signs Alex in, selects the prepaid premise and follows the `ppms` link through the intro page. */
    private fun openPrepaid(): EditPrepaidActivity {
        SignedIn.startFromLauncher()
        val main = SignedIn.main().get()
        // Alex's second premise is the prepaid one; the selected premise is what the screen shows.
        val utilities = ViewModelProvider(main)[TengahFcuListViewModel::class.java].utilitiesProvider
        assertTrue(TestBackend.waitUntil { utilities.utilityAccount.value?.peekData()?.premises?.size == 2 })
        utilities.selectPremise(utilities.utilityAccount.value!!.peekData()!!.premises!!.first { it.id == "P-3001002" })

        val page = main.deepLinkManager.resolveIntents(Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/ppms"))).last()
        assertEquals(EditPrepaidActivity::class.java.name, page.component!!.className)
        val prepaid = Robolectric.buildActivity(EditPrepaidActivity::class.java, page).setup().get()

        // First visit: the intro page; its link to the prepaid page, as the web view would follow it.
        val web = prepaid.findViewById<WebView>(R.id.webView)!!
        assertTrue(TestBackend.waitUntil { shadowOf(web).webViewClient != null })
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://contents.provider.example/ppms")
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(prepaid).any { it is PpmsFragmentV2 && it.view != null } })
        return prepaid
    }
}
