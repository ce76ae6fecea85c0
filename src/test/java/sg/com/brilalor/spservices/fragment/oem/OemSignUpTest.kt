/*
 * Walks a retailer plan from its details screen through premise choice, turn-on date and
 * submission, then checks both the screens and the stub server's store. planActivity signs in,
 * fetches the server's priced plans and starts the plan activity with the first one. Each later
 * step waits for the next fragment through shown, because the app loads data and swaps fragments
 * asynchronously. The second test edits the store through the start's data lambda so that premise
 * P-3001001 is not eligible.
 */
package sg.com.brilalor.spservices.fragment.oem

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.OemRetailerPlanActivity
import sg.com.brilalor.spservices.fragment.dialog.PremiseSelectionBottomSheet
import sg.com.brilalor.spservices.model.oem.PricePlanResponseModel
import stubs.server.Store
import stubs.server.StubServer
import java.net.URL
import java.util.Calendar

/**
 * A retailer plan of the Open Electricity Market (OemRetailerPlanActivity with a plan the price-plan
 * service priced; nothing in the app opens the activity yet): its details, then Sign up, the premise,
 * a turn-on date the server offers and Submit, after which the server holds the premise as signed up
 * with the plan's retailer and the success screen shows the application.
 */
@RunWith(RobolectricTestRunner::class)
class OemSignUpTest {

    /**
     * Stops the test backend after each test, whether it passed or failed.
     */
    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun aUserSignsAnEligiblePremiseUpForARetailerPlan() {
        val activity = planActivity()
        val details = shown<OemPlanDetailsFragment>(activity)
        assertEquals("Fixed 24", details.textViewFsPlan.text.toString())
        assertEquals("27.50 ¢/kWh", details.textViewRate.text.toString())
        // 350 kWh at 27.50 cents, and what the SP tariff of 29.89 cents would cost more.
        assertEquals("$96.25", details.textViewMonthlyBill.text.toString())
        // 350 × (29.89 − 27.50) = 350 × 2.39 = 836.5 cents, shown as $8.37, so the half cent
        // rounds up.
        assertEquals("$8.37", details.textViewMonthlySaving.text.toString())
        assertTrue(TestBackend.waitUntil { details.mImageViewPlanCalculation.visibility == View.VISIBLE })

        assertEquals(View.VISIBLE, details.mButtonSignUp.visibility)
        details.mButtonSignUp.performClick()
        val select = shown<OemSignUpSelectPremiseFragment>(activity)
        select.textViewPremises.performClick()
        // The sheet is looked for among all of the manager's fragments; the first child of its
        // root is the first premise row, and tapping it chooses that premise.
        assertTrue(TestBackend.waitUntil { sheet(activity) != null })
        (sheet(activity)!!.view as android.view.ViewGroup).getChildAt(0).performClick()
        // Choosing a premise fills the field asynchronously, so the test polls until the chosen
        // address appears.
        assertTrue(TestBackend.waitUntil { select.textViewPremises.text.startsWith("123 Tampines") })
        // The terms box is set directly rather than clicked; Next is pressed only after it is
        // ticked.
        select.mCheckboxTncClause!!.isChecked = true
        select.mButtonNext!!.performClick()

        val confirm = shown<OemSignUpConfirmationFragment>(activity)
        confirm.requireView().findViewById<View>(R.id.layoutTurnOnDate)!!.performClick()
        assertTrue(TestBackend.waitUntil { picker(activity) != null })
        val day = firstOfferedDay()
        picker(activity)!!.apply {
            // Calendar.MONTH is 0-based, the convention onDayOfMonthSelected takes;
            // notifyOnDateListener then passes the chosen day on to the dialog's date listener.
            onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
            notifyOnDateListener()
        }
        confirm.requireView().findViewById<CheckBox>(R.id.checkboxTncClause1)!!.isChecked = true
        confirm.requireView().findViewById<CheckBox>(R.id.checkboxTncClause2)!!.isChecked = true
        // Asserted before the click, so a disabled Submit fails here rather than surfacing later
        // as a missing success screen.
        assertTrue(confirm.mButtonSubmit!!.isEnabled)
        confirm.mButtonSubmit!!.performClick()

        val success = shown<OemSignUpSuccessFragment>(activity)
        assertEquals("Application ID: OEM000001", success.textViewApplicationId.text.toString())
        // The server side is read straight from the store: the premise's contestable_details must
        // now mark it signed up with the plan's retailer.
        val premise = Store.find(StubServer.store().list("premises"), "id", "P-3001001", false)
        val contestable = Store.obj(premise, "contestable_details")
        assertTrue(Store.bool(contestable, "signed_up", false))
        assertEquals("Genco Power", Store.str(contestable, "retailer_name"))
    }

