/*
 * Finds each view of the card by id and fills it. InstantRewardItem and MgcRewardItem both call it
 * from bindView, and MgcRewardItem passes null for the subtitle and remaining rows to hide them.
 */
package items

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.binding.loadImageUrl
import sg.com.brilalor.spservices.R

/** Fills the views of layout item_reward_card and sizes the card to [width] pixels. */
internal fun bindRewardCard(
    view: View,
    width: Int,
    imageUrl: String?,
    title: CharSequence,
    subtitle: String?,
    required: String,
    remaining: String?,
    iconRes: Int,
    onClick: () -> Unit
) {
    // A width of zero or less keeps the layout's own width. The params are set again so that the
    // view takes up the new width.
    if (width > 0) {
        view.layoutParams = view.layoutParams?.apply { this.width = width }
    }
    loadImageUrl(view.findViewById<ImageView>(R.id.imageViewReward)!!, imageUrl)
    view.findViewById<TextView>(R.id.textViewTitle)!!.text = title
    view.findViewById<TextView>(R.id.textViewSubtitle)!!.apply {
        text = subtitle
        visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
    view.findViewById<TextView>(R.id.textViewRequired)!!.apply {
        text = required
        // An icon id of 0 leaves the required row with no start drawable.
        setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
    }
    view.findViewById<TextView>(R.id.textViewRemaining)!!.apply {
        text = remaining
        visibility = if (remaining.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
    view.setOnClickListener { onClick() }
}
