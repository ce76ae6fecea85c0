/*
 * Shows a non-cancelable campaign enrolment dialog bound to an EnrolCampaign and reports the
 * user's choice. onCreate inflates the layout through data binding, hands it the campaign, then
 * wires three click handlers, each of which dismisses the dialog first.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding.EnrolCampaignBinding
import sg.com.brilalor.spservices.R
import app.ui.DismissibleDialog
import app.util.ViewUtils
import sg.com.brilalor.spservices.model.campaign.EnrolCampaign
import sg.com.brilalor.spservices.widget.Priority

/**
 * Presented to user to enroll for a campaign.
 */
class CampaignEnrollDialog constructor(
    context: Context,
    private val data: EnrolCampaign,
    private val onDoIt: ((String) -> Unit)?,
    private val onSkip: ((String) -> Unit)?
) : DismissibleDialog(context, Priority.MEDIUM_PRIORITY) {

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: EnrolCampaignBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_campaign_enroll, null, false)
        setContentView(binding.root)

        binding.setEnrolCampaign(data)

        // The enrolIcon only dismisses, and neither callback runs.
        ViewUtils.setOnClick(binding.enrolIcon) {
            dismiss()
        }

        ViewUtils.setOnClick(binding.cancelButton) {
            dismiss()
            // The callback gets the button's displayed label, so changing that text changes what
            // onSkip receives; a null callback is skipped.
            onSkip?.invoke(binding.cancelButton.text.toString())
        }


        ViewUtils.setOnClick(binding.enrolButton) {
            dismiss()
            onDoIt?.invoke(binding.enrolButton.text.toString())
        }


    }
}
