package app.pledge.smiley

import app.model2.SmileyDetailUIModel
import kotlinx.coroutines.flow.Flow

interface PledgeDataSource2 {
    /**
     * forceRefresh is chosen per call; premiseID selects which premise to observe.
     */
    fun observeChallengeStatus(forceRefresh: Boolean, premiseID: String): Flow<SmileyDetailUIModel>
}
