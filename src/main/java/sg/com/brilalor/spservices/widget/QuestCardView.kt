/*
 * Shows a quest stamp card: the constructor inflates layout_quest_stamp into this frame and binds
 * its twelve required child views into a ConstraintBinding, throwing with the name of the first
 * missing ID. Callers then read or change the card through binding, and setGiftVisible shows or
 * hides binding.iconFirst and binding.secondSection together, setting the image and partition
 * colour when showing them. Because binding is filled in from the constructor, methods that use it
 * work only on an instance whose construction finished without throwing.
 */
package sg.com.brilalor.spservices.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.databinding.ConstraintBinding
import sg.com.brilalor.spservices.R

/**
 * Custom view to display quest stamp.
 */
class QuestCardView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Inflated with attachToRoot false and added by hand; bindViews then casts the inflated root
     * to ConstraintLayout, so the layout's root must be one.
     */
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_quest_stamp, this, false)
        addView(view)
        bindViews(view)
    }

    /**
     * Declared after init yet keeps its value: a lateinit property has no initializer to run, so
     * the assignment bindViews makes from init stands, and adding an initializer here would
     * overwrite it.
     */
    lateinit var binding: ConstraintBinding

    /**
     * Both views change visibility together; imageRes and partitionRes are used only when visible
     * is true, and partitionRes is resolved to a colour through this view's context.
     */
    fun setGiftVisible(visible: Boolean, @DrawableRes imageRes: Int, @ColorRes partitionRes: Int) {
        if (visible) {
            binding.iconFirst.visibility = View.VISIBLE
            (binding.secondSection as View).visibility = View.VISIBLE

            binding.iconFirst.setImageResource(imageRes)
            (binding.secondSection as View).setBackgroundColor(ContextCompat.getColor(context, partitionRes))
        } else {
            // GONE rather than INVISIBLE, so the hidden views take no space in the layout.
            binding.iconFirst.visibility = View.GONE
            (binding.secondSection as View).visibility = View.GONE
        }
    }

    /**
     * Walks the required IDs in a fixed order, setting viewId before each lookup, so a null result
     * falls through all the nested checks to the throw with that ID; if imageViewPoints is
     * missing, for example, the message names it and later IDs are never looked up.
     */
    private fun bindViews(view: View) {
        var viewId = R.id.containerPoints
        val viewContainerPoints = ViewBindings.findChildViewById<LinearLayout>(view, viewId)
        if (viewContainerPoints != null) {
            viewId = R.id.imageViewGift
            val viewImageViewGift = ViewBindings.findChildViewById<ImageView>(view, viewId)
            if (viewImageViewGift != null) {
                viewId = R.id.imageViewIcon
                val viewImageViewIcon = ViewBindings.findChildViewById<ImageView>(view, viewId)
                if (viewImageViewIcon != null) {
                    viewId = R.id.imageViewPoints
                    val viewImageViewPoints = ViewBindings.findChildViewById<ImageView>(view, viewId)
                    if (viewImageViewPoints != null) {
                        viewId = R.id.maintenance
                        val viewMaintenance = ViewBindings.findChildViewById<ImageView>(view, viewId)
                        if (viewMaintenance != null) {
                            viewId = R.id.textViewPartner
                            val viewTextViewPartner = ViewBindings.findChildViewById<SpTextView>(view, viewId)
                            if (viewTextViewPartner != null) {
                                viewId = R.id.textViewPoints
                                val viewTextViewPoints = ViewBindings.findChildViewById<SpTextView>(view, viewId)
                                if (viewTextViewPoints != null) {
                                    viewId = R.id.textViewStampCount
                                    val viewTextViewStampCount = ViewBindings.findChildViewById<SpTextView>(view, viewId)
                                    if (viewTextViewStampCount != null) {
                                        viewId = R.id.textViewTitle
                                        val viewTextViewTitle = ViewBindings.findChildViewById<SpTextView>(view, viewId)
                                        if (viewTextViewTitle != null) {
                                            viewId = R.id.viewClaimedOverlay
                                            val viewViewClaimedOverlay = ViewBindings.findChildViewById<View>(view, viewId)
                                            if (viewViewClaimedOverlay != null) {
                                                viewId = R.id.viewGiftPartition
                                                val viewViewGiftPartition = ViewBindings.findChildViewById<View>(view, viewId)
                                                if (viewViewGiftPartition != null) {
                                                    viewId = R.id.viewStatus
                                                    val viewViewStatus = ViewBindings.findChildViewById<View>(view, viewId)
                                                    if (viewViewStatus != null) {
                                                        // Takes the root and the twelve children in this
                                                        // order; the return that follows skips the throw.
                                                        binding = ConstraintBinding(
                                                                view as ConstraintLayout,
                                                                viewContainerPoints, viewImageViewGift, viewImageViewIcon,
                                                                viewImageViewPoints, viewMaintenance, viewTextViewPartner,
                                                                viewTextViewPoints, viewTextViewStampCount, viewTextViewTitle,
                                                                viewViewClaimedOverlay, viewViewGiftPartition, viewViewStatus)
                                                        return
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the ID into its full resource
        // name for the message.
        val name = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $name")
    }

}
