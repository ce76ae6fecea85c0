/*
 * Wraps a campaign and its click callback as a list item whose view type is its layout resource
 * id.
 */
package app.campaign

import android.view.View

import app.binding.ListItem

import sg.com.brilalor.spservices.R

/**
 * onCampaignClick is var, so the callback can be replaced after creation.
 */
class ChallengeCampaignItem(
    val campaign: ChallengeCampaign,
    var onCampaignClick: (ChallengeCampaign) -> Unit
) :
    ListItem {

    override fun getViewType(): Int {
        return R.layout.item_challenge_campaign
    }

    override fun bindView(rootView: View) {

    }

}
