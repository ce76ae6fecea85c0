/*
 * Observes the GreenUp account and records a screen view with the given screen name, category and
 * optional challenge id. If the stream fails, the view is tracked with null GreenUp data. For each
 * non-null account, the view is tracked with that account and estimations are then requested for
 * the account number.
 */
package app.viewmodel.coroutines

import sg.com.brilalor.spservices.model.tracker.TrackScreenViewData

internal suspend fun QuestDetailViewModel.getGreenUpAccount(
    screenName: String,
    contentCategory: String,
    challengeId: String?,
    accountNumber: String
) {
    greenUpRepository.getAccountObservable()
        .handleError { error ->
            trackScreenView(
                TrackScreenViewData.Builder()
                    .apply {
                        setScreenName(screenName)
                        setContentCategory(contentCategory)
                        // The challenge_id extra is added only when challengeId is non-null.
                        challengeId?.let { setExtraValues("challenge_id", it) }
                        setGreenUpData(null)
                    }.build()
            )
        }
        .collect {
            // Null emissions are skipped entirely: they trigger neither tracking nor an estimation
            // request.
            if (it != null) {
                trackScreenView(
                    TrackScreenViewData.Builder()
                        .apply {
                            setScreenName(screenName)
                            setContentCategory(contentCategory)
                            challengeId?.let { setExtraValues("challenge_id", it) }
                            setGreenUpData(it)
                        }.build()
                )

                greenUpRepository.getEstimations(accountNumber, it)
            }
        }
}
