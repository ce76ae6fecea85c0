package sg.com.brilalor.spservices.fragment.ev

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentChargingInProgressBinding
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import app.util.ViewUtils.setOnClick
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.ev.ChargingSession
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.ChargingViewModel

/**
 * A charging session in progress: polls the latest session (the live data the activating and
 * awaiting-unplug screens of the same activity share, so each screen starts from the newest state),
 * shows the energy charged so far and lets the user stop charging. Any status other than CHARGING
 * is handed to the host ([ChargingStateListener]), which shows the screen of that state.
 */
@AndroidEntryPoint
class ChargingInProgressFragment : Hilt_ChargingInProgressFragment<FragmentChargingInProgressBinding>() {

    override val viewModel: ChargingViewModel by activityViewModels()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentChargingInProgressBinding =
        FragmentChargingInProgressBinding::inflate

    private var mListener: ChargingStateListener? = null
    private var mOrderId: String? = null
    private var mPollingTimer: Timer? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mListener = context as? ChargingStateListener
            ?: throw RuntimeException("$context must implement ChargingStateListener")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mOrderId = arguments?.getString(KEY_ORDER_ID)
    }

    override fun onDetach() {
        mListener = null
        super.onDetach()
    }

    override fun doBindings() {
        super.doBindings()
        setTitle(R.string.ev_charging_in_progress_title)
        binding.textViewOrderId.text = String.format(Locale.US, getString(R.string.order_id_data), mOrderId)
        binding.buttonStopCharging.setOnClick {
            viewModel.logClickEvent("EV Charging", "Stop Charging Button")
            // Disabled until the stop request has answered, so it is sent once.
            binding.buttonStopCharging.isEnabled = false
            viewModel.stopChargingSession(mOrderId)
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        viewModel.chargingSessionMutable.observe(viewLifecycleOwner) { session ->
            session?.let { processChargingState(it) }
        }
        // The stop request answered with the order's status: the session is read again, and the
        // state it carries decides the next screen.
        viewModel.eventsMutable.observe(viewLifecycleOwner) {
            viewModel.fetchLatestChargingSession()
        }
        viewModel.loadingState.observe(viewLifecycleOwner, defaultErrorHandler)
    }

    override fun onStart() {
        super.onStart()
        startPolling()
    }

    override fun onStop() {
        stopPolling()
        super.onStop()
    }

    override fun screenViewTrackData(): TrackData =
        TrackScreenViewHelper.screenViewBuilder("EV Charging In Progress Screen", "Electric Vehicle")
            .setExtraValues("eva_orderid", mOrderId ?: "")
            .setExtraValues("eva_user", viewModel.getUserType())
            .setExtraValues("eva_subscription", viewModel.getUserId())
            .build()

    private fun processChargingState(session: ChargingSession) {
        if (session.orderId != null && session.orderId != mOrderId) {
            return
        }
        if ("CHARGING" == session.status) {
            binding.buttonStopCharging.isEnabled = true
            binding.textViewChargedAmt.text = session.kwh?.takeIf { it.isNotBlank() }
                ?.let { "$it ${getString(R.string.kwh)}" } ?: getString(R.string.dashes)
        } else {
            mListener?.onChargingStateChanged(session.status ?: "", session.orderId ?: mOrderId ?: "", true)
        }
    }

    private fun startPolling() {
        // One timer at a time; it is dropped in onStop and made again in onStart.
        if (mPollingTimer == null) {
            mPollingTimer = Timer().apply {
                scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        // The request sets the view model's state, which the main thread owns.
                        mainHandler.post { viewModel.fetchLatestChargingSession() }
                    }
                }, 0, viewModel.getPollingInterval())
            }
        }
    }

    private fun stopPolling() {
        mPollingTimer?.cancel()
        mPollingTimer = null
        mainHandler.removeCallbacksAndMessages(null)
    }

    companion object {
        private const val KEY_ORDER_ID = "order_id"

        fun newInstance(orderId: String?): ChargingInProgressFragment =
            ChargingInProgressFragment().apply {
                arguments = bundleOf(KEY_ORDER_ID to orderId)
            }
    }
}
