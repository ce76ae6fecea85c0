/*
 * Shows the summary after an EV charging session ends: energy delivered, the fee when payment is
 * required, a summary message, reward points and promotional banners. onCreate reads the order id
 * from the arguments. onViewModelInitialized then registers observers on the activity-scoped
 * ChargingViewModel and only afterwards asks it to fetch the session details and the banner. Each
 * session emission goes through bindSessionDetails, which fills the views and then sends the
 * screen-view event. The host activity must implement ChargingStateListener, which receives title
 * labels, and the details button navigates to the receipt route with the session's order id.
 */
package sg.com.brilalor.spservices.fragment.ev

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import app.analytics.ScreenRoutes
import dagger.hilt.android.AndroidEntryPoint
import databinding.ChargingEndedBinding
import app.event.EventObserver
import app.logging.LogDispatcher
import app.logging.LogLevel
import app.model.BundleData
import app.model.Label
import app.util.DateTextUtils
import androidx.core.view.isVisible
import app.util.ViewUtils.setOnClick
import java.util.Locale
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.CreativeContent
import sg.com.brilalor.spservices.model.ev.ChargingSessionV2
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.ChargingViewModel
import sg.com.brilalor.spservices.widget.SpButton
import sg.com.brilalor.spservices.widget.SpTextView
import sg.com.brilalor.spservices.widget.home.CarouselBannerAutoSlidingView

@AndroidEntryPoint
class ChargingEndedFragment : Hilt_ChargingEndedFragment<ChargingEndedBinding>() {

    /**
     * Set in onAttach and cleared in onDetach, so label updates that arrive while detached are
     * dropped by the safe call.
     */
    private var mListener: ChargingStateListener? = null
    /**
     * Stays null when there is no arguments bundle or no value under KEY_ORDER_ID, and is passed
     * to fetchChargingSessionDetails as it is.
     */
    private var mOrderId: String? = null

    /**
     * Scoped to the host activity, so the session state is shared with other fragments of that
     * activity that use activityViewModels.
     */
    override val viewModel: ChargingViewModel by activityViewModels()

    /**
     * Builds the binding by hand: inflates the layout without attaching it, ignoring the third
     * parameter, then looks up every required child. The root must be a RelativeLayout or the cast
     * throws ClassCastException.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ChargingEndedBinding = { inflater, container, _ ->
        val view = inflater.inflate(R.layout.fragment_charging_ended, container, false)

        // Fails on the first required view that the inflated layout lacks
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val adPlacementView = ViewBindings.findChildViewById<CarouselBannerAutoSlidingView>(view, R.id.adPlacementView)
            ?: missingView(R.id.adPlacementView)
        val buttonTransactionDetails = ViewBindings.findChildViewById<SpButton>(view, R.id.buttonTransactionDetails)
            ?: missingView(R.id.buttonTransactionDetails)
        val container = ViewBindings.findChildViewById<LinearLayout>(view, R.id.container)
            ?: missingView(R.id.container)
        val textViewCharged = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewCharged)
            ?: missingView(R.id.textViewCharged)
        val textViewChargedAmt = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewChargedAmt)
            ?: missingView(R.id.textViewChargedAmt)
        val textViewChargedAmtUnit = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewChargedAmtUnit)
            ?: missingView(R.id.textViewChargedAmtUnit)
        val textViewDivider = ViewBindings.findChildViewById<View>(view, R.id.textViewDivider)
            ?: missingView(R.id.textViewDivider)
        val textViewFee = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewFee)
            ?: missingView(R.id.textViewFee)
        val textViewFeeLabel = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewFeeLabel)
            ?: missingView(R.id.textViewFeeLabel)
        val textViewHeader = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewHeader)
            ?: missingView(R.id.textViewHeader)
        val textViewLeaves = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewLeaves)
            ?: missingView(R.id.textViewLeaves)
        val textViewSummary = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewSummary)
            ?: missingView(R.id.textViewSummary)

        ChargingEndedBinding(
            view as RelativeLayout,
            adPlacementView,
            buttonTransactionDetails,
            container,
            textViewCharged,
            textViewChargedAmt,
            textViewChargedAmtUnit,
            textViewDivider,
            textViewFee,
            textViewFeeLabel,
            textViewHeader,
            textViewLeaves,
            textViewSummary
        )
    }

    /**
     * Sends a screen view carrying the user type and user id as extra values. bindSessionDetails
     * calls it for every non-null session emission, so each emission sends another event.
     */
    private fun trackScreenView() {
        val trackData = TrackScreenViewHelper.screenViewBuilder(
          "EV Charging Complete Screen",
          "Electric Vehicle"
        )
          .setExtraValues("eva_user", viewModel.getUserType())
          .setExtraValues("eva_subscription", viewModel.getUserId())
          .build()
        viewModel.trackScreenView(trackData)
    }

