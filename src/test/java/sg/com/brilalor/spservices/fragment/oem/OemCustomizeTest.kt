package sg.com.brilalor.spservices.fragment.oem

import android.widget.EditText
import android.widget.TextView
import android.widget.ToggleButton
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.fragment.ListSelectionDialogFragment
import sg.com.brilalor.spservices.fragment.OemCustomizeFragment

/**
 * Customising the retailer plans (OemCustomizeFragment; nothing in the app opens it yet, so the
 * test shows it over the OEM activity): the plan types come from the plans the price-plan service
 * prices, a picked premise gives its average consumption from its electricity history, and Update
 * keeps the typed consumption and the contract periods, in order, for the plans' list.
 */
@RunWith(RobolectricTestRunner::class)
class OemCustomizeTest {

    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun aPickedPremiseAndATypedConsumptionNarrowThePlans() {
        val activity = planActivity()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(activity).any { it is OemPlanDetailsFragment } })
        val customize = OemCustomizeFragment()
        (TestBackend.visibleFragments(activity).first { it is OemPlanDetailsFragment } as OemPlanDetailsFragment).navigateTo(customize)
        assertTrue(TestBackend.waitUntil { customize.view != null })
        val view = customize.requireView()
        val consumption = view.findViewById<EditText>(R.id.editTextConsumption)!!
        assertTrue(TestBackend.waitUntil { consumption.text.toString() == "350" })
        assertEquals("All plan types", customize.textViewPlans.text.toString())

        view.findViewById<TextView>(R.id.textViewPremises)!!.performClick()
        assertTrue(TestBackend.waitUntil { premiseList(activity) != null })
        premiseList(activity)!!.onRecyclerViewItemClick(0)
        // The average of the premise's last 12 months of electricity that the server holds.
        assertTrue(TestBackend.waitUntil { consumption.text.toString() == "431" })
        assertTrue(view.findViewById<TextView>(R.id.textViewPremises)!!.text.startsWith("123 Tampines"))

        consumption.setText("420")
        assertTrue(customize.buttonUpdate!!.isEnabled)
        assertEquals("Select premise", view.findViewById<TextView>(R.id.textViewPremises)!!.text.toString())
        view.findViewById<ToggleButton>(R.id.toggleButtonPeriod5)!!.isChecked = true
        view.findViewById<ToggleButton>(R.id.toggleButtonPeriod1)!!.isChecked = true
        customize.buttonUpdate!!.performClick()

        val viewModel = customize.viewModel
        assertEquals(420, viewModel.customConsumption)
        assertEquals(listOf(0, 25), viewModel.planSelection!!.items.map { it.first })
    }

    private fun premiseList(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.firstOrNull { it is ListSelectionDialogFragment && it.view != null }
            as ListSelectionDialogFragment?
}
