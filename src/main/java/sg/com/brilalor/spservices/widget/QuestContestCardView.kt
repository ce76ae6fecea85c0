/*
 * Shows a quest or contest card by inflating layout_quest_contest into this frame and binding its
 * five required child views into an ItemStateBinding, which callers use to fill the card. Binding
 * runs in the constructor, so a missing child makes construction throw with the name of the first
 * missing ID.
 */
package sg.com.brilalor.spservices.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.ItemStateBinding
import sg.com.brilalor.spservices.R

/**
 * Custom view to display quest or contest card.
 */
class QuestContestCardView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_quest_contest, this, false)
        addView(view)
        bindViews(view)
    }

    /**
     * lateinit with no initializer, so the value set from init above this declaration is kept.
     */
    lateinit var binding: ItemStateBinding

    /**
     * Checks the IDs in a fixed order and updates viewId before each lookup, so the throw at the
     * end names the child that was not found.
     */
    private fun bindViews(view: View) {
        var viewId = R.id.imageTick
        val viewImageTick = ViewBindings.findChildViewById<ImageView>(view, viewId)
        if (viewImageTick != null) {
            viewId = R.id.imageViewIcon
            val viewImageViewIcon = ViewBindings.findChildViewById<ImageView>(view, viewId)
            if (viewImageViewIcon != null) {
                viewId = R.id.textViewSubtitle
                val viewTextViewSubtitle = ViewBindings.findChildViewById<SpTextView>(view, viewId)
                if (viewTextViewSubtitle != null) {
                    viewId = R.id.textViewTitle
                    val viewTextViewTitle = ViewBindings.findChildViewById<SpTextView>(view, viewId)
                    if (viewTextViewTitle != null) {
                        viewId = R.id.viewClaimedOverlay
                        val viewViewClaimedOverlay = ViewBindings.findChildViewById<View>(view, viewId)
                        if (viewViewClaimedOverlay != null) {
                            // Takes the inflated root, cast to ConstraintLayout, followed by the
                            // five children in this order.
                            binding = ItemStateBinding(
                                    view as ConstraintLayout,
                                    viewImageTick,
                                    viewImageViewIcon,
                                    viewTextViewSubtitle,
                                    viewTextViewTitle,
                                    viewViewClaimedOverlay)
                            return
                        }
                    }
                }
            }
        }
        val name = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $name")
    }
}
