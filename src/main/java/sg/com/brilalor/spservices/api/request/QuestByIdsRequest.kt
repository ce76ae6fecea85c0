package sg.com.brilalor.spservices.api.request

/**
 * Asks for several quests in one call; ids has no JsonFieldName annotation.
 */
data class QuestByIdsRequest(val ids: List<String>)
