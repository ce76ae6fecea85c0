/*
 * Looks up quest details for a fixed quest key through the view model's cache manager and starts
 * claiming the reward on the IO context when the quest can be claimed.
 */
package app.viewmodel.coroutines

import app.event.MessageHelper
import sg.com.brilalor.spservices.viewmodel.RecPaymentResultViewModel

class GetQuestDetailsCoroutine(private val viewModel: RecPaymentResultViewModel) {

    suspend operator fun invoke() {
        viewModel.handleErrorAndEmptyBody(viewModel.cacheManager.getQuestDetails("A-MGC-PURCHASE", true)).collect { questResponse ->
            if (questResponse.claimables < 0 || questResponse.status == "CLAIMED") {
                // A negative claimables count or a CLAIMED status shows the error state message
                // instead of claiming.
                MessageHelper.showMessage(viewModel.errorState)
            } else {
                val questId = questResponse.id
                val activityType = questResponse.type
                viewModel.onIO {
                    ClaimQuestRewardCoroutine(viewModel, questId, activityType)()
                }
            }
        }
    }
}
