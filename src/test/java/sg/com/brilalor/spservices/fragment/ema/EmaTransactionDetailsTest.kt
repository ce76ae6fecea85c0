package sg.com.brilalor.spservices.fragment.ema

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend

/**
 * An EMA payout's details (EmaTransactionDetailsFragment; nothing in the app opens it yet, so the
 * test shows it over MainActivity): a blank payout id closes the screen's activity.
 */
@RunWith(RobolectricTestRunner::class)
class EmaTransactionDetailsTest {

    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun aBlankPayoutIdClosesTheScreen() {
        val main = SignedIn.mainActivity().get()
        main.showFragmentWithTransition(EmaTransactionDetailsFragment.newInstance(" "))
        assertTrue(TestBackend.waitUntil { main.isFinishing })
    }
}
