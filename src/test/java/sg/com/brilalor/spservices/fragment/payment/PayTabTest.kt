package sg.com.brilalor.spservices.fragment.payment

import app.util.formatCentsAsCurrency
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.TestBackend.texts
import sg.com.brilalor.spservices.activity.MainActivity
import sg.com.brilalor.spservices.fragment.PayTabFragmentV2
import stubs.server.StubServer

/**
 * The bill tab: signed in, the user opens the bill tab of MainActivity and sees what the stub
 * server says each of their accounts owes.
 */
@RunWith(RobolectricTestRunner::class)
class PayTabTest {

    @After
    fun stopServer() = TestBackend.stop()

    /** What the server's data says [account] owes, in cents (the sum of its bills; nothing paid yet). */
    private fun owedOnServer(account: String): Int =
        StubServer.store().section("bills").getAsJsonObject("accounts").getAsJsonObject(account)
            .getAsJsonArray("bills").sumOf { it.asJsonObject.get("amount").asInt }

    @Test
    fun billTabShowsWhatTheServerSaysIsOwed() {
        val main = SignedIn.mainActivity().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.action_bill

        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(main).any { it is PayTabFragmentV2 } })
        val tab = TestBackend.visibleFragments(main).first { it is PayTabFragmentV2 }
        val owed = owedOnServer("8001234567").formatCentsAsCurrency()
        assertTrue("the tab shows $owed", TestBackend.waitUntil { texts(tab.requireView()).contains(owed) })
    }
}
