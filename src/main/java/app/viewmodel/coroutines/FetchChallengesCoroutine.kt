/*
 * Loads the themed challenges, passing whether the user accepted the terms. Errors and empty
 * bodies are ignored. Each result marks themes as loaded, stores them and rebuilds the listing. On
 * completion, the fetch advances a shared trace counter.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import my.TraceHolder
import sg.com.brilalor.spservices.viewmodel.QuestsViewModelV2

fun QuestsViewModelV2.fetchChallenges() = viewModelScope.launch {
    val withAcceptedTerms = userRepository.hasAcceptedTerms()
    communityProvider.getGreenUpThemesSuspend(withAcceptedTerms)
        .onCompletion {
            // Stops the shared loading trace once the expected number of fetches has completed
            if (TraceHolder.trace != null) {
                TraceHolder.completedCount?.getAndIncrement()
                // The trace stops only once the count equals expectedCount; clearing both holders
                // afterwards makes later completions do nothing.
                if (TraceHolder.completedCount?.get() == TraceHolder.expectedCount) {
                    TraceHolder.trace?.stop()
                    TraceHolder.completedCount = null
                    TraceHolder.trace = null
                }
            }
        }
        .handleErrorAndEmptyBody { }
        .collect {
            itemsLoadedChecklist["THEME_CHALLENGES_LOADED"] = true
            themeList = it
            rebuildListing(groupChallenges = it)
        }
}
