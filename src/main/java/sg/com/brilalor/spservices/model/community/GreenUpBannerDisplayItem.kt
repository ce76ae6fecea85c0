package sg.com.brilalor.spservices.model.community

import sg.com.brilalor.spservices.model.CreativeContent

/**
 * A promotion banner (a placement's creative) in the challenges list.
 */
class GreenUpBannerDisplayItem(val creativeContent: CreativeContent) : QuestListingDisplayItemV2 {
    override val type: Int = QuestListingDisplayItemV2.Type.GREEN_UP_BANNER
}
