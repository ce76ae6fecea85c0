/*
 * Presents the meter reading submission options as three cards: submitting to a switch retailer
 * (OEM), submitting on behalf of someone, and self submission. Each card click records an
 * analytics event before it navigates. When the view model is initialized, the fragment subscribes
 * to its LiveData. Premise updates trigger a window check for the owned premises. Each
 * submitSuccess event is stored in submissionWindowOpen, and that flag later decides which screen
 * self submission opens. Meter scan screens are started through one result launcher, and that
 * launcher closes the hosting activity when the scan returns result code 100.
 */
package sg.com.brilalor.spservices.fragment.meterreading

import app.analytics.ScreenRoutes
import app.analytics.TextContentObserver
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBindings
import app.databinding.CardGridBinding
import dialog.DialogConfig
import app.event.EventObserver
import app.logging.LogDispatcher
import app.logging.LogLevel
import app.model.BundleData
import app.model.Label
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.meterreading.MeterReadingViewModel
import sg.com.brilalor.spservices.viewmodel.meterreading.MeterReadingViewModel.EmptyState
import sg.com.brilalor.spservices.widget.SpTextView
import app.util.ViewUtils

open class MeterReadingSelectOptionFragment : Hilt_MeterReadingSelectOptionFragment() {

    /**
     * newInstance takes no arguments and puts nothing in the fragment's arguments, so every
     * instance starts from the same state.
     */
    companion object {
        private const val TAG = "MeterReadingSelectOptionFragment"
        fun newInstance() = MeterReadingSelectOptionFragment()
    }

    // region Dependencies

    private var submissionWindowOpen = false
    /**
     * The view model is scoped to this fragment, so it is dropped when the fragment is destroyed
     * for good.
     */
    override val viewModel: MeterReadingViewModel by viewModels()

    // endregion Dependencies

