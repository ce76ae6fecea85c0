/*
 * An EditText that applies a bundled Geomanist font from its XML attributes unless an attribute
 * disables it. It defaults to the regular weight.
 */
package sg.com.brilalor.spservices.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import sg.com.brilalor.spservices.R

/** EditText that loads the font attributes */
class SpEditText(context: Context, attrs: AttributeSet?) :
        AppCompatEditText(context, attrs) {

    init {
        attrs?.let {
            this.context.obtainStyledAttributes(it, R.styleable.SpEditText).let { array ->
                setAppTypeface(array)
                array.recycle()
            }
        }
    }

    /**
     * Sets the font from the styled attributes unless custom fonts are disabled
     */
    private fun setAppTypeface(attrs: TypedArray) {
        // A true value at index 2 keeps the platform font. Otherwise index 0 picks the font,
        // defaulting to regular.
        if (!attrs.getBoolean(2, false)) {
            val font = attrs.getResourceId(
                0,
                R.font.geomanist_regular
            )
            setFont(font)
        }
    }

    /**
     * Loads a font
     */
    fun setFont(font: Int) {
        // There is no isInEditMode check here, so the asset font also loads in the layout editor.
        // Any ID other than medium maps to the regular file.
        typeface = when (font) {
            R.font.geomanist_medium -> Typeface.createFromAsset(context.assets, "fonts/geomanist_medium.ttf")
            else -> Typeface.createFromAsset(context.assets, "fonts/geomanist_regular.ttf")
        }
    }
}
