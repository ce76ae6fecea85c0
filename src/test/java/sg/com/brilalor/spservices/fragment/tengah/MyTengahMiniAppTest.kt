package sg.com.brilalor.spservices.fragment.tengah

import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.MyTengahMiniAppActivity
import sg.com.brilalor.spservices.activity.TengahServicingActivity
import sg.com.brilalor.spservices.fragment.ConsumptionChartFragmentV2

/**
 * The MyTengah mini app, opened from the home chart's banner for the Tengah home (premise
 * P-3001002, which has a cooling account): it lists the services that the app's config turns on
 * (cooling payment, warranty and servicing) and servicing, since the premise has a cooling
 * account; the servicing row opens that account's appointments.
 */
@RunWith(RobolectricTestRunner::class)
class MyTengahMiniAppTest {

    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun theHomeChartBannerOpensMyTengahWhoseServicingRowOpensTheAppointments() {
        val main = TengahHome.main()
        var chart: ConsumptionChartFragmentV2? = null
        assertTrue("the home chart is for a cooling premise", TestBackend.waitUntil {
            chart = TestBackend.visibleFragments(main).filterIsInstance<ConsumptionChartFragmentV2>().firstOrNull()
            chart?.viewModel?.isCoolingAvailable() == true
        })
        TestBackend.waitUntil(300) // the app's click debounce
        chart!!.binding.containerHomeUpBannerV2.containerLayout.performClick()

        val started = shadowOf(main).nextStartedActivity
        assertEquals(MyTengahMiniAppActivity::class.java.name, started.component!!.className)
        val miniApp = Robolectric.buildActivity(MyTengahMiniAppActivity::class.java, started).setup().get()
        val list = miniApp.findViewById<RecyclerView>(R.id.recyclerView)!!
        val names = { (0 until list.childCount).map { TestBackend.texts(list.getChildAt(it)).first() } }
        assertTrue(TestBackend.waitUntil { names().size == 3 })
        assertEquals(listOf("Make cooling payment", "Warranty and servicing", "Servicing"), names())

        TestBackend.waitUntil(300)
        list.getChildAt(2).performClick()
        val servicing = shadowOf(miniApp).nextStartedActivity
        assertEquals(TengahServicingActivity::class.java.name, servicing.component!!.className)
        val appointments = Robolectric.buildActivity(TengahServicingActivity::class.java, servicing).setup().get()
        assertTrue("the account's appointment screen", TestBackend.waitUntil {
            TestBackend.visibleFragments(appointments).any { it is TengahAppointmentFragment && it.view != null }
        })
        TestBackend.waitUntil(300)
    }
}
