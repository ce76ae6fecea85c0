/*
 * A TextView that, when created from XML, sets its text from label attributes, applies a bundled
 * Geomanist font and adds default line spacing sized to its text. The one-argument constructor
 * does none of this. applyAttributes is public, so the same steps can be run again with other
 * attributes.
 */
package sg.com.brilalor.spservices.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import sg.com.brilalor.spservices.R

/** TextView that loads the font attributes */
class SpTextView : AppCompatTextView {

    /**
     * The label is set before the font is applied. Spacing is checked only after both, once
     * textSize is known.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(attrs)
    }

    fun applyAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.SpTextView).let { array ->
                setLabel(array)
                setAppTypeface(array)
                array.recycle()
            }

            // Extra spacing is added only when none is set. Text smaller than text_size_h6 gets
            // half_small_line_spacing, and larger text gets small_line_spacing.
            if (lineSpacingExtra == 0f) {
                if (textSize < context.resources.getDimensionPixelSize(R.dimen.text_size_h6)) {
                    setLineSpacing(context.resources.getDimension(R.dimen.half_small_line_spacing), 1f)
                } else {
                    setLineSpacing(context.resources.getDimension(R.dimen.small_line_spacing), 1f)
                }
            }
        }
    }

    /**
     * Sets the font from the styled attributes unless custom fonts are disabled
     */
    private fun setAppTypeface(typedArray: TypedArray) {
        // A true value at index 3 disables the custom font. Otherwise index 1 picks it, defaulting
        // to regular.
        if (!typedArray.getBoolean(3, false)) {
            val font = typedArray.getResourceId(1, R.font.geomanist_regular)
            setFont(font)
        }
    }

    /**
     * Loads a font
     */
    fun setFont(font: Int) {
        // Asset fonts are not loaded in the layout editor. Any ID other than medium loads the
        // regular file.
        if (!isInEditMode) {
            typeface = when (font) {
                R.font.geomanist_medium -> Typeface.createFromAsset(context.assets, "fonts/geomanist_medium.ttf")
                else -> Typeface.createFromAsset(context.assets, "fonts/geomanist_regular.ttf")
            }
        }
    }

    private var labelText: String? = null

    private fun setLabel(typedArray: TypedArray) {
        // The fallback text comes from index 4, or failing that from the text already set from
        // XML.
        labelText = typedArray.getString(4) ?: text.toString()
        val label = typedArray.getString(0)
        // A label at index 0 overrides the fallback text. If it is absent, the fallback is shown.
        if (label != null) {
            setConfigText(label)
        } else {
            setText(labelText)
        }
    }

    private fun setConfigText(configText: String?) {
        // An empty label also falls back to labelText. For example, "" shows the index 4 string or
        // the original text.
        val resText = if ((configText?.length ?: 0) > 0) {
            configText
        } else {
            labelText
        }

        setText(resText)
    }

    /**
     * Views created in code with this constructor skip the label, font and spacing steps unless
     * applyAttributes is called.
     */
    constructor(context: Context) : super(context)

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
