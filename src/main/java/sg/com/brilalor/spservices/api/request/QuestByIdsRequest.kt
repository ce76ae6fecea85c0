package sg.com.brilalor.spservices.api.request

/**
 * Asks for several quests in one call; ids has no SerializedName annotation.
 */
data class QuestByIdsRequest(val ids: List<String>)
