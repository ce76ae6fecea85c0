/*
 * Resets the referral repository, then requests full referral details for the code and the current
 * user id, drops any errors, and hands each emitted quest to ReferralQuestCollector.
 */
package app.viewmodel.coroutines

import sg.com.brilalor.spservices.viewmodel.MainViewModel

class FetchReferralDetailsCoroutine(private val viewModel: MainViewModel, private val referralCode: String) {
    suspend fun run() {
        viewModel.referralRepository.reset()
        val referralFlow = viewModel.handleError(
            viewModel.referralRepository.getReferralCompleteDetails(referralCode, viewModel.userRepository.getUserId()),
            IgnoreReferralErrorLambda,
        )
        referralFlow.collect(ReferralQuestCollector(viewModel))
    }
}