    /**
     * Offers no screen-view data here because the event needs the bound session and is sent from
     * trackScreenView instead.
     */
    override fun screenViewTrackData(): TrackData? {
        return null // Tracked once the charging session details are bound
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time rather than later, when the first label update would need the
        // listener.
        mListener = if (context is ChargingStateListener) {
            context
        } else {
            throw RuntimeException("$context must implement ChargingStateListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments are null when the fragment is created without newInstance. In that case only
        // an error is logged and mOrderId stays null.
        if (arguments != null) {
            mOrderId = requireArguments().getString(KEY_ORDER_ID)
        } else {
            // Gets the shared LogDispatcher or creates it under a class-level lock, checking a
            // second time inside the lock so two threads cannot both create one.
            val logDispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                if (LogDispatcher.instance == null) {
                    LogDispatcher.instance = LogDispatcher()
                }
                LogDispatcher.instance
            }
            logDispatcher?.log(TAG, "No args bundle found", LogLevel.ERROR)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater): Unit = with(menu) {
        // Item id 1 is the same id that onOptionsItemSelected matches to open the FAQ.
        add(Menu.NONE, 1, Menu.NONE, getString(R.string.menu_help)).apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDetach() {
        mListener = null
        super.onDetach()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            // Returning true marks the help item as handled, so the call does not reach the
            // superclass.
            1 -> {
                viewModel.openAboutEvFaq()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        // Every emission, null included, reaches bindSessionDetails. A null session only sets the
        // title.
        viewModel.chargingSessionV2Mutable.observe(viewLifecycleOwner) { session ->
            bindSessionDetails(session)
        }
        viewModel.loadingState.observe(viewLifecycleOwner, defaultErrorHandler)
        // The banner becomes visible once creatives arrive. The click callback starts the banner's
        // intent and tracks the clicked creative by position. The impression callback tracks by
        // index. Both index into the same creatives list handed to bindCreatives.
        viewModel.promoContents.observe(viewLifecycleOwner, EventObserver<List<CreativeContent>> { creatives ->
            binding.adPlacementView.visibility = View.VISIBLE
            binding.adPlacementView.bindCreatives(creatives, viewLifecycleOwner,
              { intent, _, position ->
                  baseActivity?.startActivity(intent)
                  viewModel.trackCreativeClick(
                    "EV Charging Summary - Promotions",
                    creatives[position],
                    position
                  )
              },
              { index ->
                  viewModel.trackCreativeImpression(
                    "EV Charging Summary - Promotions",
                    creatives[index],
                    index
                  )
              })
        })
        // Destructures the pair into tab title and subtitle and forwards them to the host with
        // false as the third argument.
        viewModel.eventLabels.observe(viewLifecycleOwner) { (tabTitle, subTitle): Pair<String, String> ->
            mListener?.onChargingStateChanged(tabTitle, subTitle, false)
        }

        // Formats the points into the leaves text. If the fragment is detached, context is null
        // and the text is set to null.
        viewModel.points.observe(viewLifecycleOwner, EventObserver<Int> {
            binding.textViewLeaves.text =
                context?.getString(R.string.charging_ended_header_leaves, it.toString())
        })

        // All observers above are registered before the fetch starts. The pause that the
        // COMPLETED session set stops the polling, not this screen's details.
        viewModel.isPollingPaused = false
        viewModel
            .fetchChargingSessionDetails(mOrderId)

        viewModel.onMain(false) {
            viewModel.fetchEndedAdBanner()
        }
    }

    override fun doBindings() {
        super.doBindings()
        // Needed so that onCreateOptionsMenu runs and the help item appears.
        setHasOptionsMenu(true)

        // There are three cases. With no session, or a session whose order id is null or empty,
        // only a warning is logged. Otherwise it navigates to the receipt with the order id, then
        // tracks a label chosen like the button text in bindSessionDetails.
        binding.buttonTransactionDetails.setOnClick {
            if (viewModel.chargingSessionV2Mutable.value != null) {
                val sessionV2 = viewModel.chargingSessionV2Mutable.value
                if (!DateTextUtils.isNullOrEmpty(sessionV2?.orderId)) {
                    val bundle = HashMap<String, String>()
                    bundle["sg.com.brilalor.spservices.OrderId"] = viewModel.chargingSessionV2Mutable.value?.orderId ?: ""
                    viewModel.navigate(
                        Label(
                            ScreenRoutes.EV_CHARGING_RECEIPT_ACTIVITY,
                            BundleData(8, 0, false, false, 0, -1, -1, -1, -1, bundle, null, null, null)
                        )
                    )

                    // paymentRequired is a nullable Boolean. Only true tracks "View Payment
                    // Status", while false and null both track "View Transaction Details".
                    viewModel.chargingSessionV2Mutable.value?.paymentRequired?.let { hasPaymentRequired ->
                        if (hasPaymentRequired) {
                            viewModel.trackClickEvent("EV Charging Complete", "View Payment Status")
                        } else {
                            viewModel.trackClickEvent("EV Charging Complete", "View Transaction Details")
                        }
                    } ?: run {
                        viewModel.trackClickEvent("EV Charging Complete", "View Transaction Details")
                    }
                } else {
                    val logDispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                        if (LogDispatcher.instance == null) {
                            LogDispatcher.instance = LogDispatcher()
                        }
                        LogDispatcher.instance
                    }
                    logDispatcher?.log("ChargingViewModel", "Charging Session Order Id is null", LogLevel.WARNING)
                }
            } else {
                val logDispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                    if (LogDispatcher.instance == null) {
                        LogDispatcher.instance = LogDispatcher()
                    }
                    LogDispatcher.instance
                }
                logDispatcher?.log("ChargingViewModel", "Charging Session is null", LogLevel.WARNING)
            }
        }
    }

    /**
     * The title is set before the null check, so even a null session shows it.
     */
    private fun bindSessionDetails(chargingSession: ChargingSessionV2?) {
        setTitle(R.string.charged)
        chargingSession?.let {
            binding.container.visibility = View.VISIBLE
            binding.buttonTransactionDetails.visibility = View.VISIBLE
            binding.textViewChargedAmt.text = chargingSession.kwh

            // Only an explicit true shows the fee. For example, a totalCost of "4.50" with a
            // dollar string of "$" gives "$4.50".
            if (chargingSession.paymentRequired == true) {
                binding.textViewFee.text = String.format(Locale.US, "%s%s", getString(R.string.dollar), chargingSession.totalCost)
                binding.textViewFee.isVisible = true
                binding.textViewFeeLabel.isVisible = true
                binding.buttonTransactionDetails.setText(R.string.charged_view_payment_status)
            } else {
                binding.buttonTransactionDetails.setText(R.string.charged_view_transaction_details)
            }
            // The first match wins. A paid or subscription session gets the plain message,
            // otherwise a sponsored fleet gets the format filled with the fleet name, and anything
            // else gets the non-spservices message.
            binding.textViewSummary.text = if(chargingSession.paymentRequired == true || chargingSession.isSubscriptionSession == true) {
                viewModel.stringProvider.getString(R.string.charged_message)
            } else if(chargingSession.fleet?.isSponsored == true) {
                String.format(viewModel.stringProvider.getString(R.string.charged_message_sponsored_format), chargingSession.fleet?.name)
            } else {
                viewModel.stringProvider.getString(R.string.charged_message_non_spservices_format)
            }
            trackScreenView()
        }
    }

    companion object {
        /**
         * Used for the missing-arguments log in onCreate, while the click warnings log under
         * "ChargingViewModel".
         */
        private const val TAG = "ChargingEndedF"

        private const val KEY_ORDER_ID = "order_id"

        private const val MILLISECONDS = 1000

        /**
         * Stores the order id under KEY_ORDER_ID for onCreate to read. A null id is stored as null
         * and read back as null.
         */
        fun newInstance(orderId: String?): ChargingEndedFragment {
            val arguments = bundleOf(KEY_ORDER_ID to orderId)
            return ChargingEndedFragment().apply {
                this.arguments = arguments
            }
        }
    }
}
