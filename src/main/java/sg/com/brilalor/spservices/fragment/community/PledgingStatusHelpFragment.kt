/*
 * Shows a help dialog about pledging status whose text depends on the meter type, with an optional
 * opt-out action. newInstance puts two flags into the arguments, and onViewCreated reads them to
 * show or hide the opt-out link and to pick the AMI or non-AMI set of texts. Tapping opt out
 * records an analytics click and posts a "dialog" fragment result with EXTRA_OPT_OUT_PLEDGE set to
 * true. It then closes the dialog.
 */
package sg.com.brilalor.spservices.fragment.community

import app.analytics.TrackingEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.databinding.PledgingStatusHelpBinding
import androidx.fragment.app.setFragmentResult
import sg.com.brilalor.spservices.R
import tracking.Analytics
import app.util.ViewUtils.setVisible

class PledgingStatusHelpFragment : Hilt_PledgingStatusHelpFragment() {

    private lateinit var binding: PledgingStatusHelpBinding

    /**
     * Shows the AMI titles, messages, label and legend and hides the two non-AMI texts;
     * showAboutForNonAmi sets exactly the opposite visibility on the same views.
     */
    private fun showAboutForAmi() {
        binding.apply {
            textViewNonAmiTitle2.isVisible = false
            textViewNonAmiMessage2.isVisible = false

            textViewTitle1.isVisible = true
            textViewMessage1.isVisible = true
            textViewMessage4.isVisible = true
            textLabel.isVisible = true

            textViewTitle2.isVisible = true
            textViewMessage2.isVisible = true
            textViewMessage3.isVisible = true

            layoutAboutLegend.isVisible = true
        }
    }

    private fun showAboutForNonAmi() {
        binding.apply {
            textViewNonAmiTitle2.isVisible = true
            textViewNonAmiMessage2.isVisible = true

            textViewTitle1.isVisible = false
            textViewMessage1.isVisible = false
            textViewMessage4.isVisible = false
            textLabel.isVisible = false

            textViewTitle2.isVisible = false
            textViewMessage2.isVisible = false
            textViewMessage3.isVisible = false

            layoutAboutLegend.isVisible = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = PledgingStatusHelpBinding.inflate(LayoutInflater.from(context))
        .apply { binding = this }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonClose.setOnClickListener {
            dismiss()
        }
        binding.textViewOptOut.setOnClickListener {
            // The tracked id is the numeric resource id of the opt-out view, turned into a string.
            val params: MutableMap<String, String> = HashMap()
            params["id"] = R.id.textViewOptOut.toString()
            Analytics.track(TAG, TrackingEvent("click", params))

            val results = Bundle().apply {
                putBoolean(EXTRA_OPT_OUT_PLEDGE, true)
            }
            // Sent before dismiss under the request key "dialog"; a listener registered for that
            // key receives the opt-out flag.
            setFragmentResult("dialog", results)
            dismiss()
        }

        // The value is null when there are no arguments and false when the key is absent;
        // comparing to true hides the link in both cases.
        val showOptOutOption = arguments?.getBoolean(EXTRA_SHOW_OPT_OUT_OPTION)
        binding.textViewOptOut.setVisible(showOptOutOption == true)

        // When there are no arguments or isAmi is false, the non-AMI texts are shown.
        val isAmi = arguments?.getBoolean(EXTRA_IS_AMI)
        if (isAmi == true) {
            showAboutForAmi()
        } else {
            showAboutForNonAmi()
        }
    }

    companion object {

        const val TAG = "PledgingStatusHelpFragment"

        internal const val EXTRA_SHOW_OPT_OUT_OPTION = "sg.com.brilalor.spservices.ShowOptOutOption"
        internal const val EXTRA_IS_AMI = "sg.com.brilalor.spservices.IsAmi"
        /**
         * Public key under which the result bundle carries the opt-out flag.
         */
        const val EXTRA_OPT_OUT_PLEDGE = "sg.com.brilalor.spservices.OptOutPledge"

        /**
         * Use this factory method to create a new instance of [PledgingStatusHelpFragment].
         *
         * @param showOptOutOption whether the opt out option is shown.
         * @param isAmi whether it is ami meter.
         *
         * @return A new instance of fragment [PledgingStatusHelpFragment].
         */
        fun newInstance(showOptOutOption: Boolean,
                        isAmi: Boolean) = PledgingStatusHelpFragment().apply {
            // The flags are kept in the arguments so they are restored when the fragment is
            // recreated.
            arguments = Bundle().apply {
                putBoolean(EXTRA_SHOW_OPT_OUT_OPTION, showOptOutOption)
                putBoolean(EXTRA_IS_AMI, isAmi)
            }
        }
    }
}
