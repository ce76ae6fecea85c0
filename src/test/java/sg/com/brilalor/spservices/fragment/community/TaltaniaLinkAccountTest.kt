/*
 * Drives the account link flow against the stub server. The test seeds a GreenUP account that has
 * points but no taltaniaId, claims a reward from the details screen, and follows the started
 * LinkTaltaniaAccountActivity through its connect fragment and its OTP verify fragment.
 * sendCodeAndEnter is shared by both tests: it fills in the number and the terms, then reads the
 * code the stub recorded through RecHandlers.lastOtp. This lets each test enter that code
 * unchanged or altered. The result is checked in two places: the activity's finish and result
 * code, and the taltaniaId field in the stub's store.
 */
package sg.com.brilalor.spservices.fragment.community

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonObject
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
import sg.com.brilalor.spservices.activity.LinkTaltaniaAccountActivity
import sg.com.brilalor.spservices.activity.MainActivity
import sg.com.brilalor.spservices.activity.TaltaniaRewardsActivity
import stubs.server.RecHandlers
import stubs.server.Store
import stubs.server.StubServer

/**
 * A Taltania reward's claim by a user with no linked Taltania account opens the account link
 * (LinkTaltaniaAccountActivity): the mobile number and the terms send an SMS code, and the code
 * verified on the next page links the account on the server, which the details then read.
 */
@RunWith(RobolectricTestRunner::class)
class TaltaniaLinkAccountTest {

    /**
     * This id is the key for the seeded account, the OTP lookup and the store checks, so all three
     * refer to the same user.
     */
    private val userId = "auth0|stub0000000000000000001"

    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun aClaimWithoutALinkedAccountLinksItAfterTheSmsCode() {
        // The store is seeded after the launcher sign-in and before MainActivity is built.
        SignedIn.startFromLauncher()
        // The account gets 150 points and no taltaniaId.
        StubServer.store().section("greenup").add("accounts", JsonObject().apply {
            add(userId, JsonObject().apply { addProperty("points", 150) })
        })
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent()
            .setClassName("sg.com.brilalor.spservices", MainActivity::class.java.name)).setup().get()
        val rewards = openTaltaniaRewardsFromProfile(main)
        val page = TestBackend.visibleFragments(rewards).first { it is TaltaniaRewardsFragment }.requireView()
        assertTrue(TestBackend.waitUntil { GreenUpApp.texts(page).contains("\$5 off EV charging") })
        TestBackend.shown(page, "\$5 off EV charging")!!.let { TestBackend.clickable(it) }.performClick()
        // Robolectric records started activities but does not launch them, so the details activity
        // is built from the captured intent.
        val details = Robolectric.buildActivity(TaltaniaRewardsActivity::class.java, shadowOf(rewards).nextStartedActivity!!).setup().get()
        assertTrue(TestBackend.waitUntil {
            TestBackend.visibleFragments(details).any { it is TaltaniaRewardDetailsFragment && it.view != null }
        })
        val detailsView = TestBackend.visibleFragments(details).first { it is TaltaniaRewardDetailsFragment }.requireView()
        val claim = detailsView.findViewById<Button>(R.id.buttonRedeem)!!
        // The test waits for both the enabled button and the instruction text, so the click comes
        // after the details have loaded.
        assertTrue(TestBackend.waitUntil { claim.isEnabled && GreenUpApp.texts(detailsView).contains("Pick the voucher when you start charging.") })
        claim.performClick()

        var intent: Intent? = null
        // The lambda assigns intent as a side effect. Polling is needed because the start may only
        // be recorded after the claim's work has run.
        assertTrue(TestBackend.waitUntil { intent = shadowOf(details).nextStartedActivity; intent != null })
        // On failure, the message prints the whole intent, which shows which screen the claim
        // started instead.
        assertEquals(intent.toString(), LinkTaltaniaAccountActivity::class.java.name, intent!!.component?.className)
        val link = Robolectric.buildActivity(LinkTaltaniaAccountActivity::class.java, intent).setup().get()
        // The identity lambda enters the code exactly as the stub recorded it.
        val button = sendCodeAndEnter(link) { it }

        assertTrue(button.isEnabled)
        TestBackend.waitUntil(300)
        button.performClick()

        assertTrue(TestBackend.waitUntil { link.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(link).resultCode)
        // The lookup follows greenup, then accounts, then userId. The expected id ends with
        // "98765432", the mobile number typed in sendCodeAndEnter.
        val account = Store.obj(Store.obj(StubServer.store().section("greenup"), "accounts"), userId)
        assertEquals("TAL-98765432", Store.str(account, "taltaniaId"))
    }

    @Test
    fun aWrongCodeShowsTheAppsMessageAndLinksNothing() {
        SignedIn.startFromLauncher()
        // There is no claim in this test: the link activity is built directly with only a
        // MerchantID extra, and no account is seeded.
        val link = Robolectric.buildActivity(LinkTaltaniaAccountActivity::class.java, Intent()
            .putExtra("sg.com.brilalor.spservices.MerchantID", "M-SPEV")).setup().get()
        // This always picks a code that differs from the sent one: "111111" if the stub sent
        // "000000", otherwise "000000".
        val button = sendCodeAndEnter(link) { sent -> if (sent == "000000") "111111" else "000000" }
        TestBackend.waitUntil(300)
        button.performClick()

        val error = TestBackend.visibleFragments(link).first { it is TaltaniaVerifyOtpFragment }.requireView()
            .findViewById<TextView>(R.id.textViewOtpErrorMessage)!!
        assertTrue(TestBackend.waitUntil { error.isShown && error.text.toString() == "The code is incorrect. Please try again." })
        assertTrue(!link.isFinishing)
        val account = Store.obj(Store.obj(StubServer.store().section("greenup"), "accounts"), userId)
        // account can be null because this test never seeds accounts. The ?.let also yields null
        // in that case, so the check passes whether the account is missing or only lacks a
        // taltaniaId.
        assertEquals(null, account?.let { Store.str(it, "taltaniaId") })
    }

    /** Types the number, accepts the terms, sends the code, types [code] of the sent one on the verify page: its button. */
    private fun sendCodeAndEnter(link: Activity, code: (String) -> String): Button {
        // The test waits for the fragment's view and not just the fragment, because requireView
        // below throws until the view exists.
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(link).any { it is TaltaniaAccountConnectFragment && it.view != null } })
        val connect = TestBackend.visibleFragments(link).first { it is TaltaniaAccountConnectFragment }.requireView()
        connect.findViewById<EditText>(R.id.editTextMobileNumber)!!.setText("98765432")
        connect.findViewById<CheckBox>(R.id.checkBoxTerms)!!.isChecked = true
        val send = connect.findViewById<Button>(R.id.buttonSendOtp)!!
        // The send button is polled until it turns enabled after the number and the terms checkbox
        // are set.
        assertTrue(TestBackend.waitUntil { send.isEnabled })
        send.performClick()

        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(link).any { it is TaltaniaVerifyOtpFragment && it.view != null } })
        val verify = TestBackend.visibleFragments(link).first { it is TaltaniaVerifyOtpFragment }.requireView()
        // The !! fails the test if the stub recorded no code for this user and number.
        verify.findViewById<EditText>(R.id.editTextOtp)!!.setText(code(RecHandlers.lastOtp(userId, "98765432")!!))
        return verify.findViewById<Button>(R.id.buttonVerifyOtp)!!
    }
}
