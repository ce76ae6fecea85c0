package sg.com.brilalor.spservices.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.injection.HiltActivityBase
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.ev.ChargingActivatingFragment
import sg.com.brilalor.spservices.fragment.ev.ChargingAwaitingUnplugFragment
import sg.com.brilalor.spservices.fragment.ev.ChargingEndedFragment
import sg.com.brilalor.spservices.fragment.ev.ChargingFailedFragment
import sg.com.brilalor.spservices.fragment.ev.ChargingInProgressFragment
import sg.com.brilalor.spservices.fragment.ev.ChargingStateListener
import sg.com.brilalor.spservices.fragment.ev.EvMaintenanceFragment
import sg.com.brilalor.spservices.viewmodel.ChargingViewModel

/**
 * The state of a charging session (ScreenRoutes.EV_CHARGING_STATE_ACTIVITY), opened after a charge
 * starts (extras Status and OrderId) and from the charge-session push. It shows the screen of the
 * session's status; each screen polls the session and reports a new status back through
 * [ChargingStateListener], which swaps in the screen of that status. While EV is under maintenance (the
 * view model's checkAppStatus) the EV maintenance screen shows.
 */
class EvChargingStateActivity : HiltActivityBase(), ChargingStateListener {

    private var shownStatus: String? = null

    override fun inject() {
        (generatedComponent() as EvChargingStateActivity_GeneratedInjector).injectEvChargingStateActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EvMaintenanceFragment.showOnMaintenance(this, ViewModelProvider(this)[ChargingViewModel::class.java])
        // After recreation the fragment manager restores the screen that was shown.
        if (savedInstanceState == null) {
            onChargingStateChanged(
                intent.getStringExtra(EXTRA_STATUS),
                intent.getStringExtra(EXTRA_ORDER_ID),
                false
            )
        }
    }

    override fun onChargingStateChanged(status: String?, orderId: String?, fromApi: Boolean) {
        val screen = screenOf(status)
        // A status that maps to the screen already shown keeps it.
        if (screen == shownStatus) {
            return
        }
        shownStatus = screen
        val fragment: Fragment = when (screen) {
            ACTIVATING -> ChargingActivatingFragment.newInstance(orderId)
            CHARGING -> ChargingInProgressFragment.newInstance(orderId)
            STOPPED -> ChargingAwaitingUnplugFragment.newInstance(orderId)
            COMPLETED -> ChargingEndedFragment.newInstance(orderId)
            else -> ChargingFailedFragment.newInstance(orderId)
        }
        // The states replace each other: back leaves the activity rather than going to an earlier
        // state of the session.
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, fragment)
            .commitAllowingStateLoss()
    }

    private fun screenOf(status: String?): String = when (status) {
        null, "", "INITIATED", "WAITING" -> ACTIVATING
        "CHARGING" -> CHARGING
        "STOPPED" -> STOPPED
        "COMPLETED", "REFUNDED" -> COMPLETED
        else -> FAILED
    }

    companion object {
        const val EXTRA_STATUS = "sg.com.brilalor.spservices.Status"
        const val EXTRA_ORDER_ID = "sg.com.brilalor.spservices.OrderId"

        private const val ACTIVATING = "INITIATED"
        private const val CHARGING = "CHARGING"
        private const val STOPPED = "STOPPED"
        private const val COMPLETED = "COMPLETED"
        private const val FAILED = "FAILED"
    }
}
