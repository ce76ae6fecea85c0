/*
 * Shows the progress of a household's pledge challenge for the selected premise, with one of two
 * layouts depending on whether the cycle's data source is AMI. The shared view model supplies the
 * selected premise, which triggers a pledge cycle status load; each status emission is rendered by
 * updateUi, which switches between the AMI forecast view (progress bar plus a movable ideal-usage
 * marker) and the non-AMI target-and-tips view. Clicks open a premise picker, a help dialog, FAQ
 * pages and share sheets. The help dialog reports back through a fragment result under
 * DIALOG_REQUEST_KEY, which can lead to an opt-out confirmation.
 */
package sg.com.brilalor.spservices.fragment.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.PledgeTipsAdapter
import app.analytics.ScreenRoutes
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentPledgingStatusBinding
import app.event.EventObserver
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import app.model.Label
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.PremiseSelectionFragment
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.fragment.premise.PremiseSelectionTabFragment
import sg.com.brilalor.spservices.model.hasRbacScope
import sg.com.brilalor.spservices.model.hasUportalScope
import sg.com.brilalor.spservices.model.pledge.PledgeCycleData
import sg.com.brilalor.spservices.model.pledge.PledgeCycleInsights
import sg.com.brilalor.spservices.model.pledge.PledgeCycleStatus
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.model.tracker.TrackViewInteractionData
import sg.com.brilalor.spservices.model.utility.PledgeDataSource
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel
import sg.com.brilalor.spservices.viewmodel.PledgingStatusViewModel
import app.util.DateTextUtils
import app.util.ViewUtils
import app.util.toSpannedHtml

/**
 * Pledging status screen.
 */
@AndroidEntryPoint
class PledgingStatusFragment : Hilt_PledgingStatusFragment<FragmentPledgingStatusBinding>() {

    /**
     * Scoped to the host activity, so this fragment shares premise, pledge status and event state
     * with other fragments of the same activity rather than owning its own copy.
     */
    override val viewModel: PledgingStatusViewModel by activityViewModels()

    /**
     * Created once per fragment instance and reused across status updates; its tips list is
     * cleared and refilled in updateNonAmiUi.
     */
    private val pledgeTipsAdapter = PledgeTipsAdapter()
    /**
     * Filled from the arguments in onCreate; empty means no premise is preselected, and
     * onViewModelInitialized then skips the selectPremise call.
     */
    private var premiseId = ""

    companion object {
        private const val ARG_PREMISE_ID = "arg_premise_id"

        /**
         * Used with the marker bias so the ratio is cut to at most two decimals before it is
         * parsed back to a Float.
         */
        private const val TWO_DECIMAL_NUMBER_FORMAT = "#.##"
        /**
         * Pattern with explicit positive and negative subpatterns, so the forecast difference
         * always carries a sign, for example 3.456 formats as "+3.46" and -2.5 as "-2.5".
         */
        private const val PLUS_MINUS_NUMBER_FORMAT = "+#.##;-#.##"
        private const val DATE_FORMAT_FULL = "h:mma, dd MMM yyyy"
        private const val MAX_ADDRESS_TITLE_LENGTH = 22
        /**
         * Marker bias above which the marker labels are placed to the left of the anchor instead
         * of to its right, so the text sits on the wider side of the bar.
         */
        private const val MARKER_THRESHOLD = 0.6f
        /**
         * Scales the consumption ratio to the progress bar's percentage range.
         */
        private const val HUNDRED = 100
        private const val DATE_FORMAT_MONTH_YEAR = "MMM yyyy"
        /**
         * Multiplies the daily kWh figure into a weekly figure for the tip text, for example 4.2
         * kWh a day becomes 29.4.
         */
        private const val DAYS_IN_A_WEEK = 7
        private const val DATE_FORMAT_DAY = "dd"
        private const val DATE_FORMAT_DAY_MONTH_YEAR = "dd MMM yyyy"
        /**
         * Public so the help dialog can post its result under this key; onViewCreated listens for
         * it.
         */
        const val DIALOG_REQUEST_KEY = "dialog"

        /**
         * Passing the default empty id leaves premise selection to whatever the shared view model
         * already holds.
         */
        fun newInstance(premiseId: String = ""): PledgingStatusFragment {
            val fragment = PledgingStatusFragment()
            fragment.arguments = Bundle().apply {
                putString(ARG_PREMISE_ID, premiseId)
            }
            return fragment
        }
    }

