/*
 * Inflates the plant level layout into this frame and builds a StatusCardBinding by looking up
 * each required child view in turn, failing on the first one that is absent. The abstract view
 * properties of PlantLevelLayout are served from that binding's fields, cast to the types
 * bindPlantLevel expects. Because the init block assigns binding, the view is ready for
 * bindPlantLevel once construction ends.
 */
package app.ui

import androidx.viewbinding.ViewBindings
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.StatusCardBinding
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.widget.SpTextView

class PlantLevelViewHolder(
    context: Context?
) : PlantLevelLayout(context) {
    
    lateinit var binding: StatusCardBinding

    init {
        // Inflating with attachToRoot false and then calling addView inserts the layout as a
        // single child of this frame.
        val view = LayoutInflater.from(context).inflate(
            R.layout.layout_plant_level, this, false
        )
        addView(view)
        // Look up every child view; a missing one fails with its resource name
        binding = run bind@{
            // missingId is advanced before each lookup, so when a lookup returns null it names the
            // view that was not found. A view found with the wrong class throws ClassCastException
            // from its cast instead.
            var missingId = R.id.imageViewLevel
            val imageViewLevel = ViewBindings.findChildViewById<android.view.View>(view, R.id.imageViewLevel) as ImageView?
            if (imageViewLevel != null) {
                missingId = R.id.imageViewLevelPoints
                val imageViewLevelPoints = ViewBindings.findChildViewById<android.view.View>(view, R.id.imageViewLevelPoints) as ImageView?
                if (imageViewLevelPoints != null) {
                    missingId = R.id.progressBarLevel
                    val progressBarLevel = ViewBindings.findChildViewById<android.view.View>(view, R.id.progressBarLevel) as ProgressBar?
                    if (progressBarLevel != null) {
                        missingId = R.id.textViewLevel
                        val textViewLevel = ViewBindings.findChildViewById<android.view.View>(view, R.id.textViewLevel) as SpTextView?
                        if (textViewLevel != null) {
                            missingId = R.id.textViewNextLevel
                            val textViewNextLevel = ViewBindings.findChildViewById<android.view.View>(view, R.id.textViewNextLevel) as SpTextView?
                            if (textViewNextLevel != null) {
                                missingId = R.id.textViewPointsRequired
                                val textViewPointsRequired =
                                    ViewBindings.findChildViewById<android.view.View>(view, R.id.textViewPointsRequired) as SpTextView?
                                if (textViewPointsRequired != null) {
                                    // Reached only when all six lookups succeed. The root is cast
                                    // to ConstraintLayout, so a layout with another root type
                                    // throws here.
                                    return@bind StatusCardBinding(
                                        view as ConstraintLayout,
                                        imageViewLevel,
                                        imageViewLevelPoints,
                                        progressBarLevel,
                                        textViewLevel,
                                        textViewNextLevel,
                                        textViewPointsRequired
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // Any null lookup falls through the nested ifs to this point. For example, a missing
            // textViewLevel leaves missingId at R.id.textViewLevel.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
    
    /**
     * Each getter maps a PlantLevelLayout slot onto a binding field with a different name, such as
     * the level image on imageView and the progress bar on actionButton. The casts throw if that
     * field holds another view type.
     */
    override val imageViewLevelB: ImageView
        get() = binding.imageView as ImageView

    override val imageViewLevelPointsB: ImageView
        get() = binding.secondaryView as ImageView

    override val progressBarLevelB: ProgressBar
        get() = binding.actionButton as ProgressBar

    override val textViewLevelB: TextView
        get() = binding.messageText

    override val textViewNextLevelB: TextView
        get() = binding.titleText as TextView

    override val textViewPointsRequiredB: TextView
        get() = binding.secondaryButton as TextView
}
