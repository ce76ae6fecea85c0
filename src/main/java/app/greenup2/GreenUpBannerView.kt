/*
 * Lays out two text views vertically and keeps the campaign last passed to setDataModel. The click
 * listener is set once in init and reads that campaign when tapped, so rebinding the banner
 * changes where a tap leads without adding listeners.
 */
package app.greenup2

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.analytics.ScreenRoutes
import sg.com.brilalor.spservices.model.community.Campaign

/**
 * A campaign's banner in the GreenUP tab's challenges list, built in code: the campaign's name and
 * description. A tap opens the campaign's landing (ScreenRoutes.LANDING_ACTIVITY).
 */
class GreenUpBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val titleView = TextView(context)
    private val descriptionView = TextView(context)
    private var campaign: Campaign? = null

    init {
        orientation = VERTICAL
        // 16 dp in pixels, truncated: a density of 2.75 gives 44.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(titleView)
        addView(descriptionView)
        setOnClickListener {
            // A tap before any campaign is set, or on a campaign whose id is null, does nothing.
            campaign?.id?.let { id ->
                context.startActivity(
                    Intent().setClassName(context, ScreenRoutes.LANDING_ACTIVITY)
                        .putExtra("sg.com.brilalor.spservices.CampaignId", id)
                )
            }
        }
    }

    /** Shows [campaign]. */
    fun setDataModel(campaign: Campaign) {
        this.campaign = campaign
        titleView.text = campaign.name.orEmpty()
        descriptionView.text = campaign.description.orEmpty()
        // Unlike the text, accessibility gets the name as it is, so a null name leaves no
        // description.
        contentDescription = campaign.name
    }
}