    /**
     * Skipped when the fragment has no context, which leaves the tips list without a layout
     * manager or adapter.
     */
    private fun initPledgeTipsRecyclerView() {
        context?.let { context ->
            binding.nonAmiLayout.recyclerViewNonAmiDisplayTips.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                // Stops the list from scrolling on its own, so it moves with the surrounding
                // screen content.
                isNestedScrollingEnabled = false
                adapter = pledgeTipsAdapter
            }
        }
    }

    /**
     * Positions the ideal-usage marker along the AMI bar by setting the anchor view's horizontal
     * bias, where 0 is the start and 1 is the end, then re-chains the label, usage and unit texts
     * around the anchor. It works on a copy of the layout's current constraints and only takes
     * effect in applyTo at the end.
     */
    private fun moveMarker(bias: Float) {
        val constraintSet = ConstraintSet()
        // Cloning first keeps every other constraint of the layout intact, so only the connections
        // changed below differ after applyTo.
        constraintSet.clone(binding.amiLayout.amiConstraintLayout)

        constraintSet.getConstraint(binding.amiLayout.viewAnchor.id)
            .layout.horizontalBias = bias

        // Above the threshold, each text's start constraint is cleared and its end is tied to the
        // anchor's start, with usage chained before unit, so the text block grows leftwards from
        // the marker. For example, a bias of 0.75 puts the texts on the left.
        if (bias > MARKER_THRESHOLD) {
            constraintSet.connect(
                binding.amiLayout.textViewMarkerLabel.id,
                ConstraintSet.START,
                ConstraintSet.UNSET,
                ConstraintSet.START
            )
            constraintSet.connect(
                binding.amiLayout.textViewMarkerLabel.id,
                ConstraintSet.END,
                binding.amiLayout.viewAnchor.id,
                ConstraintSet.START
            )
            constraintSet.connect(
                binding.amiLayout.textViewMarkerUsageUnit.id,
                ConstraintSet.START,
                ConstraintSet.UNSET,
                ConstraintSet.START
            )
            constraintSet.connect(
                binding.amiLayout.textViewMarkerUsageUnit.id,
                ConstraintSet.END,
                binding.amiLayout.viewAnchor.id,
                ConstraintSet.START
            )
            constraintSet.connect(binding.amiLayout.textViewMarkerUsage.id,
                ConstraintSet.START, ConstraintSet.UNSET, ConstraintSet.START)
            constraintSet.connect(
                binding.amiLayout.textViewMarkerUsage.id,
                ConstraintSet.END,
                binding.amiLayout.textViewMarkerUsageUnit.id,
                ConstraintSet.START
            )
        } else {
            // At or below the threshold the mirror image applies: the label and usage start at the
            // anchor's end, the unit follows the usage, and the end sides are released, so the
            // texts extend to the right.
            constraintSet.connect(
                binding.amiLayout.textViewMarkerLabel.id,
                ConstraintSet.START,
                binding.amiLayout.viewAnchor.id,
                ConstraintSet.END
            )

            constraintSet.connect(
                binding.amiLayout.textViewMarkerLabel.id,
                ConstraintSet.END,
                ConstraintSet.UNSET,
                ConstraintSet.START
            )

            constraintSet.connect(
                binding.amiLayout.textViewMarkerUsageUnit.id,
                ConstraintSet.START,
                binding.amiLayout.textViewMarkerUsage.id,
                ConstraintSet.END
            )

            constraintSet.connect(
                binding.amiLayout.textViewMarkerUsageUnit.id,
                ConstraintSet.END,
                ConstraintSet.UNSET,
                ConstraintSet.START
            )

            constraintSet.connect(
                binding.amiLayout.textViewMarkerUsage.id,
                ConstraintSet.START,
                binding.amiLayout.viewAnchor.id,
                ConstraintSet.END
            )

            constraintSet.connect(
                binding.amiLayout.textViewMarkerUsage.id,
                ConstraintSet.END,
                ConstraintSet.UNSET,
                ConstraintSet.END
            )
        }

        // Without this call none of the bias or connection changes reach the views.
        constraintSet.applyTo(binding.amiLayout.amiConstraintLayout)
    }

    /**
     * To navigate to the co2 faq page
     */
    private fun showCo2Faq() {
        // Navigation is requested through the view model rather than started directly by the
        // fragment.
        viewModel.navigate(Label(ScreenRoutes.CO2_FAQ))
    }

    /**
     * Show pledging information dialog.
     */
    private fun showPledgingInfo() {
        viewModel.trackCommonGaClick("Pledge Challenge", "Info Button")

        // Does nothing when the fragment is not attached to a base activity or it has no fragment
        // manager.
        baseActivity?.supportFragmentManager?.let {
            // True only when the currently selected premise is found among the utility account's
            // premises and that entry's sharedResourceDetails.owner is true. A missing premise,
            // account or details yields false, which hides the opt-out option in the dialog.
            val isSharedPremise: Boolean = viewModel.premiseResponse.value?.let { model ->
                viewModel.utilitiesProvider.utilityAccount.value?.peekData()?.premises?.find {
                    model.id == it.id
                }?.sharedResourceDetails?.owner
            } ?: false
            // isAmi is false whenever the status or its cycle data has not loaded yet.
            val pledgingStatusDialog = PledgingStatusHelpFragment.newInstance(
                showOptOutOption = isSharedPremise,
                isAmi = viewModel.pledgeCycleStatus.value?.pledgeCycleData?.dataSource == PledgeDataSource.AMI

            )
            viewModel.trackCommonGaScreen(
                "Pledge Challenge Screen - Learn More",
                "GreenUP"
            )
            pledgingStatusDialog.show(it, "PledgingStatusHelpFragment")
        }
    }

    /**
     * Show select premise.
     */
    private fun showPremiseSelector() {
        // Chooses between the tabbed premise picker and the single-list picker using a feature
        // toggle; both are shown with selection type 2.
        baseActivity?.supportFragmentManager?.let {
            if (viewModel.vmInjectionWrapper.featureToggleManager.isPremiseSelectorTabsEnabled()) {
                // The tabbed picker receives the current premise id plus three callbacks: open
                // account linking, open the FAQ page on getting invited, and open the pending
                // share invites list.
                PremiseSelectionTabFragment(
                    selectionType = 2,
                    viewModel.premiseResponse.value?.id,
                    onLinkAccount = {
                        baseActivity?.navigateTo(Label(ScreenRoutes.REC_TRANS_DETAILS_ACTIVITY))
                    },
                    onHowGetInvites = {
                        viewModel.navigateToWebView(
                            viewModel.vmInjectionWrapper.appConfigManager.getConfig().getUrl(
                                "urls_faq_sharing_getting_invited"
                            )
                        )
                    },
                    onViewPendingInvites = {
                        baseActivity?.navigateTo(Label(ScreenRoutes.SHARE_INVITES_LIST_ACTIVITY))
                    }
                ).show(
                    it,
                    "PremiseSelectionTypeFrag"
                )
            } else {
                (PremiseSelectionFragment.newInstance(2))
                    .show(it, "PremiseSelectionFragment")
            }
        }
    }

    /**
     * Renders the AMI forecast: sets the cycle dates, the current and target figures and the
     * signed difference, then chooses tips and colours by comparing the forecast with the target.
     * It then fills the progress bar, places the ideal-usage marker relative to the same bar
     * maximum, and swaps the bar drawable. Every missing figure falls back to 0.
     */
    private fun updateAmiUi(pledgeCycleStatus: PledgeCycleStatus) {
        val insights: PledgeCycleInsights? = pledgeCycleStatus.pledgeCycleData?.insights
        // Mapping of insight fields: dailyKwh is the actual daily figure, diffKwh feeds the signed
        // difference and the increase/decrease choice, totalKwh is the forecast total, idealKwh
        // places the marker, and the cycle threshold is the target.
        val actualCurrentConsumption: Float =
            insights?.dailyKwh ?: 0f
        val actualDiffPercentage: Float =
            insights?.diffDailyKwh ?: 0f
        val forecastedC: Float =
            insights?.diffKwh ?: 0f
        val forecastedCurrentConsumption: Float =
            insights?.totalKwh ?: 0f
        val forecastedTargetConsumption: Float =
            pledgeCycleStatus.pledgeCycleData?.thresholdKwh ?: 0f
        val idealTargetConsumption: Float =
            insights?.idealKwh ?: 0f

        // Defaults to the orange bar; only the expected-decrease branch switches it to blue.
        var drawableResourceId = R.drawable.orange_progressbar
        // Declared without a value; each branch below assigns it exactly once.
        val colorResourceId: Int

        // The start date is formatted as the day only and the end date in full, so the range reads
        // like "01" to "30 Jun 2024" inside the string template.
        binding.textViewPeriod.text = getString(
            R.string.predicted_cycle_date_range,
            DateTextUtils.formatDate(pledgeCycleStatus.pledgeCycleData?.startAt, DATE_FORMAT_DAY),
            DateTextUtils.formatDate(pledgeCycleStatus.pledgeCycleData?.endAt, DATE_FORMAT_DAY_MONTH_YEAR)
        )
        // These three views are hidden again by updateNonAmiUi, so the AMI path must make them
        // visible each time it renders.
        binding.textViewPeriod.isVisible = true
        binding.textViewPeriodTitle.isVisible = true
        binding.textViewLastUpdated.isVisible = true

        binding.amiLayout.textViewCurrentConsumption.text =
            getString(R.string.predicted_current_consumption, forecastedCurrentConsumption)
        binding.amiLayout.textViewTargetConsumption.text =
            getString(R.string.predicted_target, forecastedTargetConsumption)
        binding.amiLayout.textViewDiff.text = getString(
            R.string.predicted_diff,
            DecimalFormat(PLUS_MINUS_NUMBER_FORMAT)
                .format(forecastedC)
        )

        // The progress bar scale grows to the forecast when it is over the target
        var progressBarMax = forecastedTargetConsumption
        // Forecast above target, for example 150 kWh against 100, shows the risk texts in orange.
        if (forecastedCurrentConsumption > forecastedTargetConsumption) { // if over consumption, show over consumption messages
            binding.amiLayout.textViewTip2.text = getString(
                R.string.pledge_risk
            )
            binding.amiLayout.textViewTip1.text = getString(
                R.string.prediction_pledge_risk
            )
            progressBarMax = forecastedCurrentConsumption
            colorResourceId = R.color.orange
        } else { // no over consumption cases
            // Within target, the signed difference chooses the message: a positive value warns of
            // an increase in orange, and zero or negative shows the decrease message in turquoise
            // with the blue bar.
            when {
                forecastedC > 0f -> { // forecasted will consume more
                    binding.amiLayout.textViewTip2.text = getString(R.string.expect_increase)
                    binding.amiLayout.textViewTip1.text = getString(
                        R.string.prediction_expect_increase_less_orange,
                        actualCurrentConsumption * DAYS_IN_A_WEEK,
                    ).toSpannedHtml()
                    colorResourceId = R.color.orange
                }
                else -> { // forecasted consume less
                    binding.amiLayout.textViewTip2.text = getString(R.string.expect_decrease)
                    binding.amiLayout.textViewTip1.text = getString(
                        R.string.prediction_expect_decrease,
                        actualCurrentConsumption * DAYS_IN_A_WEEK,
                    ).toSpannedHtml()
                    colorResourceId = R.color.turquoise_blue
                    drawableResourceId = R.drawable.blue_progressbar
                }
            }
        }

        // Colours are resolved only with a context; when detached, the text colours stay as they
        // were.
        context?.let {
            binding.amiLayout.textViewCurrentConsumption.setTextColor(
                ContextCompat.getColor(
                    it, colorResourceId
                )
            )
            binding.amiLayout.textViewCurrentConsumptionUnit.setTextColor(
                ContextCompat.getColor(
                    it, colorResourceId
                )
            )
        }

        // Guards the divisions below against a zero maximum, which happens when both target and
        // forecast are 0 or missing.
        if (progressBarMax == 0f) {
            progressBarMax = 1f
        }
        // Percentage of the bar maximum, truncated by toInt. With a target of 100 and a forecast
        // of 80 the progress is 80; with a forecast of 150 the maximum becomes 150 and the
        // progress is 100.
        binding.amiLayout.consumptionProgress.progress =
            ((forecastedCurrentConsumption * HUNDRED) / progressBarMax).toInt()

        // Shows the effective maximum, so when the forecast exceeds the target this label shows
        // the forecast rather than the target.
        binding.amiLayout.textViewProgressThreshold.text = getString(R.string.progress_threshold_kwh, progressBarMax)
        binding.amiLayout.textViewMarkerUsage.text =
            getString(R.string.predicted_current_consumption, idealTargetConsumption)

        // Locale.US fixes the decimal separator to a dot, so toFloatOrNull can parse the result; a
        // comma separator would make the parse return null and fall back to 0.
        val decimalFormat = DecimalFormat(TWO_DECIMAL_NUMBER_FORMAT, DecimalFormatSymbols(Locale.US))
        // FLOOR truncates rather than rounds, for example an ideal of 55 over a maximum of 150
        // gives 0.3666 and becomes 0.36.
        decimalFormat.roundingMode = RoundingMode.FLOOR
        // The resulting bias puts the marker at the ideal usage's fraction of the bar; in the
        // example, 0.36 is at or below the threshold, so the labels go to the right of the marker.
        moveMarker(
            decimalFormat.format(idealTargetConsumption.div(progressBarMax))
                .toFloatOrNull() ?: 0f
        )

        context?.let {
            binding.amiLayout.consumptionProgress.progressDrawable =
                ContextCompat.getDrawable(
                    it, drawableResourceId
                )
        }
    }

    /**
     * Renders the non-AMI view: the cycle end month, the target kWh and the tips list. It then
     * hides the period and last-updated views that the AMI path shows.
     */
    private fun updateNonAmiUi(pledgeCycleStatus: PledgeCycleStatus) {
        val model: PledgeCycleData? = pledgeCycleStatus.pledgeCycleData
        // A missing cycle or threshold shows a target of 0.
        val targetConsumption = model?.thresholdKwh ?: 0f

        binding.textViewPeriod.text = getString(
            R.string.current_pledge_cycle_date_range,
            DateTextUtils.formatDate(model?.endAt, DATE_FORMAT_MONTH_YEAR)
        )
        binding.nonAmiLayout.textViewNonAmiTargetConsumption.text = getString(
            R.string.predicted_target,
            targetConsumption
        )

        // With a tips list, even an empty one, the title is shown and the adapter contents are
        // replaced; with no list, the title is hidden and the adapter emptied, so tips from an
        // earlier status never remain.
        pledgeCycleStatus.pledgeCycleData?.tips?.let {
            binding.nonAmiLayout.textViewNonAmiPledgeTipsTitle.isVisible = true
            pledgeTipsAdapter.tips.clear()
            pledgeTipsAdapter.tips.addAll(it)
            pledgeTipsAdapter.notifyDataSetChanged()
        } ?: run {
            binding.nonAmiLayout.textViewNonAmiPledgeTipsTitle.isGone = true
            pledgeTipsAdapter.tips.clear()
            pledgeTipsAdapter.notifyDataSetChanged()
        }

        // Because updateUi only sets text on this view afterwards and never makes it visible, the
        // last-updated line stays hidden on the non-AMI path even when updatedAt is present.
        binding.textViewLastUpdated.isGone = true
        binding.textViewPeriod.isGone = true
        binding.textViewPeriodTitle.isGone = true
    }

    /**
     * Called for every premise emission: it sets the header address, then requests that premise's
     * pledge cycle status, whose result arrives through the pledgeCycleStatus observer.
     */
    private fun updateSelectedPremise(premise: PremiseResponseModel?) {
        // Without address details, the previous address text stays on screen; the status load
        // below still runs if the premise has an id.
        premise?.addressDetails?.let {
            // Joins the non-empty block and street with spaces, for example block "123" and street
            // "Main St" give "123 Main St " with a trailing space; missing parts are skipped.
            val address = with(StringBuilder()) {
                if (!it.block.isNullOrEmpty()) {
                    this.append(it.block).append(" ")
                }
                if (!it.street.isNullOrEmpty()) {
                    this.append(it.street).append(" ")
                }
                toString()
            }
            // The joined address is passed to truncateAtWord with a limit of 22 characters.
            binding.textViewPremiseAddress.text = DateTextUtils.truncateAtWord(
                address,
                MAX_ADDRESS_TITLE_LENGTH
            )
        }
        // A null premise or id requests nothing, so the screen keeps showing the last status.
        premise?.id?.let {
            viewModel.loadPledgeCycleStatus(it)
        }
    }

    /**
     * Entry point for each status emission. Any data source other than AMI, including missing
     * cycle data, takes the non-AMI path. The group of pledge details is toggled together with the
     * AMI root.
     */
    private fun updateUi(pledgeCycleStatus: PledgeCycleStatus) {
        if (PledgeDataSource.AMI == pledgeCycleStatus.pledgeCycleData?.dataSource) {
            binding.amiLayout.groupPledgeDetails.isVisible = true
            binding.amiLayout.root.isVisible = true
            binding.nonAmiLayout.root.isGone = true
            updateAmiUi(pledgeCycleStatus = pledgeCycleStatus)
        } else {
            binding.amiLayout.groupPledgeDetails.isGone = true
            binding.amiLayout.root.isGone = true
            binding.nonAmiLayout.root.isVisible = true
            updateNonAmiUi(pledgeCycleStatus = pledgeCycleStatus)
        }
        // Sets the last-updated text in full date-time format, or hides the view when there is no
        // timestamp.
        pledgeCycleStatus.pledgeCycleData?.updatedAt?.let { updatedAt ->
            binding.textViewLastUpdated.text = getString(
                R.string.last_updated, DateTextUtils.formatDate(
                    updatedAt, DATE_FORMAT_FULL
                )
            )
        } ?: run {
            binding.textViewLastUpdated.isGone = true
        }
    }

    /**
     * Inflates without attaching to the parent, ignoring the supplied attach flag.
     */
    override val bindingInflater: (
        LayoutInflater, ViewGroup?, Boolean
    ) -> FragmentPledgingStatusBinding = { inflater: LayoutInflater, parent: ViewGroup?, _: Boolean ->
        FragmentPledgingStatusBinding.inflate(inflater, parent, false)
    }

    /**
     * Supplies no creation extras for view models created with this fragment as the default owner.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    // region lifecycle methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here so the id is available before onViewModelInitialized uses it; a missing
        // argument becomes empty.
        premiseId = arguments?.getString(ARG_PREMISE_ID) ?: ""
    }

    /**
     * Only called because onViewCreated enables the options menu with setHasOptionsMenu(true).
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.greenup_share_menu, menu)
    }

    /**
     * The menu share action uses the second and third garden message strings with the energy share
     * URL, unlike the share button, which uses the safety strings and the moment URL; other items
     * go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_greenup_share -> {
                baseActivity?.shareText(
                    getString(
                        R.string.share_moment_garden_message,
                        viewModel.appNamePrefix,
                        getString(R.string.share_moment_garden_message_2),
                        getString(R.string.share_moment_garden_message_3),
                        viewModel.shareUrlsEnergy
                    )
                )
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Wires every click handler, prepares the tips list, shows the share button and listens for
     * the help dialog's result. The view model observers are registered separately in
     * onViewModelInitialized.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.card_green_up_pledge_challenge_title)

        // Tapping the address opens the premise picker, and choosing a premise ends up in
        // updateSelectedPremise through the premiseResponse observer.
        binding.textViewPremiseAddress.setOnClickListener {
            showPremiseSelector()
        }
        binding.imageViewInfo.setOnClickListener {
            showPledgingInfo()
        }
        binding.textViewLearnMore.setOnClickListener {
            viewModel.trackCommonGaClick("Pledge Challenge", "Learn More About Pledge Challenge Button")
            viewModel.navigateToWebView(
                url = viewModel.appConfigManager.getConfig().getUrl("urls_faq_pledge"),
                titleId = R.string.website_faq
            )
        }
        binding.textViewLearnMoreCo2.setOnClickListener {
            showCo2Faq()
        }
        // Shares a text built from the app name prefix, two safety message strings and the moment
        // share URL.
        binding.buttonShareThis.setOnClickListener {
            baseActivity?.shareText(
                getString(
                    R.string.share_moment_garden_message,
                    viewModel.appNamePrefix,
                    getString(R.string.share_moment_safety_message_2),
                    getString(R.string.share_moment_safety_message_3),
                    viewModel.shareUrlsMoment
                )
            )
        }
        initPledgeTipsRecyclerView()
        ViewUtils.setVisible(binding.buttonShareThis, true)
        // Required for onCreateOptionsMenu and onOptionsItemSelected to take part in the toolbar
        // menu.
        setHasOptionsMenu(true)

        // Receives the help dialog's result; the listener stays registered for this fragment's
        // lifecycle.
        setFragmentResultListener(DIALOG_REQUEST_KEY) { _, bundle ->
            val isOptOutPledge = bundle.getBoolean("sg.com.brilalor.spservices.OptOutPledge")
            // A missing flag reads as false through getBoolean's default, so only an explicit
            // opt-out request opens the confirmation.
            if (isOptOutPledge) {
                val dialogTitle = getString(R.string.opt_out_confirmation)
                val dialogMessage = getString(R.string.are_you_sure_to_exit_this_challenge)
                val confirmText = getString(R.string.confirm)
                val cancelText = getString(R.string.cancel_cancel)

                // Confirming exits the challenge through the view model and then records a click
                // event with category, label and extra values; cancelling only records a click.
                showDialog(
                    title = dialogTitle,
                    message = dialogMessage,
                    onPositive = {
                        viewModel.exitPledgeChallenge()
                        val trackData = TrackViewInteractionData.Builder()
                            .setAction("Click")
                            .setCategory("Pledge Challenge - Opt Out")
                            .setLabel("Confirm Button")
                            .setExtraValues("green_up_pledge", "guest")
                            .build()
                        viewModel.vmInjectionWrapper.analyticsTracker.tracker.trackButtonClick(trackData)
                    },
                    positiveText = confirmText,
                    onNegative = {
                        viewModel.trackCommonGaClick("Pledge Challenge - Opt Out", "Cancel Button")
                    },
                    negativeText = cancelText
                )
            }
        }
    }

    /**
     * Order matters: the preselected premise is applied first, then observers are attached with
     * the view lifecycle. Premise emissions lead to status loads, status emissions lead to
     * updateUi, and login, error and close events are handled along the way.
     */
    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // Looks up the argument's premise id among the utility account's premises; if no account
        // is loaded or no premise matches, find yields null and selectPremise receives null.
        if (premiseId.isNotEmpty()) {
            viewModel.utilitiesProvider.selectPremise(viewModel.utilitiesProvider.utilityAccount.value
                ?.peekData()
                ?.premises
                ?.find {
                    premiseId == it.id
                }
            )
        }
        // Each premise emission updates the header and starts a status load for that premise.
        viewModel.premiseResponse.observe(viewLifecycleOwner, Observer { premise ->
            updateSelectedPremise(premise)
        })
        // Each login event may register the close-screen observer and loads utility accounts for
        // users with the required scopes. It then sets hasRequested.
        viewModel.loginEvent.observe(viewLifecycleOwner, EventObserver {
            // Observe only once: the event finishes the activity
            if (!viewModel.closeScreenEvent.hasActiveObservers()) {
                // Finishing the host activity closes this screen together with every other
                // fragment in it.
                viewModel.closeScreenEvent.observe(viewLifecycleOwner, EventObserver {
                    baseActivity?.finish()
                })
            }
            // Load premises for a user with a portal or RBAC scope
            if (viewModel.userProvider.userLiveData.value?.let { it.hasUportalScope() || it.hasRbacScope() } == true) {
                viewModel.loadUtilityAccounts()
            }

            // Set after each login event, whether or not utility accounts were loaded.
            viewModel.hasRequested = true
        })
        // Error events go to the shared default handler.
        viewModel.errorEvent.observe(viewLifecycleOwner, defaultErrorHandler)
        // Only pending messages are shown. Each shown error opens the default dialog with the
        // resolved text and hides the pledge details group, which the next AMI render in updateUi
        // shows again.
        viewModel.errorMessage.observe(viewLifecycleOwner, Observer { error ->
            error?.takeIf {
                it.isPending
            }?.let { content ->
                getContextForDialog {
                    showDefaultErrorDialog(content.resolve(requireContext()))
                }
                binding.amiLayout.groupPledgeDetails.isGone = true
            }
        })
        // Every status emission redraws the whole screen, so updateUi and its helpers must set,
        // not add to, each view they touch.
        viewModel.pledgeCycleStatus.observe(viewLifecycleOwner, Observer { pledgeCycleStatus ->
            updateUi(pledgeCycleStatus)
        })
    }

    /**
     * Screen-view analytics for this screen under the GreenUP section.
     */
    override fun screenViewTrackData(): TrackData? {
        return TrackScreenViewHelper.buildScreenView("Pledge Challenge Screen", "GreenUP")
    }
    // endregion
}
