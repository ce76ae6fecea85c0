/*
 * Binds a CampaignsDisplayItemsV2 by passing its campaign to the item view, but only when that
 * view is a GreenUpBannerView. Otherwise bind leaves the view unchanged.
 */
package app.rewards

import android.view.View
import app.greenup2.GreenUpBannerView
import app.ui.items.BaseViewHolder
import sg.com.brilalor.spservices.model.community.CampaignsDisplayItemsV2

class CampaignViewHolder(
    val view: View
) : BaseViewHolder(view) {
    override val dataClass: Class<CampaignsDisplayItemsV2> get() =
        CampaignsDisplayItemsV2::class.java as Class<CampaignsDisplayItemsV2>

    override fun bind(data: Any) {
        data as CampaignsDisplayItemsV2
        if (view is GreenUpBannerView) {
            view.setDataModel(data.campaign)
        }
    }
}
