/*
 * Shows a charging session that has stopped and is waiting for the vehicle to be unplugged, using
 * a ChargingViewModel shared with the activity. While started, a Timer polls the view model, and a
 * local broadcast receiver reacts to completion broadcasts for the current order. Each non-null
 * session the view model publishes goes through processChargingState. A STOPPED session fills in
 * the charged energy, end time and idle-fee message; any other status is passed to the attaching
 * context as a ChargingStateListener. onAttach must succeed first, onCreate reads the order id,
 * and onStart/onStop start and undo the animation, polling and receiver registration as a pair.
 */
package sg.com.brilalor.spservices.fragment.ev

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.TypefaceSpan
import android.graphics.Typeface
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.event.EventObserver
import app.logging.LogDispatcher
import app.logging.LogLevel
import sg.com.brilalor.spservices.R
import app.databinding.FragmentChargingAwaitingUnplugBinding
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.CustomTypefaceForSpan
import sg.com.brilalor.spservices.model.ev.ChargingSession
import sg.com.brilalor.spservices.viewmodel.ChargingViewModel
import app.util.DateTextUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class ChargingAwaitingUnplugFragment : Hilt_ChargingAwaitingUnplugFragment() {
    /**
     * Created once with the fragment, so the same instance that onStart registers is the one
     * onStop unregisters.
     */
    private val mChargingStateChangedReceiver: BroadcastReceiver = ChargingStateChangedReceiver()
    /**
     * Rebinds from requireView on every access, so it only works while the view exists and throws
     * before onCreateView or after onDestroyView.
     */
    private val binding get() = FragmentChargingAwaitingUnplugBinding.bind(requireView())
    /**
     * Scoped to the activity, so session data and polling state are shared with other fragments of
     * the same activity.
     */
    override val viewModel: ChargingViewModel by activityViewModels()
    private var mListener: ChargingStateListener? = null
    /**
     * Starts from the arguments and is replaced by the orderId of every processed session;
     * broadcasts are acted on only when their order id equals it.
     */
    private var mOrderId: String? = null
    /**
     * Non-null only between startPolling and stopPolling; the null check there keeps a second
     * Timer from being started.
     */
    private var mPollingTimer: Timer? = null
    private var mWaveAnimation: AnimatedVectorDrawable? = null

    /**
     * The dialog's positive action finishes the hosting activity, so the user cannot stay on a
     * screen whose session is gone.
     */
    private fun handleChargingSessionLost() {
        val title = getString(R.string.oops)
        val message = getString(R.string.generic_error)
        val actionText = getString(R.string.ok)
        showDialog(
            title,
            message,
            positiveText = actionText,
            onPositive = {
                activity?.finish()
            }
        )
    }

    private fun processChargingState(result: ChargingSession) {
        mOrderId = result.orderId
        showOrderId()

        if ("STOPPED" == result.status) {
            mOrderId = result.orderId
            // A null or blank kwh leaves the charged-amount text unchanged; whitespace is stripped
            // first, so " 12.5 " becomes "12.5".
            result.kwh?.takeIf { it.isNotBlank() }?.let { kwh ->
                kwh.replace(Regex("\\s"), "").let {
                    // A negative reading is shown as dashes instead of a styled amount.
                    if (!it.startsWith("-")) {
                        // charged amount in a larger medium font, followed by the unit
                        val chargedAmount = SpannableString(it + " " + getString(R.string.kwh))
                        // Used only to carry font, size, colour and range; the range 0 to
                        // it.length covers just the number, so for "12.5" indices 0..4 are styled
                        // and the space and unit stay plain.
                        val span = CustomTypefaceForSpan(
                            requireContext(),
                            MEDIUM_FONT_PATH,
                            MEDIUM_SIZE,
                            R.color.gunmetal,
                            0,
                            it.length
                        )
                        // getFont can return null, in which case the span falls back to
                        // Typeface.DEFAULT.
                        val typeface = ResourcesCompat.getFont(span.context, span.fontFamily)
                        chargedAmount.setSpan(
                            TypefaceSpan(typeface ?: Typeface.DEFAULT),
                            span.startIndex,
                            span.endIndex,
                            0
                        )
                        chargedAmount.setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(span.context, span.foregroundColor)),
                            span.startIndex,
                            span.endIndex,
                            0
                        )
                        chargedAmount.setSpan(
                            RelativeSizeSpan(span.size),
                            span.startIndex,
                            span.endIndex,
                            0
                        )
                        binding.textViewChargedAmt.text = chargedAmount
                    } else {
                        binding.textViewChargedAmt.text = getString(R.string.dashes)
                    }
                }
            }
            binding.textViewHeader.text = getString(R.string.time)
            // Locale.US keeps the AM/PM marker in English whatever the device language is.
            val hourFormatter = SimpleDateFormat("h:mm a", Locale.US)
            // With no end time the line is blanked rather than left at its previous text.
            binding.textViewEndTime.text = result.endDatetime?.let {
                viewModel.stringProvider.getStringFormatted(
                    R.string.charging_end_time,
                    hourFormatter.format(it)
                )
            } ?: ""

            val gracePeriod = result.idleFee?.gracePeriod
            // Three outcomes: no grace period gives no_idle_fee, now at or before the grace end
            // gives within_grace_period with the end time, and later gives beyond_grace_period.
            binding.textViewIdleFeeMsg.text = if (gracePeriod != null) {
                // If the end time cannot be parsed, 0 is used, so the current time is always later
                // and the beyond-grace message is chosen.
                val graceEnd = DateTextUtils.parseDate(
                    gracePeriod.endTime,
                    "yyyy-MM-dd'T'HH:mm:ss'Z'"
                )?.time ?: 0L
                (if (Date().time <= graceEnd) {
                    // Should the formatted string come back null, the elvis below falls back to
                    // no_idle_fee.
                    viewModel.stringProvider.getStringFormatted(
                        R.string.within_grace_period,
                        DateTextUtils.reformatUtcString(
                            gracePeriod.endTime,
                            "yyyy-MM-dd'T'HH:mm:ss'Z'",
                            "h:mm a"
                        )
                    )
                } else {
                    viewModel.stringProvider.getString(R.string.beyond_grace_period)
                }) ?: viewModel.stringProvider.getString(R.string.no_idle_fee)
            } else {
                viewModel.stringProvider.getString(R.string.no_idle_fee)
            }
            // Runs for every STOPPED update observed, so repeated polls log the screen view again.
            trackScreenView(result)
        } else {
            // Null status or orderId are sent as empty strings; the listener decides which screen
            // follows.
            mListener?.onChargingStateChanged(
                result.status ?: "", result.orderId ?: "",
                true
            )
        }
    }

    private fun showOrderId() {
        binding.textViewOrderId.text = String.format(
            Locale.US, getString(R.string.order_id_data),
            mOrderId
        )
    }

    /**
     * The first fetch runs immediately (delay 0) and then every getPollingInterval() milliseconds,
     * on the Timer's own background thread rather than the main thread.
     */
    private fun startPolling() {
        if (mPollingTimer == null) {
            mPollingTimer = Timer().apply {
                scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        viewModel.fetchLatestChargingSession()
                    }
                }, 0, viewModel.getPollingInterval().toLong())
            }
        }
    }

    /**
     * A cancelled Timer cannot be rescheduled, so clearing the field lets the next startPolling
     * create a new one.
     */
    private fun stopPolling() {
        mPollingTimer?.cancel()
        mPollingTimer = null
    }

    /**
     * Repeats processChargingState's grace-period comparison, so an unparseable end time is
     * reported as after the grace period.
     */
    private fun trackScreenView(result: ChargingSession) {
        val gracePeriod = result.idleFee?.gracePeriod
        viewModel.trackScreenView(
            TrackScreenViewHelper.screenViewBuilder(
                "EV Charging Ended Screen",
                "Electric Vehicle"
            )
                .setExtraValues(
                    "idle_type",
                    if (gracePeriod != null) {
                        val graceEnd = DateTextUtils.parseDate(
                            gracePeriod.endTime,
                            "yyyy-MM-dd'T'HH:mm:ss'Z'"
                        )?.time ?: 0L
                        if (Date().time <= graceEnd) {
                            "with idle fee - within grace period"
                        } else {
                            "with idle fee - after grace period"
                        }
                    } else {
                        "without idle fee"
                    }
                ).build())
    }

    /**
     * Called from the receiver for a matching completion broadcast; when isEvaEnabled is true the
     * new state arrives through the observer, otherwise COMPLETED is reported straight to the
     * listener.
     */
    private fun updateChargingStatus(orderId: String) {
        viewModel.run {
            if (isEvaEnabled()) {
                fetchLatestChargingSession()
            } else {
                mListener?.onChargingStateChanged("COMPLETED", orderId, true)
            }
        }
    }

    /**
     * The wave drawable is null if the image is not an AnimatedVectorDrawable, and then onStart
     * and onStop skip it; the order id from the arguments is shown before the first poll returns.
     */
    override fun doBindings() {
        super.doBindings()
        setTitle("")

        // setup charging wave
        mWaveAnimation = binding.imageViewWaveAnimation.drawable as? AnimatedVectorDrawable

        showOrderId()
        setHasOptionsMenu(true)
    }

    override val containerLayoutId = R.layout.fragment_charging_awaiting_unplug

    /**
     * Supplies no extras when default view models are created for this fragment.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    /**
     * Fails at once if the context cannot receive state changes, since processChargingState and
     * updateChargingStatus report through mListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ChargingStateListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement ChargingStateListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are null only when the fragment was not built by newInstance; then mOrderId
        // stays null until the first session arrives.
        if (arguments != null) {
            mOrderId = requireArguments().getString(KEY_ORDER_ID)
        } else {
            // shared log dispatcher, created on first use
            val dispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                if (LogDispatcher.instance == null) {
                    LogDispatcher.instance = LogDispatcher()
                }
                LogDispatcher.instance
            }
            dispatcher?.log(TAG, "No args bundle found", LogLevel.ERROR)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears items contributed elsewhere so only the help menu is shown.
        menu.clear()
        inflater.inflate(R.menu.help_menu, menu)
    }

    override fun onDetach() {
        mListener = null
        super.onDetach()
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.action_help -> {
            viewModel.openAboutEvFaq()
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()

        mWaveAnimation?.start()
        startPolling()

        activity?.let {
            // Both actions are registered, but onReceive acts only on ChargingCompletedState.
            LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
                mChargingStateChangedReceiver,
                IntentFilter().apply {
                    addAction("sg.com.brilalor.spservices.ChargingCompletedState")
                    addAction("sg.com.brilalor.spservices.StopChargingRejected")
                })
        }
    }

    /**
     * Mirrors onStart so no polling or broadcast handling happens while the fragment is not
     * visible.
     */
    override fun onStop() {
        mWaveAnimation?.stop()
        stopPolling()

        activity?.let {
            LocalBroadcastManager.getInstance(requireActivity())
                .unregisterReceiver(mChargingStateChangedReceiver)
        }

        super.onStop()
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // Observers are tied to the view lifecycle, matching the binding getter, which needs a
        // live view.
        viewModel.chargingSessionMutable.observe(viewLifecycleOwner) { chargingSession ->
            chargingSession?.let {
                processChargingState(it)
            }
        }
        viewModel.loadingState.observe(viewLifecycleOwner, defaultErrorHandler)

        // Each event on stateMutable shows the session-lost dialog.
        viewModel.stateMutable.observe(viewLifecycleOwner, EventObserver {
            handleChargingSessionLost()
        })
    }

    inner class ChargingStateChangedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // Broadcasts without extras or without an order id are dropped, as is any whose id
            // differs from mOrderId.
            if (intent?.extras != null) {
                intent.getStringExtra("sg.com.brilalor.spservices.OrderId")?.let { orderId ->
                    if (mOrderId != null && mOrderId == orderId &&
                        "sg.com.brilalor.spservices.ChargingCompletedState" == intent.action
                    ) {
                        updateChargingStatus(orderId)
                    }
                }
            }
        }
    }

    companion object {
        private const val KEY_ORDER_ID = "order_id"
        private const val TAG = "ChargingAwaitingUnplugF"

        private val MEDIUM_FONT_PATH = R.font.geomanist_medium
        private const val MEDIUM_SIZE = 2.0f

        /**
         * The order id, which may be null, is stored under KEY_ORDER_ID and read back in onCreate.
         */
        fun newInstance(orderId: String?) = ChargingAwaitingUnplugFragment().apply {
            arguments = bundleOf(KEY_ORDER_ID to orderId)
        }
    }
}
