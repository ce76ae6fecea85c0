package sg.com.brilalor.spservices.fragment.chart

import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Spinner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.math.abs
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.fragment.ConsumptionChartFragmentV2
import sg.com.brilalor.spservices.fragment.ElectricChartFragmentV2
import stubs.server.Store
import stubs.server.StubServer

/**
 * The home tab's usage chart: signed in, the chart card is put on screen the way HomeFragment does
 * (into its chart container, tag "ConsumptionChartFrag"). The selected premise has a smart (AMI)
 * electricity meter, so the chart opens on today's hours; the user picks "this year" from the
 * chart's period drop-down and the electricity page selects this month's bar, whose usage is the
 * server's figure for the month.
 */
@RunWith(RobolectricTestRunner::class)
class UsageChartTest {

    @After
    fun stopServer() = TestBackend.stop()

    /** Signed in, the chart card put into MainActivity the way HomeFragment does. */
    private fun homeChartCard(): ConsumptionChartFragmentV2 {
        val main = SignedIn.mainActivity().get()
        main.findViewById<ViewGroup>(android.R.id.content)!!.addView(FrameLayout(main).apply { id = R.id.containerChart })
        main.supportFragmentManager.beginTransaction()
            .add(R.id.containerChart, ConsumptionChartFragmentV2.newInstance(), "ConsumptionChartFrag")
            .commitNow()
        return main.supportFragmentManager.findFragmentByTag("ConsumptionChartFrag") as ConsumptionChartFragmentV2
    }

    @Test
    fun homeChartShowsThePremisesUsageOfThisMonth() {
        val card = homeChartCard()
        val main = card.requireActivity()

        val period = card.requireView().findViewById<Spinner>(R.id.spinnerHomeChartDateRange)!!
        assertTrue("the AMI premise's chart opens on today", TestBackend.waitUntil {
            period.selectedItem == main.getString(R.string.chart_grouping_hourly)
        })
        period.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        period.setSelection((0 until period.count).first { period.getItemAtPosition(it) == main.getString(R.string.chart_grouping_year) })

        val electric = { card.childFragmentManager.fragments.filterIsInstance<ElectricChartFragmentV2>().firstOrNull() }
        assertTrue("the electricity page shows a month", TestBackend.waitUntil(15_000) { electric()?.selectedBar != null })
        val premiseId = card.viewModel.premise.value!!.id
        val monthly = Store.arr(Store.obj(Store.obj(Store.obj(StubServer.store().section("charts"), "premises"), premiseId), "electric"), "monthly")
        assertEquals(monthly.get(monthly.size() - 1).asDouble, electric()!!.selectedBar!!.current, 0.001)
    }

    /**
     * The premise has a smart meter and has not taken the pledge: the card's smiley shows last week's
     * saving of electricity and CO2 from the server's pledge cycle status (a week's share of the last
     * whole month against the same month a year before, 0.4168 kg CO2 a kWh); its arrow opens the
     * smiley's details.
     */
    @Test
    fun homeChartSmileyShowsLastWeeksSavingForAPremiseNotPledged() {
        val card = homeChartCard()
        val store = StubServer.store()
        val premiseId = card.viewModel.premise.value!!.id
        val monthly = Store.arr(Store.obj(Store.obj(Store.obj(store.section("charts"), "premises"), premiseId), "electric"), "monthly")
            .map { it.asDouble }
        val days = java.time.LocalDate.ofInstant(store.now(), java.time.ZoneId.of("Asia/Singapore")).withDayOfMonth(1).minusMonths(1).lengthOfMonth()
        val kwh = Math.round((monthly[monthly.size - 14] - monthly[monthly.size - 2]) * 7 / days * 100) / 100.0
        val kg = Math.round(kwh * 0.4168 * 100) / 100.0
        val title = card.getString(R.string.pledge_mysg_pledge_congratulation_w1_not_pledged, abs(kwh.toFloat()), abs(kg.toFloat()))
        fun shown(v: android.view.View): android.widget.TextView? = when (v) {
            is android.widget.TextView -> v.takeIf { v.text.toString() == title && v.isShown }
            is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { shown(v.getChildAt(it)) }
            else -> null
        }
        // the user picks the next utility's tab and then electricity's again
        val pages = card.requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPagerUtilities)!!
        assertTrue(TestBackend.waitUntil { (pages.adapter?.count ?: 0) > 1 && card.viewModel.chartMessage.value != null })
        pages.currentItem = 1
        TestBackend.waitUntil(500)
        pages.currentItem = 0
        assertTrue("the smiley says: $title", TestBackend.waitUntil { shown(card.requireView()) != null })

        // its arrow opens the details
        (shown(card.requireView())!!.parent as ViewGroup).getChildAt(2).performClick()
        val details = { card.requireActivity().supportFragmentManager.findFragmentByTag("SmileyInfoDialog")?.view }
        assertTrue(TestBackend.waitUntil { details() != null })
        assertEquals(card.getString(R.string.pledge_mysg_pledge_not_pledged_w1_desc, abs(kwh.toFloat())),
            details()!!.findViewById<android.widget.TextView>(R.id.textSubtitle)!!.text.toString())
    }
}
