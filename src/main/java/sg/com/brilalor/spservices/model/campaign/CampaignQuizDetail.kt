/*
 * Groups campaign, quest and quiz identifiers, all defaulting to empty strings.
 */
package sg.com.brilalor.spservices.model.campaign

data class CampaignQuizDetail(
    val campaignId: String = "",
    val questId: String = "",
    val quizId: String = ""
)
