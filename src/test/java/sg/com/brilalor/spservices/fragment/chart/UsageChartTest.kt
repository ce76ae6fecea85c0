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

    @Test
    fun homeChartShowsThePremisesUsageOfThisMonth() {
        val main = SignedIn.mainActivity().get()
        main.findViewById<ViewGroup>(android.R.id.content)!!.addView(FrameLayout(main).apply { id = R.id.containerChart })
        main.supportFragmentManager.beginTransaction()
            .add(R.id.containerChart, ConsumptionChartFragmentV2.newInstance(), "ConsumptionChartFrag")
            .commitNow()
        val card = main.supportFragmentManager.findFragmentByTag("ConsumptionChartFrag") as ConsumptionChartFragmentV2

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
}
