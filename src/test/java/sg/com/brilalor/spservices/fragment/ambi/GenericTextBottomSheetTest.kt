/*
 * Shows GenericTextBottomSheetWithSpannable over a signed-in MainActivity and inspects its
 * inflated view. Each test builds the sheet through newInstance with string resource ids, shows
 * it, then idles the main looper so the fragment transaction commits and requireView succeeds. The
 * first test gives a title, text and contact line, and checks the resolved strings, the single
 * clickable span in the contact line and the close button. The second gives only a title with
 * displayDivider off.
 */
package sg.com.brilalor.spservices.fragment.ambi

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend

/**
 * The text bottom sheet (nothing of the first commit opens it yet), shown over MainActivity: it
 * shows the title, text and contact line it is given, the contact line's link runs its listener,
 * the close button dismisses it; a text or contact line of 0 and no divider hide those views.
 */
@RunWith(RobolectricTestRunner::class)
class GenericTextBottomSheetTest {

    /**
     * Runs after each test so the backend that the sign-in used is stopped.
     */
    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun showsItsTextsAndTheLinkRunsTheListener() {
        val main = SignedIn.mainActivity().get()
        // Counts listener calls, so the test can check that the link fires the listener exactly
        // once.
        var linked = 0
        val sheet = GenericTextBottomSheetWithSpannable.newInstance(
            R.string.ev_idle_fee_faq_title, R.string.ev_idle_fee_view_chargers, R.string.ev_idle_fee_faq_link
        ).apply { setListener { linked++ } }
        sheet.show(main.supportFragmentManager, GenericTextBottomSheetWithSpannable.TAG)
        // show commits asynchronously; idling runs the transaction and view creation before
        // requireView is called.
        ShadowLooper.idleMainLooper()
        val view = sheet.requireView()

        assertEquals("Idle fee FAQ", text(view, R.id.textViewTitle))
        assertEquals("View chargers", text(view, R.id.textViewHelpDesc))
        val contact = view.findViewById<TextView>(R.id.textViewContact)!!
        assertEquals("Read the idle fee FAQ", contact.text.toString())
        // With displayDivider left at its default, the divider is expected to be visible.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.divider)!!.visibility)

        (contact.text as Spanned).getSpans(0, contact.text.length, ClickableSpan::class.java).single().onClick(contact)
        // The span's onClick was called directly above; single() throws if the contact text
        // carries no ClickableSpan or more than one.
        assertEquals(1, linked)

        view.findViewById<View>(R.id.imageViewClose)!!.performClick()
        // The dismissal also completes on the main looper, so the looper is idled before isAdded
        // is checked.
        ShadowLooper.idleMainLooper()
        assertFalse(sheet.isAdded)
    }

    @Test
    fun noTextNoContactAndNoDividerHideThoseViews() {
        val main = SignedIn.mainActivity().get()
        // Only the title id is given, so the text and contact arguments take their defaults, which
        // the asserts below expect to hide both views.
        val sheet = GenericTextBottomSheetWithSpannable.newInstance(R.string.ev_idle_fee_faq_title, displayDivider = false)
        sheet.show(main.supportFragmentManager, GenericTextBottomSheetWithSpannable.TAG)
        ShadowLooper.idleMainLooper()
        val view = sheet.requireView()

        assertEquals("Idle fee FAQ", text(view, R.id.textViewTitle))
        assertEquals(View.GONE, view.findViewById<View>(R.id.textViewHelpDesc)!!.visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.textViewContact)!!.visibility)
        // Only checks that the divider is not VISIBLE, so GONE and INVISIBLE both pass.
        assertTrue(view.findViewById<View>(R.id.divider)!!.visibility != View.VISIBLE)
    }

    /**
     * The view's text as a String; !! fails at once if the id is not in the sheet's layout.
     */
    private fun text(view: View, id: Int) = view.findViewById<TextView>(id)!!.text.toString()
}
