package app.rewards

import app.ui.items.BaseViewHolder
import app.widget.CustomItemView
import sg.com.brilalor.spservices.model.community.CampaignsDisplayItemsV2

/**
 * The campaign section of the challenges list, shown in a [CustomItemView].
 */
class CustomViewHolder(private val view: CustomItemView) : BaseViewHolder(view) {

    override val dataClass: Class<*> = CampaignsDisplayItemsV2::class.java

    override fun bind(data: Any) {
        view.setCampaign((data as CampaignsDisplayItemsV2).campaign)
    }
}
