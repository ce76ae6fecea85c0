/*
 * Header version of PlantLevelLayout. It inflates its own layout, builds the binding by hand, and
 * returns the binding's views through the overridden base properties. bind first runs the
 * inherited bindPlantLevel, then hides the level image, shows or hides the cycle-end and tutorial
 * texts, and forces single-line ellipsized text.
 */
package app.ui

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.LayoutPlantLevelHeaderBinding
import app.util.ViewUtils.onClick
import app.util.ViewUtils.setVisible
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.community.PlantLevelView
import sg.com.brilalor.spservices.widget.SpTextView

class PlantLevelHeaderView(context: Context) : PlantLevelLayout(context) {

    /**
     * The getters below read this, so they fail if used before this class's init block has
     * assigned it.
     */
    private lateinit var binding: LayoutPlantLevelHeaderBinding

    override val progressBarLevelB: ProgressBar get() {
        return binding.progressBarLevel
    }

    override val textViewLevelB: TextView get() {
        return binding.textViewLevel
    }

    /**
     * Each getter is evaluated on every access; this one and imageViewLevelPointsB map to the
     * points-description text and the leaf image.
     */
    override val textViewNextLevelB: TextView get() {
        return binding.textViewPointsDescription
    }

    override val textViewPointsRequiredB: TextView get() {
        return binding.textViewPointsRequired
    }

    override val imageViewLevelB: ImageView get() {
        return binding.imageViewLevel
    }

    override val imageViewLevelPointsB: ImageView get() {
        return binding.imageViewLeaf
    }

    init {
        // Inflated without attaching so it can be added as the single child below, using layout
        // params from this parent.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_plant_level_header, this, false)
        addView(view)

        // Looks up a required child view, failing with its resource name when it is missing
        fun <T : View> findRequiredView(id: Int): T = androidx.viewbinding.ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        binding = LayoutPlantLevelHeaderBinding(
            view as ConstraintLayout,
            findRequiredView<ConstraintLayout>(R.id.containerLevel),
            findRequiredView<ConstraintLayout>(R.id.containerProgressView),
            findRequiredView<ConstraintLayout>(R.id.containerTierInfo),
            findRequiredView<ImageView>(R.id.imageViewLeaf),
            findRequiredView<ImageView>(R.id.imageViewLevel),
            findRequiredView<ProgressBar>(R.id.progressBarLevel),
            findRequiredView<SpTextView>(R.id.textViewCycleEnd),
            findRequiredView<SpTextView>(R.id.textViewLevel),
            findRequiredView<SpTextView>(R.id.textViewPointsDescription),
            findRequiredView<SpTextView>(R.id.textViewPointsRequired),
            findRequiredView<SpTextView>(R.id.textViewSeeTutorial)
        )
    }


    fun bind(d: PlantLevelView, onPrimaryButtonClick: (() -> Unit)?) {


        bindPlantLevel(d)
        // Set after bindPlantLevel so the image stays hidden whatever that call set.
        binding.imageViewLevel.visibility = View.GONE


        when {
            // A null or blank cycle-end text hides the label; otherwise it is shown and filled
            // through setResText.
            d.cycleEndText.text.isNullOrBlank() -> binding.textViewCycleEnd.setVisible(false)
            else -> {
                binding.textViewCycleEnd.setVisible(true)
                setResText(binding.textViewCycleEnd, d.cycleEndText)
            }
        }
        binding.textViewSeeTutorial.setVisible(d.showTutorial)
        binding.textViewSeeTutorial.onClick {
            // A null callback makes the tutorial tap do nothing.
            onPrimaryButtonClick?.invoke()
        }

        binding.textViewPointsDescription.isSingleLine = true
        binding.textViewPointsDescription.ellipsize = TextUtils.TruncateAt.END

        binding.textViewCycleEnd.isSingleLine = true
        binding.textViewCycleEnd.ellipsize = TextUtils.TruncateAt.END

    }
}