    @Test
    fun aUserWithoutAnEligiblePremiseIsToldSo() {
        // The lambda sets oem_eligible to false on premise P-3001001 in the stub store and is
        // handed to the sign-in start as its data.
        val activity = planActivity {
            Store.find(StubServer.store().list("premises"), "id", "P-3001001", false).addProperty("oem_eligible", false)
        }
        val details = shown<OemPlanDetailsFragment>(activity)
        details.mButtonSignUp.performClick()
        // Searches every fragment the manager holds, not only TestBackend.visibleFragments.
        assertTrue(TestBackend.waitUntil {
            activity.supportFragmentManager.fragments.any { it is OemSignUpNotEligibleFragment }
        })
    }

    /**
     * Reified so that `it is T` can be checked at run time. Fails with the type's simple name if
     * no visible T gets a view within the wait; otherwise returns the first visible T.
     */
    private inline fun <reified T> shown(activity: FragmentActivity): T {
        assertTrue("${T::class.simpleName} is shown", TestBackend.waitUntil {
            TestBackend.visibleFragments(activity).any { it is T && it.view != null }
        })
        return TestBackend.visibleFragments(activity).first { it is T } as T
    }

    private fun sheet(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.firstOrNull { it is PremiseSelectionBottomSheet && it.view != null }

    private fun picker(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentByTag("datePickerDialog") as DatePickerDialog?

    private fun firstOfferedDay(): Calendar {
        // Starts seven days after today in Asia/Singapore and skips Saturday (6) and Sunday (7).
        // For example, if the seventh day is a Saturday, the loop moves two days on to Monday.
        val first = java.time.LocalDate.now(java.time.ZoneId.of("Asia/Singapore")).plusDays(7)
        var day = first
        while (day.dayOfWeek.value > 5) day = day.plusDays(1)
        // LocalDate months run 1 to 12 and Calendar's run from 0, hence monthValue - 1; the time
        // of day stays that of now.
        return Calendar.getInstance().apply { set(day.year, day.monthValue - 1, day.dayOfMonth) }
    }
}

/** The signed-in user's plan screen, with the first plan the server prices for 350 kWh. */
internal fun planActivity(data: () -> Unit = {}): FragmentActivity {
    SignedIn.startFromLauncher(data = data)
    SignedIn.main()
    // The price request goes straight to the stub server with no token, for 350 kWh, the
    // consumption the details screen's bill figures are based on.
    val prices = Gson().fromJson(
        URL(StubServer.baseUrl() + "/priceplan/v2/plans/price?consumption=350").readText(),
        PricePlanResponseModel::class.java
    )
    // pricePlans!! and first() fail the test if the server prices no plan; the plan and the
    // regulated kWh price travel as the intent's extras.
    val intent = Intent().setClassName("sg.com.brilalor.spservices", OemRetailerPlanActivity::class.java.name)
        .putExtra("sg.com.brilalor.spservices.RetailerPlan", prices.pricePlans!!.first())
        .putExtra("sg.com.brilalor.spservices.RegulatedTariffPrice", prices.spKwhPrice)
    // setup() drives the activity through create, start and resume, so its fragments can be
    // searched right after.
    return Robolectric.buildActivity(OemRetailerPlanActivity::class.java, intent).setup().get()
}
