/*
 * Binds a plant-level model onto six views that each subclass supplies, setting their visibility,
 * images, progress and text. bindPlantLevel sets visibility first, so the later padding check sees
 * the points icon's new state. setResText turns a resource and text pair into the displayed text.
 */
package app.ui

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.community.PlantLevelView
import sg.com.brilalor.spservices.model.community.ResStringInfo

/**
 * requireNotNull makes a null context fail at construction with IllegalArgumentException, before
 * FrameLayout receives it.
 */
abstract class PlantLevelLayout(context: Context?) : FrameLayout(requireNotNull(context)) {

    abstract val imageViewLevelPointsB: ImageView

    abstract val imageViewLevelB: ImageView

    abstract val progressBarLevelB: ProgressBar

    abstract val textViewLevelB: TextView

    abstract val textViewNextLevelB: TextView

    abstract val textViewPointsRequiredB: TextView

    fun bindPlantLevel(plantLevelView: PlantLevelView) {
        imageViewLevelPointsB.run {
            visibility = if (plantLevelView.leafPointImageVisible)
                View.VISIBLE else View.GONE
            setImageResource(plantLevelView.leafPointImage)
        }

        imageViewLevelB.run {
            setImageResource(plantLevelView.levelImage)
            // INVISIBLE keeps the level image's space in the layout, unlike the GONE used for the
            // other views.
            visibility = if (plantLevelView.levelImageVisible)
                View.VISIBLE else View.INVISIBLE
        }

        progressBarLevelB.run {
            progress = plantLevelView.progressPercent
            secondaryProgress = plantLevelView.secondaryProcessPercent
        }

        textViewLevelB.run {
            visibility = if (plantLevelView.levelTxtVisible)
                View.VISIBLE else View.GONE
        }

        textViewNextLevelB.run {
            visibility = if (plantLevelView.nextLevelTxtVisible)
                View.VISIBLE else View.GONE
            // Relies on the visibility set a few lines above. Padding is only ever added here,
            // never cleared, so a layout bound again keeps the left padding once the icon has been
            // shown.
            if (imageViewLevelPointsB.isVisible)
                setPadding(resources.getDimension(R.dimen.space).toInt(), 0, 0, 0)
        }

        textViewPointsRequiredB.run {
            visibility = if (plantLevelView.pointsRequiredVisible)
                View.VISIBLE else View.GONE
        }

        // When safeZonePointsVisible is set, the raw points count and plain text are shown.
        // Otherwise both texts come from resource info.
        if (plantLevelView.safeZonePointsVisible) {
            textViewPointsRequiredB.text = plantLevelView.safeZonePointsRequired.toString()
            textViewNextLevelB.text = plantLevelView.safeZoneText
        } else {
            setResText(textViewPointsRequiredB, plantLevelView.pointsRequiredTxt)
            setResText(textViewNextLevelB, plantLevelView.nextLevelTxtRes)
        }

        setResText(textViewLevelB, plantLevelView.levelTxt)
    }

    /**
     * Formats the resource with text as its argument when both exist, and uses the resource alone
     * or the text alone when only one does. It leaves the view's text unchanged when both are
     * null.
     */
    fun setResText(textView: TextView, resStringInfo: ResStringInfo) {
        resStringInfo.run {
            when {
                resource != null && text != null ->
                    textView.text = context.getString(resource, text)
                resource != null && text == null ->
                    textView.setText(resource)
                resource == null && text != null ->
                    textView.text = text
            }
        }
    }

}
