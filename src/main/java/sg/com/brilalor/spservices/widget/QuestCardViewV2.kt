/*
 * Inflates the quest card layout, adds it as a child of this FrameLayout and builds a
 * LayoutQuestCardV2Binding by hand from the root CardView and six required children. The children
 * are looked up in a fixed order. Construction fails with a NullPointerException that names the
 * first child that is absent.
 */
package sg.com.brilalor.spservices.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import databinding.LayoutQuestCardV2Binding
import sg.com.brilalor.spservices.R

class QuestCardViewV2(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    @JvmField
    val binding: LayoutQuestCardV2Binding

    init {
        // Inflating with attachToRoot false returns the layout's own root rather than this view,
        // which the cast below relies on; addView then attaches it.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_quest_card_v2, this, false)
        addView(view)
        // Throws ClassCastException if the layout's root is not a CardView.
        val cardView = view as CardView
        // id of the first required child view that could not be found
        var missingId = R.id.imageViewThumbnail
        var bound: LayoutQuestCardV2Binding? = null
        val imageViewThumbnail = ViewBindings.findChildViewById<ImageView>(view, R.id.imageViewThumbnail)
        // Each nested check sets missingId to the next view before looking it up, so when a lookup
        // returns null the exception below names that view. For example, if textViewLeaves is
        // absent, missingId is still R.id.textViewLeaves when the nesting stops.
        if (imageViewThumbnail != null) {
            missingId = R.id.textViewClaim
            val textViewClaim = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewClaim)
            if (textViewClaim != null) {
                missingId = R.id.textViewLeaves
                val textViewLeaves = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewLeaves)
                if (textViewLeaves != null) {
                    missingId = R.id.textViewMaintenance
                    val textViewMaintenance = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewMaintenance)
                    if (textViewMaintenance != null) {
                        missingId = R.id.textViewTitle
                        val textViewTitle = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewTitle)
                        if (textViewTitle != null) {
                            missingId = R.id.viewClaimedOverlay
                            val viewClaimedOverlay = ViewBindings.findChildViewById<View>(view, R.id.viewClaimedOverlay)
                            if (viewClaimedOverlay != null) {
                                // The root card fills both the first and the second argument.
                                bound = LayoutQuestCardV2Binding(
                                    cardView,
                                    cardView,
                                    imageViewThumbnail,
                                    textViewClaim,
                                    textViewLeaves,
                                    textViewMaintenance,
                                    textViewTitle,
                                    viewClaimedOverlay
                                )
                            }
                        }
                    }
                }
            }
        }
        binding = bound
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
