/*
 * Shows a report landing screen whose state lives in a GreenUpReportViewModel shared with the host
 * activity. onCreate copies the deep-link argument into the view model's isLoading flag. onStart
 * then either launches the latest report or refreshes, showing an error when that flag is set.
 * Click handlers pick the questionnaire or result route from loadingState, and the call-to-action
 * button either submits a report for the selected premise or opens the report PDF, depending on
 * report status. Observers registered in onViewModelInitialized keep the premise field, button
 * text and dialogs in step with the view model.
 */
package sg.com.brilalor.spservices.fragment.community

import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.GreenUpReportBinding
import app.dialog.RequestAgainDialog
import app.model.BundleData
import app.model.Label
import app.analytics.ScreenRoutes
import app.util.ViewUtils.setOnClick
import app.util.toSpannedHtml
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.PdfViewActivity
import sg.com.brilalor.spservices.api.request.PremiseRequest
import sg.com.brilalor.spservices.api.response.greenup.GreenUpReportStatus
import sg.com.brilalor.spservices.fragment.BaseFragment
import sg.com.brilalor.spservices.fragment.BaseDataBindingFragment
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.co2.COQuestionnaire
import sg.com.brilalor.spservices.model.hasUportalScope
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.GreenUpReportViewModel

@AndroidEntryPoint
class GreenUpReportLandingFragment : Hilt_GreenUpReportLandingFragment<GreenUpReportBinding>() {
    override val containerLayoutId: Int = R.layout.fragment_greenup_report_landing

    /**
     * Scoped to the activity, so isLoading and the other state set here persist across this
     * fragment's recreation and are seen by other fragments of the same activity.
     */
    override val viewModel: GreenUpReportViewModel by activityViewModels()

    override val scrollingView: ViewGroup
        get() = binding.scrollContainer

