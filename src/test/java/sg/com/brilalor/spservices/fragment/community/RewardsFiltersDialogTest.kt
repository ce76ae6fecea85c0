/*
 * Shows RewardsFiltersDialogFragment over the main activity with two options, of which only "Food"
 * starts checked, and checks its "All Locations" row and its Apply result. The listener stores the
 * applied list in a local variable. The analytics tracker is taken from the view model of the
 * opened CommunityFragment. ShadowLooper.idleMainLooper runs pending main-thread work after show
 * and after the click, so the dialog's view and checkbox states are current before each assertion.
 */
package sg.com.brilalor.spservices.fragment.community

import android.view.View
import android.widget.CheckBox
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.model.CheckBoxSelectionItem

/**
 * The rewards' filter dialog (nothing of the first commit opens it yet), shown over the GreenUP
 * tab: "All Locations" is checked only while every option is; checking it checks them all, and
 * Apply hands the checked options, without "All Locations", to its listener.
 */
@RunWith(RobolectricTestRunner::class)
class RewardsFiltersDialogTest {

    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun allLocationsChecksEveryOptionAndApplyHandsThemOn() {
        val main = GreenUpApp.mainActivity()
        val community = GreenUpApp.openTab(main) { it is CommunityFragment } as CommunityFragment
        // This stays null until Apply calls the listener, and the !! at the end fails the test if
        // that never happens.
        var applied: List<CheckBoxSelectionItem>? = null
        val dialog = RewardsFiltersDialogFragment.newInstance(
            listOf(CheckBoxSelectionItem("Food", true), CheckBoxSelectionItem("Retail", false))
        ).apply {
            setOnSelectedListener { applied = it }
            setAnalyticsTracker(community.viewModel.vmInjectionWrapper.analyticsTracker)
        }
        dialog.show(main.supportFragmentManager, RewardsFiltersDialogFragment.TAG)
        ShadowLooper.idleMainLooper()
        val view = dialog.requireView()
        // Empty texts are filtered out, so the expected order covers only the labelled views: the
        // header, "All Locations" ahead of the two options, then the button.
        assertEquals(listOf("Filter and sort", "All Locations", "Food", "Retail", "Apply"), GreenUpApp.texts(view).filter { it.isNotEmpty() })
        assertFalse(checkBox(view, "All Locations").isChecked)

        checkBox(view, "All Locations").performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(checkBox(view, "Retail").isChecked)
        view.findViewById<View>(R.id.applyButton)!!.performClick()

        assertEquals(listOf("Food", "Retail"), applied!!.map { it.text })
    }

    /**
     * Finds the view in the recycler list that shows [text], steps up to its parent row and
     * returns that row's checkbox. Each !! fails the test if the text, the row or the checkbox is
     * missing.
     */
    private fun checkBox(view: View, text: String): CheckBox =
        (TestBackend.shown(view.findViewById<View>(R.id.recyclerView)!!, text)!!.parent as View).findViewById<CheckBox>(R.id.checkboxSelection)!!
}
