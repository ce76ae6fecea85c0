package app.rentebex

import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.model.resource.ResourceV2

/** The quest that a placement (such as Green Goals' challenge card) puts forward. */
interface QuestRepository {
    /** Drops what is cached, so that the next quest detail is fresh. */
    fun clear()

    /** The first quest of the placement not yet claimed; a success without data when all are claimed. */
    fun getQuestDetail(placementType: String): Flow<ResourceV2<GreenUpQuest>>
}
