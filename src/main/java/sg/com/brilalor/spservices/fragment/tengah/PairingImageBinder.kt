package sg.com.brilalor.spservices.fragment.tengah

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

/**
 * Colours a step of the pairing progress bar: tints [image] with [colorRes] from [owner]'s context.
 */
object PairingImageBinder {

    fun applyStepColor(view: ImageView, viewName: String, owner: View, contextName: String, image: ImageView, @ColorRes colorRes: Int) {
        ImageViewCompat.setImageTintList(image, ColorStateList.valueOf(ContextCompat.getColor(owner.context, colorRes)))
    }
}
