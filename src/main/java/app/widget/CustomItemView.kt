package app.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import sg.com.brilalor.spservices.model.community.Campaign

/**
 * A campaign row of the challenges list, built in code: the campaign's name and description.
 */
class CustomItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val titleView = TextView(context)
    private val descriptionView = TextView(context)

    init {
        orientation = VERTICAL
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(titleView)
        addView(descriptionView)
    }

    /** Shows [campaign]. */
    fun setCampaign(campaign: Campaign) {
        titleView.text = campaign.name.orEmpty()
        descriptionView.text = campaign.description.orEmpty()
        contentDescription = campaign.name
    }
}
