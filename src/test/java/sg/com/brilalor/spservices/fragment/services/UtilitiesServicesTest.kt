package sg.com.brilalor.spservices.fragment.services

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
import sg.com.brilalor.spservices.activity.UtilitiesServicesActivity
import sg.com.brilalor.spservices.fragment.HomeFragment
import sg.com.brilalor.spservices.fragment.UtilityApplicationFragment

/**
 * The utilities services hub: the home tab's "Products and services" shortcut opens
 * UtilitiesServicesActivity on its Application tab, which lists the utilities applications.
 */
@RunWith(RobolectricTestRunner::class)
class UtilitiesServicesTest {

    @After
    fun stopServer() = TestBackend.stop()

    private fun clickable(view: View): View = if (view.isClickable) view else clickable(view.parent as View)

    private fun shown(v: View, text: String): View? = if (v is TextView && v.text.toString() == text && v.isShown) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { shown(g.getChildAt(it), text) } }

    @Test
    fun theHomeShortcutOpensTheHubOnItsApplications() {
        SignedIn.startFromLauncher(SignedIn.BEA, SignedIn.BEA_PASSWORD)
        val main = SignedIn.main().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(main).any { it is HomeFragment && it.view != null } })
        val home = TestBackend.visibleFragments(main).first { it is HomeFragment }.requireView()
        val label = main.getString(R.string.label_products_and_services)
        assertTrue("the home tab shows the $label shortcut", TestBackend.waitUntil { shown(home, label) != null })
        clickable(shown(home, label)!!).performClick()
        assertTrue(TestBackend.waitUntil { shadowOf(main).peekNextStartedActivity() != null })
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(UtilitiesServicesActivity::class.java.name, intent.component!!.className)

        val hub = Robolectric.buildActivity(UtilitiesServicesActivity::class.java, intent).setup().get()
        val open = hub.getString(R.string.title_opening_utilities_houzz)
        assertTrue("the Application tab lists $open", TestBackend.waitUntil {
            TestBackend.visibleFragments(hub).any { it is UtilityApplicationFragment && it.view != null && shown(it.requireView(), open) != null }
        })
        val rows = TestBackend.texts(TestBackend.visibleFragments(hub).first { it is UtilityApplicationFragment }.requireView())
        assertTrue(rows.containsAll(listOf(hub.getString(R.string.title_closing_utilities), hub.getString(R.string.check_for_an_unplanned_power_outage_subheading))))
    }
}
