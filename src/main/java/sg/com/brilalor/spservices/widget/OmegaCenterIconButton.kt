/*
 * Button that keeps its left and right compound drawables centered together with the text by
 * enlarging the horizontal padding. The constructor optionally tints every compound drawable, sets
 * the drawable padding from styled attributes, then records the base left and right padding. Each
 * change of size, drawables, padding or text reruns adjustCompoundPadding. That method measures
 * the longest text line and splits the leftover width evenly between both sides, never going below
 * the recorded padding.
 */
package sg.com.brilalor.spservices.widget

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.graphics.drawable.DrawableCompat
import sg.com.brilalor.spservices.R
import java.util.ArrayList
import java.util.Locale
import java.util.StringTokenizer

class OmegaCenterIconButton @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    AppCompatButton(context, attrs) {
    /**
     * A value of 0 means no tint, so the drawables are left as they are.
     */
    private var drawableTint = 0
    private var textBounds: Rect? = null
    /**
     * Base horizontal padding, set only at the end of init and by setPadding.
     * adjustCompoundPadding writes through super.setPadding, so its enlarged values never become
     * the new minimum.
     */
    private var leftPadding = 0
    private var rightPadding = 0

    init {
        // Read the custom attributes
        attrs?.let {
            val ta = context.obtainStyledAttributes(
                attrs,
                R.styleable.OmegaCenterIconButton
            )

            drawableTint = ta.getColor(
                1, 0
            )
            val defaultPadding =
                resources.getDimension(R.dimen.omega_default_drawable_padding)
            val padding = ta.getDimension(
                0, defaultPadding
            )
            compoundDrawablePadding = padding.toInt()

            if (drawableTint != 0) {
                // Replace the drawables with tinted versions
                val drawables = compoundDrawables
                if (drawables.size == 4) {
                    // Slots whose drawable is null stay null in v, so only existing drawables are
                    // replaced; mutate keeps the tint from spreading to other users of the same
                    // drawable.
                    val v = arrayOfNulls<Drawable>(4)
                    for (i in 0..3) {
                        val baseDrawable = drawables[i]
                        var wrappedDrawable: Drawable? = null
                        if (baseDrawable != null
                            && DrawableCompat.wrap(baseDrawable).mutate().also {
                                wrappedDrawable = it
                            } != null
                        ) {
                            DrawableCompat.setTint(wrappedDrawable!!, drawableTint)
                            v[i] = wrappedDrawable
                        }
                    }
                    // Goes through the override below, but measuredWidth is still 0 during
                    // construction, so no padding adjustment happens yet.
                    setCompoundDrawablesWithIntrinsicBounds(v[0], v[1], v[2], v[3])
                }
            }
            ta.recycle()
        }

        // Keep original left & right padding values
        leftPadding = paddingLeft
        rightPadding = paddingRight
    }

    /**
     * Measures the line with the most characters, not the widest in pixels. It uppercases that
     * line when the all-caps transformation is active, so the measured text matches what is drawn.
     * For "Pay\nPay now" the 7-character second line is measured, and on a tie the earlier line
     * wins.
     */
    private fun getTextWidth(): Int {
        textBounds = textBounds ?: Rect()
        val textPaint = paint
        val allText = text.toString()
        val linesOfText: ArrayList<String> = arrayListOf()
        var longestLine: String
        if (allText.isEmpty()) {
            longestLine = ""
        } else {
            val st = StringTokenizer(allText, "\n", false)
            while (st.hasMoreTokens()) {
                val token = st.nextToken()
                linesOfText.add(token)
            }

            if (linesOfText.size == 1) {
                longestLine = linesOfText[0]
                if (hasAllCapsTransformation()) {
                    longestLine = longestLine.uppercase(Locale.getDefault())
                }
            } else {
                val maxLines = linesOfText.size - 1
                longestLine = linesOfText[0]
                for (i in 0 until maxLines) {
                    if (linesOfText[i + 1].length > longestLine.length) {
                        longestLine = linesOfText[i + 1]
                    }
                }
                if (hasAllCapsTransformation()) {
                    longestLine = longestLine.uppercase(Locale.getDefault())
                }
            }
        }

        textPaint.getTextBounds(longestLine, 0, longestLine.length, textBounds)
        return textBounds!!.width()
    }

    /**
     * Matches by simple class name only, so any transformation class with that name counts.
     */
    fun hasAllCapsTransformation(): Boolean {
        return transformationMethod?.let {
            it.javaClass.simpleName == "AllCapsTransformationMethod"
        } ?: false
    }

    fun adjustCompoundPadding(width: Int) {
        // A width of 0 means the view has not been measured yet; onSizeChanged calls again with
        // the real width.
        if (width == 0) return


        val drawables = compoundDrawables
        if ((drawables.isEmpty()) || drawables.size != 4) return

        // Only the left and right slots count; top and bottom drawables do not affect the padding.
        val leftDrawable = drawables[0]
        val rightDrawable = drawables[2]

        // nothing to center when there is neither a left nor a right drawable
        if (leftDrawable == null && rightDrawable == null) return

        val textWidth = getTextWidth()
        val drawablePadding = compoundDrawablePadding.coerceAtLeast(1)

        // With only a left drawable, width 300, icon 24, padding 8 and text 100 give (300 - 24 -
        // 16 - 100) / 2 = 80. With both drawables, four paddings are subtracted instead of two,
        // and integer division drops any odd pixel.
        val extraSpace = if (leftDrawable != null && rightDrawable != null) {
            (width - leftDrawable.intrinsicWidth - rightDrawable.intrinsicWidth - textWidth - (drawablePadding * 4)) / 2
        } else if (leftDrawable != null) {
            (width - leftDrawable.intrinsicWidth - (drawablePadding * 2) - textWidth) / 2
        } else {
            (width - rightDrawable!!.intrinsicWidth - (drawablePadding * 2) - textWidth) / 2
        }

        // Each side takes the larger of its base padding and extraSpace, so a negative or small
        // result keeps the base padding; with a base of 16, the example above gives 80 on both
        // sides.
        val newLeftPadding = leftPadding.coerceAtLeast(extraSpace)
        val newRightPadding = extraSpace.coerceAtLeast(rightPadding)
        super.setPadding(
            newLeftPadding,
            paddingTop,
            newRightPadding,
            paddingBottom
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        adjustCompoundPadding(w)
    }

    override fun setCompoundDrawablesWithIntrinsicBounds(
        left: Drawable?,
        top: Drawable?,
        right: Drawable?,
        bottom: Drawable?
    ) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
        adjustCompoundPadding(measuredWidth)
    }

    override fun setCompoundDrawablesWithIntrinsicBounds(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
        adjustCompoundPadding(measuredWidth)
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        super.setPadding(left, top, right, bottom)
        leftPadding = left
        rightPadding = right
        adjustCompoundPadding(measuredWidth)
    }

    override fun setText(text: CharSequence, type: TextView.BufferType) {
        super.setText(text, type)
        adjustCompoundPadding(measuredWidth)
    }
}
