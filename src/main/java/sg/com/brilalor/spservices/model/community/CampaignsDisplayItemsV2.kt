package sg.com.brilalor.spservices.model.community

/**
 * A campaign section of the challenges list (its banner).
 */
class CampaignsDisplayItemsV2(val campaign: Campaign) : QuestListingDisplayItemV2 {
    override val type: Int = QuestListingDisplayItemV2.Type.CAMPAIGN
}
