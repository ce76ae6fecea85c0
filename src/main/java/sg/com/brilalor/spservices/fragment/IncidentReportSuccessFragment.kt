/*
 * Shows the thank-you screen after an incident report. It builds its view binding by hand, looking
 * up each required child in turn. Once the view exists, it sets the activity title and fills the
 * header with the case number that newInstance stored in the arguments. Its OK button logs a click
 * event and then finishes the host activity. The view model is taken from the activity scope, so
 * other fragments in the same activity share it.
 */
package sg.com.brilalor.spservices.fragment

import app.analytics.TrackingEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentUtilitiesIncidentReportSuccessBinding
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.IncidentReportViewModel
import sg.com.brilalor.spservices.widget.SpTextView
import tracking.Analytics
import app.util.ViewUtils.setOnClick

@AndroidEntryPoint
class IncidentReportSuccessFragment : Hilt_IncidentReportSuccessFragment<FragmentUtilitiesIncidentReportSuccessBinding>() {

    // Binds the views by id and fails with the name of the first missing one
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentUtilitiesIncidentReportSuccessBinding
        get() = bindingInflater@{ inflater, container, _ ->
            val view = inflater.inflate(R.layout.fragment_utilities_incident_report_success, container, false)
            // missingId always holds the id currently being looked up, so a failed lookup reports
            // that view. For example, if button_ok is found but the header is not, missingId is
            // text_feedback_thanks_header.
            var missingId = R.id.button_ok
            val buttonOk = ViewBindings.findChildViewById<SpTextView>(view, R.id.button_ok)
            if (buttonOk != null) {
                missingId = R.id.text_feedback_thanks_header
                val textFeedbackThanksHeader = ViewBindings.findChildViewById<SpTextView>(view, R.id.text_feedback_thanks_header)
                if (textFeedbackThanksHeader != null) {
                    missingId = R.id.text_feedback_thanks_message
                    val textFeedbackThanksMessage = ViewBindings.findChildViewById<SpTextView>(view, R.id.text_feedback_thanks_message)
                    if (textFeedbackThanksMessage != null) {
                        // The cast requires the layout root to be a LinearLayout. Any other root
                        // throws ClassCastException here.
                        return@bindingInflater FragmentUtilitiesIncidentReportSuccessBinding(
                            view as LinearLayout,
                            buttonOk,
                            textFeedbackThanksHeader,
                            textFeedbackThanksMessage
                        )
                    }
                }
            }
            // getResourceName returns the "package:type/entry" form, so the message names the
            // missing view rather than a raw number.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

    /**
     * Scoped to the host activity, so this instance outlives the fragment and is shared with its
     * sibling fragments.
     */
    override val viewModel: IncidentReportViewModel by activityViewModels()

    override fun screenViewTrackData(): TrackData = TrackScreenViewHelper.buildScreenView("Report Incident Thank You Screen", "Explore")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If baseActivity is null, neither the title nor the header is set.
        baseActivity?.run {
            setTitle(2131890676)

            arguments?.let {
                // Bundle.getString returns null when the key is absent, and that null is passed to
                // the format as it is.
                val caseNumber: String? = it.getString(ARGUMENT_CASE_NUMBER)
                // The qualified this selects the fragment's getString, because inside run the
                // receiver is the activity.
                binding.textFeedbackThanksHeader.text = this@IncidentReportSuccessFragment.getString(2131887180, caseNumber)
            }
        }

        binding.buttonOk.setOnClick {
            baseActivity?.let { activity ->
                val params = HashMap<String, String>()
                // The numeric resource id is logged as text, not its resource name.
                params["id"] = R.id.button_ok.toString()
                Analytics.track(TAG, TrackingEvent("click", params))
                // Finishing closes the whole host activity, not just this fragment. The click is
                // tracked before that.
                activity.finish()
            }
        }
    }

    companion object {
        private const val TAG = "IncidentReportSuccessF"
        private const val ARGUMENT_CASE_NUMBER = "case_number"

        /**
         * The case number is stored in the arguments Bundle rather than a field, so it survives
         * recreation of the fragment and is read back in onViewCreated.
         */
        fun newInstance(caseNumber: String) =
            IncidentReportSuccessFragment().also {
                it.arguments = Bundle().apply {
                    putString(ARGUMENT_CASE_NUMBER, caseNumber)
                }
            }
    }
}
