/*
 * A button themed with the SPButton style that applies a bundled Geomanist font from its XML
 * attributes, unless an attribute turns that font off.
 */
package sg.com.brilalor.spservices.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatButton
import sg.com.brilalor.spservices.R

class SpButton(context: Context, attrs: AttributeSet?) :
        AppCompatButton(ContextThemeWrapper(context, R.style.SPButton), attrs, 0) {

    init {
        attrs?.let {
            // The SpButton styleable is read by index, and the array is recycled once the font has
            // been applied.
            this.context.obtainStyledAttributes(it, R.styleable.SpButton).let { array ->
                setAppTypeface(array)
                array.recycle()
            }
        }
    }

    /**
     * Sets the font from the styled attributes unless custom fonts are disabled
     */
    private fun setAppTypeface(typedArray: TypedArray) {
        // A true value at index 2 skips the custom font. Otherwise index 0 selects it, defaulting
        // to the medium font.
        if (!typedArray.getBoolean(2, false)) {
            val font = typedArray.getResourceId(
                    0,
                    R.font.geomanist_medium
            )
            setFont(font)
        }
    }

    /**
     * Loads a font
     */
    fun setFont(font: Int) {
        // Asset fonts are not loaded in the layout editor.
        if (!isInEditMode) {
            // Only the medium ID maps to the medium file. Any other ID, the regular one included,
            // loads the regular file.
            typeface = when (font) {
                R.font.geomanist_medium -> Typeface.createFromAsset(context.assets, "fonts/geomanist_medium.ttf")
                else -> Typeface.createFromAsset(context.assets, "fonts/geomanist_regular.ttf")
            }
        }
    }
}
