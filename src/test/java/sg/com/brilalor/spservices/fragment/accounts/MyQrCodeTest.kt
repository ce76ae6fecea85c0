package sg.com.brilalor.spservices.fragment.accounts

import android.content.Intent
import androidx.databinding.DataBindingUtil
import app.databinding.ProfileBaseBinding
import org.junit.After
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
import sg.com.brilalor.spservices.activity.MyQRCodePremiseSharingActivity
import sg.com.brilalor.spservices.fragment.premise.MyQRCodePremiseSharingFragment

/**
 * My QR code (MY_QR_CODE_PREMISE_SHARING_ACTIVITY): the profile header's My QR code opens the
 * screen, which asks for the short link of the user's sharing link. Under Robolectric neither
 * Google Play services nor HMS is present, so the app makes no request and says so.
 */
@RunWith(RobolectricTestRunner::class)
class MyQrCodeTest {

    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun myQrCodeOpensFromTheProfile() {
        val (main, tab) = SignedIn.profileTab()

        DataBindingUtil.getBinding<ProfileBaseBinding>(tab.requireView())!!.includedHeader.valueText.performClick()
        val started = mutableListOf<Intent>()
        assertTrue("My QR code is started", TestBackend.waitUntil {
            generateSequence { shadowOf(main).nextStartedActivity }.toCollection(started)
            started.any { it.component?.className == MyQRCodePremiseSharingActivity::class.java.name }
        })
        val next = started.first { it.component?.className == MyQRCodePremiseSharingActivity::class.java.name }

        val screen = Robolectric.buildActivity(MyQRCodePremiseSharingActivity::class.java, next).setup().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(screen).any { it is MyQRCodePremiseSharingFragment } })
        assertTrue("no link service: the error is shown", TestBackend.waitUntil {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { texts(it) }
                ?.contains(screen.getString(R.string.get_dynamic_url_gms_hms_unavailable)) == true
        })
    }
}
