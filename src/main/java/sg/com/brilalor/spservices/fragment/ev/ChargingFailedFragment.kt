/*
 * Shows the screen for a charging session that could not start: the order id, plus an error
 * message whose inserted FAQ phrase is a tappable link. The order id is read from the arguments in
 * onCreate. Once the view model is ready, the fragment observes the shared session and then
 * requests its details. A timed-out session reveals the rescan button, and any status outside the
 * three failure values is handed back to the host activity. The host must implement
 * ChargingStateListener or attaching throws. The scan button and the help menu item log a click
 * event before acting.
 */
package sg.com.brilalor.spservices.fragment.ev

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.core.os.bundleOf
import databinding.FragmentChargingFailedBinding
import app.util.ViewUtils.setOnClick
import app.logging.LogDispatcher
import app.logging.LogLevel
import app.model.BundleData
import app.model.Label
import app.analytics.ScreenRoutes
import java.util.Locale
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper.screenViewBuilder
import sg.com.brilalor.spservices.model.ev.ChargingSessionV2
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.ChargingViewModel

class ChargingFailedFragment :
    Hilt_ChargingFailedFragment<FragmentChargingFailedBinding>() {
    /**
     * Scoped to the activity, so the session data and navigation are shared with the host and its
     * other fragments.
     */
    override val viewModel: ChargingViewModel by activityViewModels()
    private var mOrderId: String? = null
    private var mListener: ChargingStateListener? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentChargingFailedBinding =
        FragmentChargingFailedBinding::inflate

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host that does not implement the listener fails at attach time with a
        // RuntimeException.
        if (context is ChargingStateListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement ChargingStateListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Null when the bundle has no order id entry, and that null is later passed to
            // fetchChargingSessionDetails.
            mOrderId = requireArguments().getString(KEY_ORDER_ID)
        } else {
            // Lazily creates the shared dispatcher before logging
            val logDispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                if (LogDispatcher.instance == null) {
                    LogDispatcher.instance = LogDispatcher()
                }
                LogDispatcher.instance
            }
            // Missing arguments are only logged; the screen still binds and fetches with a null
            // order id.
            logDispatcher?.log(TAG, "No args bundle found", LogLevel.ERROR)
        }
    }

    override fun doBindings() {
        super.doBindings()

        setTitle(R.string.label_charging_failed_title)
        setHasOptionsMenu(true)

        val orderIdText = String.format(Locale.US, getString(R.string.order_id_data), mOrderId)
        binding.textViewOrderId.text = orderIdText

        val subString = getString(R.string.faqs)
        val text = getString(R.string.charging_activation_failed)
        // The FAQ phrase is substituted into the activation-failed message, so its position is
        // known only from the string lengths below.
        val fullText = text.format(Locale.US, subString)

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                viewModel.openNotStartingFaq()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = resources.getColor(R.color.turquoise_blue)
            }
        }

        val wordToSpan = Spannable.Factory.getInstance().newSpannable(fullText)
        // The span ends one character before the end of the text, so the phrase is assumed to be
        // followed by exactly one final character. For example, with a 40-character text and the
        // 4-character phrase, the range 35 to 39 covers characters 35 to 38 and leaves the last
        // character unlinked.
        wordToSpan.setSpan(clickableSpan, fullText.length - subString.length - 1, fullText.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.textViewError.text = wordToSpan
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        binding.textViewError.movementMethod = LinkMovementMethod.getInstance()

        binding.buttonScanQRCode.setOnClick {
            viewModel.logClickEvent(
                "EV - Initializing Charge Failed",
                "Scan To Charge Button",
            )
            val data = BundleData(8, 0, false, false, 0, -1, -1, -1, -1, null, null, null, null)
            viewModel.navigate(
                Label(
                    ScreenRoutes.SCAN_QR_ENTRY_ACTIVITY,
                    data
                )
            )
        }
    }

    public override fun onDetach() {
        // Cleared so the observer below cannot call back into an activity the fragment has left;
        // the safe call there relies on this.
        mListener = null
        super.onDetach()
    }

    public override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        viewModel.chargingSessionV2Mutable.observe(this) { session: ChargingSessionV2? ->
            if (session != null) {
                // TIMEDOUT, ERROR and REJECTED keep the user on this screen. Only TIMEDOUT shows
                // the rescan button, and the other two leave it as it was.
                if (session.status == "TIMEDOUT" || session.status == "ERROR" || session.status == "REJECTED") {
                    if (session.status == "TIMEDOUT") {
                        binding.buttonScanQRCode.visibility = View.VISIBLE
                    }
                } else {
                    // Every other status, including a null one sent as an empty string, is
                    // reported to the host as coming from the API.
                    mListener?.onChargingStateChanged(
                        status = session.status.orEmpty(),
                        orderId = session.orderId.orEmpty(),
                        fromApi = true,
                    )
                }
            }
        }
        viewModel.loadingState.observe(this, defaultErrorHandler)
        // Called after both observers are registered, so the fetched session and loading errors
        // reach them.
        viewModel.fetchChargingSessionDetails(mOrderId)
    }

    override fun screenViewTrackData(): TrackData {
        return screenViewBuilder(
            "EV Initializing Charge Failed Screen",
            "Electric Vehicle",
        )
            .setExtraValues("eva_orderid", mOrderId.orEmpty())
            .setExtraValues("error_message", getString(R.string.charging_activation_failed))
            .setExtraValues("eva_user", viewModel.getUserType())
            .setExtraValues("eva_subscription", viewModel.getUserId())
            .build()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Item id 1 is the value that onOptionsItemSelected checks for the help action.
        val help = menu.add(Menu.NONE, 1, Menu.NONE, getString(R.string.label_help))
        help.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == 1) {
            // Help menu was selected
            viewModel.logClickEvent(
                "Charging Help",
                "Help Button",
            )
            viewModel.openNotStartingFaq()
            return true
        }
        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val TAG = "ChargingFailedFragment"
        private const val KEY_ORDER_ID = "order_id"

        /**
         * Stores the order id under the key that onCreate reads back, so a null orderId still
         * yields a bundle, just with a null value.
         */
        fun newInstance(orderId: String?): ChargingFailedFragment {
            val fragment = ChargingFailedFragment()
            val args = bundleOf(KEY_ORDER_ID to orderId)
            fragment.arguments = args
            return fragment
        }
    }
}
