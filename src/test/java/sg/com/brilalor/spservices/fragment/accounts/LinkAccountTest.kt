package sg.com.brilalor.spservices.fragment.accounts

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.startup.InitializationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.analytics.ScreenRoutes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.TestBackend.texts
import sg.com.brilalor.spservices.activity.LinkAccountFormActivity
import sg.com.brilalor.spservices.activity.ManageSharedUtilitiesActivity
import stubs.server.Store
import stubs.server.StubServer

/**
 * Link a utilities account (LINK_ACCOUNT_FORM_ACTIVITY): Bea, who owns no premise, taps Link
 * utilities account on manage utilities accounts and enters the account number, postal code and
 * NRIC of the unlinked premise at Bukit Timah Road (stubs/server/data.json session.unlinked_premises);
 * the server makes the premise hers and her profile lists it.
 */
@RunWith(RobolectricTestRunner::class)
class LinkAccountTest {

    @After
    fun stopServer() = TestBackend.stop()

    /**
     * Bea, signed in on her profile tab, opens manage utilities accounts, taps Link utilities account
     * and sends the form with [account] (the unlinked premise's by default), its NRIC and [postal];
     * the form's screen.
     */
    private fun formSent(postal: String, account: String = "8005550123"): Activity {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "sg.com.brilalor.spservices.androidx-startup")
        SignedIn.start(SignedIn.BEA, SignedIn.BEA_PASSWORD)
        main = SignedIn.main().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.action_profile

        val route = Intent().setClassName("sg.com.brilalor.spservices", ScreenRoutes.MANAGE_SHARED_UTILITIES_ACTIVITY)
        val manage = Robolectric.buildActivity(ManageSharedUtilitiesActivity::class.java, route).setup().get()
        manage.findViewById<View>(R.id.linkUtilitiesButton)!!.performClick()
        val formIntent = shadowOf(manage).nextStartedActivity
        assertEquals(ScreenRoutes.LINK_ACCOUNT_FORM_ACTIVITY, formIntent.component?.className)

        val form = Robolectric.buildActivity(LinkAccountFormActivity::class.java, formIntent).setup().get()
        form.findViewById<EditText>(R.id.editTextAccountNumber)!!.setText(account)
        form.findViewById<EditText>(R.id.editTextPostal)!!.setText(postal)
        form.findViewById<EditText>(R.id.editTextNric)!!.setText("567D")
        val next = form.findViewById<View>(R.id.buttonNext)!!
        assertTrue("valid details enable Next", TestBackend.waitUntil { next.isEnabled })
        TestBackend.waitUntil(300) // the app's click debounce
        next.performClick()
        return form
    }

    private lateinit var main: Activity

    private fun owner(): String? = Store.str(Store.find(StubServer.store().list("premises"), "id", "P-3001003", false), "owner")

    @Test
    fun linkingAnAccountAddsItsPremise() {
        val form = formSent("229876")

        assertTrue("the form closes once linked", TestBackend.waitUntil { form.isFinishing })
        assertEquals(Store.str(StubServer.store().userByEmail(SignedIn.BEA), "id"), owner())
        assertTrue("her profile lists the new premise", TestBackend.waitUntil {
            texts(main.window.decorView).any { it.contains("Bukit Timah Road") }
        } || throw AssertionError("the profile shows ${texts(main.window.decorView)}"))
    }

    @Test
    fun detailsThatDoNotMatchAreRefused() {
        val form = formSent("229999")

        val message = form.getString(R.string.utilities_error_account_details_message)
        assertTrue("the details error is shown", TestBackend.waitUntil {
            ShadowDialog.getLatestDialog()?.window?.decorView?.let { texts(it).contains(message) } == true
        })
        assertTrue("the form stays open", !form.isFinishing)
        assertEquals("the premise is still unlinked", null, owner())
    }

    /** An account that another user has linked (Alex's Tampines home) offers forgot password under its own label. */
    @Test
    fun anAlreadyLinkedAccountOffersForgotPassword() {
        val form = formSent("521123", "8001234567")

        val message = form.getString(R.string.utilities_error_account_already_linked_message)
        assertTrue("the already-linked dialog is shown", TestBackend.waitUntil {
            ShadowDialog.getLatestDialog()?.window?.decorView?.let { texts(it).contains(message) } == true
        })
        val dialog = ShadowDialog.getLatestDialog()!!
        assertEquals(form.getString(R.string.login_forgot_password),
            dialog.findViewById<android.widget.TextView>(R.id.buttonForgotPassword)!!.text.toString())
    }
}
