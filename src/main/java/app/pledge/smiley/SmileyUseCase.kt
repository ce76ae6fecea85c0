package app.pledge.smiley

import app.model2.SmileyDetailUIModel
import kotlinx.coroutines.flow.Flow

interface SmileyUseCase {
    /**
     * isPledged is chosen per call; premiseId selects which premise to observe.
     */
    fun fetchPledgeCycleStatus(isPledged: Boolean, premiseId: String): Flow<SmileyDetailUIModel?>
}
