package sg.com.brilalor.spservices.fragment.tengah

import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.Assert.assertTrue
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.MainActivity
import sg.com.brilalor.spservices.viewmodel.tengah.TengahFcuListViewModel

/** The home tab as Alex finds it on his Tengah home, where the MyTengah card shows. */
object TengahHome {

    /** Starts the app, signs Alex in and picks the Tengah home: the main activity. */
    fun main(): MainActivity {
        SignedIn.startFromLauncher()
        val main = SignedIn.main().get()
        val utilities = ViewModelProvider(main)[TengahFcuListViewModel::class.java].utilitiesProvider
        assertTrue(TestBackend.waitUntil { utilities.utilityAccount.value?.peekData()?.premises?.size == 2 })
        utilities.selectPremise(utilities.utilityAccount.value!!.peekData()!!.premises!!.first { it.id == "P-3001002" })
        return main
    }

    /** [main], its home tab pulled down so that the MyTengah card shows for the Tengah home. */
    fun withMyTengahCard(): MainActivity {
        val main = main()
        // The home tab re-checks the premise for its MyTengah card on the next maintenance-state
        // update: the user pulls the home tab down (its refresh listener; the pull's animation
        // does not run under Robolectric), which fetches the app's status again.
        TestBackend.waitUntil(500)
        val pull = main.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)!!
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(pull) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        return main
    }
}
