package app.viewmodel.coroutines

import android.content.res.ColorStateList
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import sg.com.brilalor.spservices.R

/**
 * The chart controller's previous/next arrows (HomeChartBinding): an arrow that cannot be used is
 * disabled and greyed; an enabled one keeps its own colours.
 */
fun setEnabledWithTint(button: ImageButton, enabled: Boolean) {
    button.isEnabled = enabled
    ImageViewCompat.setImageTintList(
        button,
        if (enabled) null else ColorStateList.valueOf(ContextCompat.getColor(button.context, R.color.chart_controller_disabled))
    )
}