    override val headerImage: ImageView
        get() = binding.imageViewHeader

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Runs only when arguments exist; newInstance always sets them, defaulting the flag to
            // false.
            viewModel.isLoading = it.getBoolean(ARG_FROM_DEEPLINK)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first drops items added by the activity or other fragments, so only the FAQ
        // entry is shown.
        menu.clear()
        inflater.inflate(R.menu.faq_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_faq -> {
                val url = viewModel.vmInjectionWrapper.appConfigManager.getConfig()
                    .readString("urls_faq_greenup_report")
                if (url != null) {
                    viewModel.navigateToWebView(url, titleId = R.string.greenup_report_faq_title)
                }
                // The click is consumed even when the config has no FAQ URL, in which case nothing
                // opens.
                return true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        val user = viewModel.userProvider?.userLiveData()?.value
        // The user may be null here when there is no provider or no live value yet; the scope
        // check decides between launching the report directly and refreshing.
        val start = user.hasUportalScope()
        if (start) {
            viewModel.launchLatestReport()
        } else {
            viewModel.refresh()
            // The deep-link flag makes a refresh also raise a default ResourceError; because this
            // runs on every onStart, returning to the screen repeats it.
            if (viewModel.isLoading) {
                viewModel.showError(ResourceError())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this, onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true)
        createToolbarOverlayEffect(startAlpha = 0f)

        binding.textViewCo2Result.setOnClick {
            // A null loadingState counts as false, so before any value arrives the tap goes to the
            // questionnaire rather than the result screen.
            if (viewModel.loadingState.value != true) {
                viewModel.trackClickEvent("GreenUP Report", "${binding.textViewCo2Result.text} Button")
                val navigationData = HashMap<String, Parcelable>()
                navigationData["CO2_NAVIGATION"] = COQuestionnaire
                val extras = HashMap<String, String>()
                extras["SKIP_INTRO_PAGE"] = "true"
                // SKIP_INTRO_PAGE and COQuestionnaire ride in the bundle's extras and navigation
                // maps; the other positional values are passed as they stand.
                val options = BundleData(0, 0, false, false, 0, -1, -1, -1, -1, extras, navigationData, null, null)
                viewModel.navigate(Label(ScreenRoutes.CO2_QUESTIONNAIRE, options))
            } else {
                viewModel.trackClickEvent("GreenUP Report", "${binding.textViewCo2Result.text} Button")
                viewModel.navigate(Label(ScreenRoutes.CO2_RESULT))
            }
        }

        binding.ctaButton.setOnClick {
            // Nothing happens while the report state has no value or its status is neither OPEN
            // nor READY.
            viewModel.reportStateLive.value?.let {
                if (it.status == GreenUpReportStatus.OPEN) {
                    viewModel.trackClickEvent("GreenUP Report", "${binding.ctaButton.text} Button")
                    val premise = viewModel.selectedPremise.value
                    // With no selected premise the tap is tracked but no report is submitted.
                    if (premise != null) {
                        val request = PremiseRequest(premise.id, premise.type, premise.address)
                        viewModel.submitReport(request)
                    }
                } else if (it.status == GreenUpReportStatus.READY
                    && !it.url.isNullOrBlank()
                ) {
                    viewModel.trackClickEvent("GreenUP Report", "${binding.ctaButton.text} Button")
                    val title = it.title
                    // Falls back to the default report title when none is given
                    val pdfTitle = if (title.isNullOrEmpty()) {
                        viewModel.context.getString(R.string.greenup_report_pdf_title)
                    } else {
                        title
                    }
                    PdfViewActivity.start(
                        requireContext(),
                        it.url,
                        pdfTitle
                    )
                }
            }
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        viewModel.premise.observe(viewLifecycleOwner) {
            // A null premise hides the field; a premise without address details still shows it,
            // with an empty string.
            if (it == null) {
                binding.editTextPremise.visibility = View.GONE
            } else {
                val address = it.addressDetails?.let { addr ->
                    buildString {
                        addr.block?.let { block ->
                            if (block.isNotEmpty()) {
                                append(block)
                                append(" ")
                            }
                        }
                        addr.street?.let { street ->
                            if (street.isNotEmpty()) {
                                append(street)
                                append(" ")
                            }
                        }
                    }
                }.orEmpty()
                binding.editTextPremise.visibility = View.VISIBLE
                binding.editTextPremise.setText(address)
            }
        }
        viewModel.loadingState.observe(viewLifecycleOwner) {
            // The same view's text swaps between the two titles, matching the route chosen in its
            // click handler.
            if (it) {
                binding.textViewCo2Result.text = getString(R.string.greenup_report_title_co2)
            } else {
                binding.textViewCo2Result.text = getString(R.string.greenup_report_title)
            }
        }
        viewModel.navigationEvent.observe(viewLifecycleOwner) {
            // The description is passed both as plain text and as an HTML-rendered span, so the
            // dialog can show the formatted version.
            val builder = SpannableStringBuilder(getString(R.string.request_received_desc).toSpannedHtml())
            showDialog(
                    getString(R.string.request_received_title),
                    getString(R.string.request_received_desc),
                    positiveText = getString(R.string.ok),
                    spannedMessage = builder
            )
        }
        viewModel.errorDialog.observe(viewLifecycleOwner) { config ->
            getContextForDialog {
                // Each error config emitted opens a fresh retry dialog using its title and
                // message.
                RequestAgainDialog(it, config.title(), config.message).show()
            }
        }
    }

    override fun screenViewTrackData(): TrackData? {
        return TrackScreenViewHelper.buildScreenView(
            "GreenUP Report Screen",
            "GreenUP"
        )
    }

    companion object {
        private const val ARG_FROM_DEEPLINK = "arg_from_deeplink"
        /**
         * Defaults to a non-deep-link launch, which leaves isLoading false in onCreate.
         */
        fun newInstance(fromDeepLink: Boolean = false): GreenUpReportLandingFragment {
            return GreenUpReportLandingFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_FROM_DEEPLINK, fromDeepLink)
                }
            }
        }
    }
}