    // region Lifecycle

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // is added again for each new view.
        viewModel.premises.observe(viewLifecycleOwner) { premises ->
            if (premises != null) {
                // Only premises whose sharedResourceDetails.owner is true are kept, and premises
                // with null details are dropped. Null ids become empty strings, which the blank
                // filter then removes. For example, [id "1" owner true, id "2" owner null, id null
                // owner true] gives ["1"].
                val premiseIds = premises.filter { it.sharedResourceDetails?.owner == true }.map { it.id.orEmpty() }.filter { it.isNotBlank() }
                viewModel.onMain { viewModel.checkWindowsForChiller(premiseIds) }
            }
        }
        // The event's value overwrites submissionWindowOpen, which safeNavigateToSelfSubmission
        // reads when there is no empty state.
        viewModel.submitSuccess.observe(viewLifecycleOwner, EventObserver { it ->
            submissionWindowOpen = it
        })
        viewModel.readingsError.observe(viewLifecycleOwner, TextContentObserver(context) { error -> })
    }

    // endregion

    // region UI

    override fun screenViewTrackData(): TrackData = TrackScreenViewHelper.buildScreenView("Submit Meter Screen", "Submit Meter")
    /**
     * The fragment's own extras: the Hilt view model factory reads its saved state owner from them.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras
    override val containerLayoutId = R.layout.fragment_meter_reading_landing_once

    /**
     * Set only in onCreateView, so reading it earlier, as doBindings does, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var selectOptionBinding: CardGridBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_meter_reading_select_option, container, false)

        // Id of the view being looked up, reported if it is missing from the layout
        var missingViewId = R.id.textViewOemSubmissionSubtitle
        val oemSubmissionSubtitle = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewOemSubmissionSubtitle)
        if (oemSubmissionSubtitle != null) {
            missingViewId = R.id.textViewOnBehalfSubmissionSubtitle
            val onBehalfSubmissionSubtitle = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewOnBehalfSubmissionSubtitle)
            if (onBehalfSubmissionSubtitle != null) {
                missingViewId = R.id.textViewSelfSubmissionSubtitle
                val selfSubmissionSubtitle = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewSelfSubmissionSubtitle)
                if (selfSubmissionSubtitle != null) {
                    missingViewId = R.id.viewOemSubmission
                    val oemSubmission = ViewBindings.findChildViewById<CardView>(view, R.id.viewOemSubmission)
                    if (oemSubmission != null) {
                        missingViewId = R.id.viewOnBehalfSubmission
                        val onBehalfSubmission = ViewBindings.findChildViewById<CardView>(view, R.id.viewOnBehalfSubmission)
                        if (onBehalfSubmission != null) {
                            missingViewId = R.id.viewSelfSubmission
                            val selfSubmission = ViewBindings.findChildViewById<CardView>(view, R.id.viewSelfSubmission)
                            if (selfSubmission != null) {
                                // The layout root must be a ConstraintLayout; any other root type
                                // throws ClassCastException here.
                                val root = view as ConstraintLayout
                                selectOptionBinding = CardGridBinding(
                                    root,
                                    oemSubmissionSubtitle,
                                    onBehalfSubmissionSubtitle,
                                    selfSubmissionSubtitle,
                                    oemSubmission,
                                    onBehalfSubmission,
                                    selfSubmission
                                )
                                return root
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when one of the six lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingViewId))
    }

    override fun doBindings() {
        super.doBindings()
        setTitle(R.string.screen_title_meter_readings)
        ViewUtils.setOnClick(selectOptionBinding.viewSelfSubmission) {
            viewModel.trackClickEvent("Submit Meter", "Submit Meter Reading Button")
            safeNavigateToSelfSubmission()
        }
        ViewUtils.setOnClick(selectOptionBinding.viewOnBehalfSubmission) {
            viewModel.trackClickEvent("Submit Meter", "Submit Meter Reading on Behalf Button")
            navigateToOnBehalfSubmission()
        }
        // Visibility is read from isOemSubmitEnabled once, when bindings are made. The click
        // listener below is attached even when the card is hidden.
        ViewUtils.setVisible(selectOptionBinding.viewOemSubmission, viewModel.isOemSubmitEnabled)
        ViewUtils.setOnClick(selectOptionBinding.viewOemSubmission) {
            viewModel.trackClickEvent("Submit Meter", "Submit To Switch Retailer Button")
            viewModel.navigateToOemSubmit()
        }
    }

    override fun onInterceptBackPress(): Boolean {
        // baseActivity may be null. In that case nothing closes, but the back press is still
        // reported as handled.
        baseActivity?.finish()

        return true
    }

    // endregion UI

    // region Private functions
    /**
     *  User should always be logged in, but in case it's not a warning is logged.
     *  Without a linked or an active account a dialog is shown instead.
     *
     *  With no empty state the self submission flow is opened, using the OCR scan while the submission window is open.
     */
    fun safeNavigateToSelfSubmission() {
        // A null emptyState means the user can submit, so control falls through to the run block
        // below.
        viewModel.emptyState.value?.let {

            when (it) {
                // The not-logged-in case only logs a warning and opens nothing. Any other empty
                // state matched by else also does nothing.
                EmptyState.METER_READING_NOT_LOGGED_IN -> LogDispatcher.instance?.log(TAG, "user must be login in MeterReadingSelectOptionFragment", LogLevel.WARNING)
                EmptyState.METER_READING_NO_LINKED ->  showLinkAccountDialog()
                EmptyState.METER_READING_NO_ACTIVE_CONTRACT ->  showDefunctAccountDialog()
                else -> Unit
            }

        } ?: run {
            // The flag is false until a submitSuccess event delivers true.
            if (submissionWindowOpen) {
                navigateToSelfSubmissionWithOcrScan()

            } else {
                navigateToSelfSubmission()
            }
        }
    }

    private fun showLinkAccountDialog(){
        // The positive button opens the meter scan activity with the CTA agreement flag set to the
        // string "true". The negative button hands control back to the view model through
        // onEmptyStateAction.
        showListDialog(DialogConfig(
            iconRes = R.drawable.link_account_image,
            title = getString(R.string.link_utility_account_title),
            message = getString(R.string.link_utility_account_message),
            positiveButtonText = getString(R.string.submit_reading_text),
            negativeButtonText = getString(R.string.linked_account_dialog_negative_btn),
            positiveAction = {
                val bundle = BundleData(0, 0, false, false, 0, -1, -1, -1, -1, hashMapOf(Pair("arg_meter_show_cta_agreement", "true")), null, null, null)
                baseActivity?.navigateTo(Label(ScreenRoutes.METER_SCAN_ACTIVITY, bundle))
            },
            negativeAction = {
                viewModel.onEmptyStateAction()
            }
        ))
    }

    private fun showDefunctAccountDialog(){
        // The positive button only closes the dialog. The support button opens the meter scan
        // activity with the same bundle as the link account dialog.
        showListDialog(DialogConfig(
            iconRes = R.drawable.fail_2_240_px,
            title = getString(R.string.inactive_utility_account_title),
            message = getString(R.string.inactive_utility_account_message),
            positiveButtonText = getString(R.string.ok),
            negativeButtonText = getString(R.string.get_support_specific),
            positiveAction = { /*Nothing to do here*/},
            negativeAction = {
                val bundle = BundleData(0, 0, false, false, 0, -1, -1, -1, -1, hashMapOf(Pair("arg_meter_show_cta_agreement", "true")), null, null, null)
                baseActivity?.navigateTo(Label(ScreenRoutes.METER_SCAN_ACTIVITY, bundle))
            }
        ))
    }

    fun navigateToOnBehalfSubmission() {
        val intent = Intent().apply {
            // The class name is set only while the fragment is attached to a context.
            context?.let { setClassName(it, ScreenRoutes.METER_SCAN_ACTIVITY) }
            putExtra("arg_meter_show_cta_agreement", "true")
        }
        // meterScanLauncher is registered in a property initializer, so it exists before the
        // fragment is created, which the Activity Result API requires. Because the scan starts
        // through this launcher, a result code of 100 finishes this activity.
        meterScanLauncher.launch(intent)
    }

    // Closes the hosting activity when the meter scan returns with result code 100
    private val meterScanLauncher = registerForActivityResult(StartActivityForResult()) {
        if (it.resultCode == 100) {
            activity?.finish()
        }
    }

    fun navigateToSelfSubmission() {
        val intent = Intent().apply {
            context?.let { setClassName(it, ScreenRoutes.METER_READING_MY_PREMISES_ACTIVITY) }
        }
        // Started with startActivity and not the launcher, so no result comes back, and returning
        // never closes this activity.
        startActivity(intent)

    }

    /**
     * Navigate to OCR based on Submission window
     */
    private fun navigateToSelfSubmissionWithOcrScan() {
        val intent = Intent().apply {
            putExtra("arg_meter_from_self_submit", true)
            // The meter id list is attached only when meterReadings holds a value. Otherwise the
            // scan receives just the self-submit flag.
            viewModel.meterReadings.value?.let { list ->
                putParcelableArrayListExtra("arg_meter_id_list", list)
            }
            context?.let { setClassName(it, ScreenRoutes.METER_SCAN_ACTIVITY) }
        }
        meterScanLauncher.launch(intent)

    }

    // endregion Private functions
}
