/*
 * Enrols the user in the view model's current campaign and reacts to the outcome through its error
 * channels, analytics and a details refetch. The enrol call is wrapped by handleErrorAndEmptyBody,
 * which takes an error callback and returns a flow that is then collected for the response.
 */
package app.viewmodel.coroutines

import dialog.DialogConfig
import app.event.ContentEvent
import theme.applyDefaultTheme
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.viewmodel.CampaignLandingViewModel

class EnrolCampaignCoroutine(private val viewModel: CampaignLandingViewModel) {
    suspend operator fun invoke() {
        viewModel.run {
            // Error callback for failed requests: whatever the error type, the failure is also
            // tracked with the campaign id after the banner or general error is set.
            handleErrorAndEmptyBody(
                campaignUseCase.enrolCampaign(campaignId)
            ) { error ->
                // If cannot enrol due to ineligibility then we want to show an error banner
                if (error.type == ResourceError.ErrorType.CAMPAIGN_USER_NOT_ELIGIBLE) {
                    mutableErrorBanner.value = ContentEvent(
                        DialogConfig(
                            iconRes = R.drawable.fail_2_240_px,
                            title = stringProvider.getString(R.string.campaign_not_eligible),
                            positiveButtonText = stringProvider.getString(R.string.alertdialog_ok),
                            negativeButtonText = stringProvider.getString(R.string.msg_eligibility_criteria))
                    )
                } else {
                    _generalError.applyDefaultTheme()
                }
                trackFailureResultEvent("GreenUP Campaign Enrolment",
                        "campaign_id" to campaignId
                )
            }.collect { enrolCampaignResponse ->
                if (!enrolCampaignResponse.status.isNullOrBlank()) {
                    // A non-blank status counts as success, while a null or empty status goes to
                    // the else branch and is handled like a failed request.
                    trackSuccessResultEvent("GreenUP Campaign Enrolment",
                            "campaign_id" to campaignId
                    )
                    // Set before fetchCampaignDetails runs, so the pending-refresh flag is already
                    // true when the campaign details are fetched again.
                    refreshPending = true
                    fetchCampaignDetails()
                } else {
                    trackFailureResultEvent("GreenUP Campaign Enrolment",
                            "campaign_id" to campaignId
                    )
                    _generalError.applyDefaultTheme()
                }
            }
        }
    }
}
