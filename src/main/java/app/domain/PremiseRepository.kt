package app.domain

import app.model2.LandingEventModel
import app.model2.LandingPage
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel

/**
 * The landing popups of the main screen: queued when a user signs in, a guest lands or the chosen
 * premise changes, and handed out page by page (LandingEventProcessorImpl).
 */
interface PremiseRepository {

    /** Whether any popup is still waiting to be shown. */
    fun isPremiseLinked(): Boolean

    /** The next popup for one of [pages] (removed from the queue), or null when none is waiting. */
    suspend fun updateMeters(pages: List<LandingPage>): LandingEventModel?

    /** Queues the popups of the signed-in user, once per user; [suppressEvents] keeps all but the introduction out. */
    suspend fun syncPremise(suppressEvents: Boolean)

    /** Queues the popups for a guest (nobody signed in). */
    suspend fun refreshMeters(suppressEvents: Boolean)

    /** Notes the chosen [premise] and queues the popups that it brings. */
    suspend fun savePremise(suppressEvents: Boolean, premise: PremiseResponseModel?)

    /** Drops every waiting popup and the user they were queued for (sign-out). */
    suspend fun refreshPremise()
}
