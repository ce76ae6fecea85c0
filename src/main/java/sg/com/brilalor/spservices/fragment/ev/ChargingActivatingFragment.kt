/*
 * Shows a waiting screen while an EV charging order starts and hands every non-waiting outcome to
 * the host activity. onStart starts a Timer that repeatedly asks the shared activity-scoped view
 * model for the latest session. It also registers a local broadcast receiver for timeouts, and
 * onStop undoes both. Session updates from the view model go through processChargingState, which
 * refreshes the order id label and either keeps the progress views visible or notifies the host
 * listener. A stateMutable emission instead shows an error dialog that finishes the activity.
 */
package sg.com.brilalor.spservices.fragment.ev

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.activityViewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBindings
import androidx.core.os.bundleOf
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SectionBinding
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import app.logging.LogDispatcher
import app.logging.LogLevel
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.ev.ChargingSession
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.ChargingViewModel
import sg.com.brilalor.spservices.widget.SpTextView

/**
 * Fragment to display the progress state while an EV charging session is being activated.
 *
 * Polling is started in [onStart], and stopped in [onStop].
 *
 * The host context must implement [ChargingStateListener], which gets notified of any state change.
 */
@AndroidEntryPoint
class ChargingActivatingFragment :
    Hilt_ChargingActivatingFragment<SectionBinding>() {

    /**
     * Set only in onAttach from the host context and cleared in onDetach, so the null-safe calls
     * drop callbacks that arrive after detach.
     */
    private var mListener: ChargingStateListener? = null

    /** Polling timer */
    private var mPollingTimer: Timer? = null

    /**
     * Starts from the arguments, then each session update replaces it. It feeds the header label,
     * the screen tracking data and the timeout receiver's order match.
     */
    private var mOrderId: String? = null

    /**
     * Scoped to the activity, so the session data and polling results are shared with the host and
     * its other fragments.
     */
    override val viewModel: ChargingViewModel by activityViewModels()

    // Inflates the layout without attaching it and binds all required child views
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SectionBinding =
        inflate@{ inflater, parent, _ ->
            val view = inflater.inflate(R.layout.fragment_charging_activating, parent, false)
            // id always holds the view currently being looked up. When a lookup returns null, the
            // exception below names that exact view: if containerInitializing is found but
            // imageViewWaveAnimation is not, id is imageViewWaveAnimation.
            var id = R.id.containerInitializing
            val containerInitializing =
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.containerInitializing)
            if (containerInitializing != null) {
                id = R.id.imageViewWaveAnimation
                val imageViewWaveAnimation =
                    ViewBindings.findChildViewById<ImageView>(view, R.id.imageViewWaveAnimation)
                if (imageViewWaveAnimation != null) {
                    id = R.id.layoutWaveAnimation
                    val layoutWaveAnimation =
                        ViewBindings.findChildViewById<RelativeLayout>(view, R.id.layoutWaveAnimation)
                    if (layoutWaveAnimation != null) {
                        id = R.id.textViewHeaderInitializing
                        val textViewHeaderInitializing =
                            ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewHeaderInitializing)
                        if (textViewHeaderInitializing != null) {
                            id = R.id.textViewInitializing
                            val textViewInitializing =
                                ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewInitializing)
                            if (textViewInitializing != null) {
                                id = R.id.textViewOrderId
                                val textViewOrderId =
                                    ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewOrderId)
                                if (textViewOrderId != null) {
                                    // The layout root is cast to RelativeLayout, so a different
                                    // root type would throw ClassCastException here.
                                    return@inflate SectionBinding(
                                        view as RelativeLayout,
                                        containerInitializing,
                                        imageViewWaveAnimation,
                                        layoutWaveAnimation,
                                        textViewHeaderInitializing,
                                        textViewInitializing,
                                        textViewOrderId
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after one of the lookups above returned null.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

    /**
     * Kept as a single instance so that onStop unregisters the same object onStart registered.
     */
    private val mChargingTimedoutBroadcastReceiver = ChargingTimedoutBroadcastReceiver()

    override fun doBindings() {
        super.doBindings()
        setTitle(R.string.eva_title_initializing_charging)
        setHasOptionsMenu(true)
        // Shows the order id from the arguments before the first poll result arrives.
        showOrderId()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast at attach time rather than silently dropping state changes later.
        if (context !is ChargingStateListener) {
            throw RuntimeException("$context must implement ChargingStateListener")
        }
        mListener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments are logged, not fatal. mOrderId then stays null until the first
        // session update.
        if (arguments != null) {
            mOrderId = requireArguments().getString(KEY_ORDER_ID)
        } else {
            // Lazily creates the shared logger
            val logger = LogDispatcher.instance ?: run {
                // Double-checked locking: the second null check inside the lock stops two threads
                // from each creating a dispatcher, and the instance is read again afterwards.
                synchronized(LogDispatcher::class.java) {
                    if (LogDispatcher.instance == null) {
                        LogDispatcher.instance = LogDispatcher()
                    }
                }
                LogDispatcher.instance
            }
            logger?.log(TAG, "No args bundle found", LogLevel.ERROR)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The item id 1 must match the branch in onOptionsItemSelected.
        menu.add(Menu.NONE, 1, Menu.NONE, getString(R.string.help)).run {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Consumes the click by returning true after logging it and opening the FAQ.
            1 -> {
                viewModel.logClickEvent("EV Initializing Charge", "Help Button")
                viewModel.openAboutEvFaq()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDetach() {
        mListener = null
        super.onDetach()
    }

    override fun onStart() {
        super.onStart()

        // The first poll runs immediately, because the initial delay is zero.
        startPolling()

        LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(mChargingTimedoutBroadcastReceiver,
                    IntentFilter("sg.com.brilalor.spservices.ChargingTimedoutState"))
    }

    override fun onStop() {
        // A cancelled Timer cannot be scheduled again, so stopPolling also nulls it and the next
        // onStart creates a new one.
        stopPolling()

        LocalBroadcastManager.getInstance(requireContext())
                .unregisterReceiver(mChargingTimedoutBroadcastReceiver)
        super.onStop()
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        viewModel.run {
            // Null sessions are ignored, so the screen keeps its current state.
            chargingSessionMutable.observe(viewLifecycleOwner) { session ->
                if (session != null) {
                    processChargingState(session)
                }
            }
            loadingState.observe(viewLifecycleOwner, defaultErrorHandler)
            // Every emission is treated as a lost session, whatever its value.
            stateMutable.observe(viewLifecycleOwner) { handleChargingSessionLost() }
        }
    }

    override fun screenViewTrackData(): TrackData =
        TrackScreenViewHelper.screenViewBuilder("EV Initializing Charge Screen", "Electric Vehicle")
            .setExtraValues("eva_orderid", mOrderId ?: "")
            .setExtraValues("eva_user", viewModel.getUserType())
            .setExtraValues("eva_subscription", viewModel.getUserId())
            .build()

    /**
     * Processes a charging session update. If the status is neither WAITING nor INITIATED,
     * inform the [mListener] of the state change; otherwise make sure the progress views are shown.
     */
    private fun processChargingState(session: ChargingSession) {
        // Each update replaces the order id and refreshes the header text.
        mOrderId = session.orderId
        showOrderId()

        // For example, "CHARGING" goes to the listener while "WAITING" keeps the progress views. A
        // null status matches neither value, so the listener receives an empty status string.
        if ("WAITING" != session.status && "INITIATED" != session.status) {
            mListener?.run {
                onChargingStateChanged(session.status ?: "", session.orderId ?: "", true)
            }
        } else {
            // Only GONE views are switched to VISIBLE. INVISIBLE views are left as they are.
            if (binding.layoutContent.visibility == View.GONE) {
                binding.layoutContent.visibility = View.VISIBLE
            }
            if (binding.layoutHeader.visibility == View.GONE) {
                binding.layoutHeader.visibility = View.VISIBLE
            }
        }
    }

    private fun showOrderId() {
        binding.labelHeader.text =
                String.format(Locale.US, getString(R.string.order_id_data), mOrderId)
    }

    /**
     * Handle session lost event. Inform user with a dialog, then end the activity.
     */
    private fun handleChargingSessionLost() {
        showDialog(
                title = getString(R.string.oops),
                message = getString(R.string.generic_error),
                positiveText = getString(R.string.ok),
                onPositive = {
                    activity?.finish()
                })
    }

    private fun startPolling() {
        // Repeated onStart calls without onStop therefore reuse the running timer instead of
        // adding another.
        if (mPollingTimer == null) { // don't start multiple polling threads
            mPollingTimer = Timer().apply {
                // Tasks run on the Timer's own background thread, not the main thread. The
                // configured interval is in seconds: a value of 10 gives 10000 ms, while 0 or a
                // negative value gives 15000 ms.
                scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        viewModel.fetchLatestChargingSession()
                    }
                }, 0,
                viewModel.vmInjectionWrapper.appConfigManager.preferences.readInt("eva_config_activating_polling_interval").let {
                    // Configured in seconds; falls back to 15 seconds
                    if (it > 0) (it * 1000).toLong() else 15000L
                })
            }
        }
    }

    private fun stopPolling() {
        // Cancelling stops future runs, but a fetch already in progress may still complete.
        mPollingTimer?.cancel()
        mPollingTimer = null
    }

    /**
     * An inner class, so it can read the fragment's current mOrderId and mListener.
     */
    inner class ChargingTimedoutBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts without any extras are ignored.
            intent.extras?.let {
                val orderId = intent.getStringExtra("sg.com.brilalor.spservices.OrderId")
                // Only a timeout for the order this screen currently shows reaches the listener.
                // An intent carrying a different or missing order id is dropped.
                if (mListener != null && orderId != null && orderId == mOrderId) {
                    mListener?.run {
                        onChargingStateChanged("TIMEDOUT", orderId, true)
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "ChargingActivatingF"

        // Keys
        private const val KEY_ORDER_ID = "order_id"

        /**
         * A null orderId is still stored in the bundle. arguments is therefore non-null, and
         * onCreate takes the normal branch with mOrderId null rather than logging.
         */
        fun newInstance(orderId: String?): ChargingActivatingFragment =
            ChargingActivatingFragment().apply {
                arguments = bundleOf(KEY_ORDER_ID to orderId)
            }
    }
}
