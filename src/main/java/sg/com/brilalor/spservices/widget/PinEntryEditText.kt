/*
 * Draws a fixed-length PIN or code field itself, either as evenly spaced cells split by grey lines
 * or as a row of drawable boxes with an optional text separator between two of them. The
 * constructor reads sizes, colours and flags from XML, onSizeChanged records the width, onLayout
 * turns that width into cell or box sizes and drawable bounds, and onDraw paints from those sizes,
 * so drawing depends on a prior layout pass. The separator flag, text and mode live in the
 * companion object and are shared by every instance; each constructor overwrites them from its own
 * attributes. Listeners passed to setOnClickListener are only stored, and onBoxClicked calls them
 * after moving the cursor to the end.
 */
package sg.com.brilalor.spservices.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.util.AttributeSet
import android.view.ActionMode
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import java.util.Arrays
import app.injection.ViewClickDispatcher
import sg.com.brilalor.spservices.R
import app.ui.ActionModeCallback
import android.text.TextUtils.isEmpty

/**
 * Widget to display EditText and
 * - either in boxes for entry or
 * - in one line of text with a separator for entry.
 */
class PinEntryEditText(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs) {

    /**
     * Per-instance drawing state. Only the separator settings in the companion object, which the
     * static setters change, are shared by every PinEntryEditText in the process.
     */
        private var onClickListener: View.OnClickListener? = null
        private var maxWidth = 0

        private lateinit var linePaint: Paint
        private lateinit var separatorPaint: Paint
        private lateinit var textPaint: Paint

        /**
         * Number of cells or boxes to draw, read from android:maxLength with a default of 5; it is
         * kept as a Float so the width divisions in onLayout are not truncated.
         */
        private var maxLength: Float = 5f

        private var baselineY = 0

        /**
         * Whole-pixel box width set in onLayout; the float result there is truncated to an Int.
         */
        private var boxWidth: Int = 0
        private var boxHeight = 0
        /**
         * Width left for boxes after spacing is taken out; onDraw draws boxes only while it is
         * positive, so nothing is drawn in box mode before a layout with enough width.
         */
        private var remainingWidth: Float = 0f
        private var boxDrawable: Drawable? = null
        private var focusedBoxDrawable: Drawable? = null
        private var halfHeight: Float = 0f
        private var useBoxes: Boolean = false
        private var highlightCurrent: Boolean = false
        private var boxSpacing: Float = 0f
        private var maxBoxWidth: Float = 0f

        private var separatorSpacing = 0f
        private var separatorOffset: Float = 5f

        /**
         * cell separation sizing
         */
        private var cellSpacing: Float = 12f
        private var cellWidth = 0f
        private var strokeWidth: Float = 1f
        private var borderWidth: Float = 1f
        private var textBaselineOffset = 8f

    companion object {
        /**
         * Shared by all instances: the attributes of the last constructed view, or the latest
         * static setter call, decide these for every PinEntryEditText.
         */
        private var hasSeparator = false
        private var separatorMode = 0
        private var separatorText: String = ""

        fun setHasSeparator(value: Boolean) { hasSeparator = value }

        fun setSeparatorText(value: String) { separatorText = value }

        fun setSeparatorMode(value: Int) { separatorMode = value }
    }

    /**
     * Index of the first box after the separator; the separator text is drawn in the gap after box
     * separatorIndex - 1, and the default -1 matches no box.
     */
    var separatorIndex = -1

    /* get separator spacing */
    private val sepSpacing: Float
        get() = if (separatorSpacing == -1f) 5.0f else separatorSpacing/2f


    init {

        val m = context.resources.displayMetrics
        strokeWidth = 1f * m.density
        borderWidth = 1f * m.density

        // Copies of the view's text paint, so changing stroke width and colour here leaves the
        // paint the EditText uses for its own text untouched.
        linePaint = Paint(paint)
        linePaint.strokeWidth = strokeWidth
        separatorPaint = Paint(paint)
        separatorPaint.strokeWidth = strokeWidth
        separatorPaint.color = ContextCompat.getColor(context, android.R.color.black)

        cellSpacing = 12f * m.density
        textBaselineOffset = 8f * m.density

        // Read from the raw attribute set because android:maxLength sets how many cells are drawn,
        // not just how many characters are accepted.
        maxLength = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android",
                "maxLength", 5)
            .toFloat()
        separatorOffset = 5f
        separatorOffset = 5f * m.density

        val color = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android",
                "textColor", android.R.color.black)
        textPaint = Paint(paint)
        textPaint.color = resources.getColor(color)
        textPaint.textAlign = Paint.Align.CENTER

        // attribute indices within the PinEntryEditText styleable
        val custom= context.obtainStyledAttributes(attrs, R.styleable.PinEntryEditText)
        // Values of -1 for maxBoxWidth, separatorIndex and separatorSpacing serve as "not set" and
        // are tested for in onLayout, onDraw and sepSpacing.
        useBoxes = custom.getBoolean(0, false)
        highlightCurrent = custom.getBoolean(7, false)
        boxSpacing = custom.getDimension(8, 0f)
        maxBoxWidth = custom.getDimension(2, -1f)
        // These three write the shared companion fields, so from now on every instance uses this
        // view's separator settings.
        hasSeparator = custom.getBoolean(1, false)
        separatorIndex = custom.getInteger(5, -1)
        separatorMode = custom.getInteger(4, 1)
        separatorText = custom.getString(3) ?: ""
        separatorSpacing = custom.getDimension(6, -1f)
        custom.recycle()

        // Line mode uses the silver border as one background for the whole field; box mode clears
        // the background and instead draws the same border once per box.
        if (!useBoxes) {
            val pinBackground = ContextCompat.getDrawable(context, R.drawable.silver_rounded_border_edittext)
            setBackgroundDrawable(pinBackground)
        } else {
            background = null
            boxDrawable = ContextCompat.getDrawable(context, R.drawable.silver_rounded_border_edittext)
        }

        focusedBoxDrawable = ContextCompat.getDrawable(context, R.drawable.blue_rounded_border_edittext)

        // Calls super directly because this class's own override always throws.
        super.setCustomSelectionActionModeCallback(ActionModeCallback())
        super.setOnClickListener(ViewClickDispatcher(this))

    }

    override fun onDraw(canvas: Canvas) {

        // With a maximum box width set, the view resizes itself to fit its boxes: boxWidth 40,
        // five boxes and boxSpacing 10 give 40*5 + 10*4 = 240, plus sepSpacing + boxSpacing when a
        // separator is on; layoutParams are only changed when this differs from the current width.
        if (maxBoxWidth != -1f) {
            var width = (boxWidth * maxLength + boxSpacing * (maxLength - 1)).toInt()
            if (hasSeparator) width += (sepSpacing + boxSpacing).toInt()
            if (width != getWidth()) {
                val params = layoutParams
                params.width = width
                layoutParams = params
                invalidate()
            }
        }
        val str = text!!

        // Per-character advance widths, used to centre each character within its cell in line
        // mode.
        val widths = FloatArray(str.length)
        paint.getTextWidths(getText(), 0, str.length, widths)

        if (!useBoxes) {
            var x = paddingLeft
            for (i in 0 until maxLength.toInt()) {

                // A grey divider at the right edge of each cell except the last.
                if (i + 1 < maxLength) {
                    linePaint.color = ContextCompat.getColor(context, R.color.grey300)
                    canvas.drawLine((x + cellWidth + paddingRight), 0.0f,
                            (x.toFloat() + cellWidth + paddingRight), height.toFloat(),
                            linePaint)
                }
                if (text!!.length > i) {
                    canvas.drawText(
                        str,
                        i,
                        i + 1,
                        x + cellWidth / 2 - widths[i] / 2,
                        baselineY - textBaselineOffset,
                        getPaint())
                }

                // Negative cellSpacing makes the gap as wide as a cell, matching the maxLength * 2
                // - 1 division in onLayout.
                x += if (cellSpacing < 0) {
                    (cellWidth * 2).toInt()
                } else {
                    (cellWidth + cellSpacing.toInt()).toInt()
                }
            }
        } else if (remainingWidth > 0) {
            // Canvas translations accumulate, so each box is drawn at the origin of a canvas
            // already shifted past the boxes before it; the step widens at separatorIndex, to 10 +
            // boxSpacing when separatorSpacing is unset.
            for (i in 0 until maxLength.toInt()) {
                if (i == 0) {
                    canvas.translate(0.toFloat(), 0.toFloat())
                } else {
                    if (i == separatorIndex && hasSeparator) {
                        canvas.translate(boxWidth.toFloat() + if (separatorSpacing == -1f) 10f + boxSpacing else separatorSpacing, 0.toFloat())
                    } else {
                        canvas.translate(boxWidth + boxSpacing, 0f)
                    }
                }
                // With highlighting on and focus held, the box at index text length, meaning the
                // next empty one, gets the focused drawable; a full field highlights none.
                if (highlightCurrent && i == str.length && hasFocus()) {
                    focusedBoxDrawable?.draw(canvas)
                } else {
                    boxDrawable!!.draw(canvas)
                }
                // The separator is drawn in this box's coordinates, sepSpacing past its right
                // edge; mode 0 puts it halfHeight + separatorOffset down, other modes two-thirds
                // of the way down, e.g. 60 for a 90-pixel view.
                if (hasSeparator && maxLength > 1 && !isEmpty(separatorText) && i == separatorIndex - 1) {
                    val separatorY: Float
                    separatorY = if (separatorMode == 0) {
                        halfHeight + separatorOffset
                    } else {
                        getHeight() - getHeight() / 3f
                    }
                    val separatorX = boxWidth + sepSpacing
                    if (separatorSpacing != -1f) separatorPaint.textAlign = Paint.Align.CENTER
                    canvas.drawText(separatorText, separatorX.toFloat(), separatorY, separatorPaint)
                }
                // textPaint is centre-aligned, so drawing at boxWidth / 2 centres each character
                // in its box, separatorOffset above the bottom padding line.
                if (text!!.length > i) canvas.drawText(
                    str,
                    i,
                    i + 1,
                    boxWidth / 2f,
                    baselineY - separatorOffset,
                    textPaint)
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Text baseline is the bottom edge inside the padding; line mode lifts characters a
        // further textBaselineOffset above it.
        baselineY = getHeight() - paddingBottom
        // maxWidth is the width last reported to onSizeChanged.
        val availableWidth = this.maxWidth - paddingRight - paddingLeft
        // Line mode: width 300, five cells and cellSpacing 12 give (300 - 48) / 5 = 50.4 per cell,
        // or 300 / 9 with negative spacing. Box mode: boxSpacing 10 gives remainingWidth 300 - 50
        // = 250 and a box width of 50, capped at maxBoxWidth when that is set.
        if (!useBoxes) {
            cellWidth =
                    if (cellSpacing < 0) (availableWidth / (maxLength * 2 - 1)) else (availableWidth - (maxLength - 1) * cellSpacing) / maxLength
        } else {

            remainingWidth = availableWidth - (boxSpacing * maxLength)
            val boxWidth = (remainingWidth / maxLength)
            val numBoxWidth = if (boxWidth > maxBoxWidth && maxBoxWidth != -1f) maxBoxWidth else boxWidth
            this.boxWidth = numBoxWidth.toInt()
            boxHeight = getHeight()
            // Bounds are set here rather than at draw time because onDraw places boxes only by
            // translating the canvas.
            if (focusedBoxDrawable != null) focusedBoxDrawable!!.setBounds(0, 0, this.boxWidth, boxHeight)
            boxDrawable!!.setBounds(0, 0, this.boxWidth, boxHeight)

            halfHeight = (getHeight() / 2f)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The widths in onLayout follow the view's current width.
        this.maxWidth = w
        super.onSizeChanged(w, h, oldw, oldh)
    }

    fun setBoxDrawable(@DrawableRes boxDrawableId: Int) {
        // Clears the background so only the per-box drawable shows; the requested layout gives the
        // new drawable its bounds in box mode.
        background = null
        boxDrawable = ContextCompat.getDrawable(context, boxDrawableId)
        invalidate()
        requestLayout()

    }

    /**
     * Stops callers from replacing the ActionModeCallback installed in the constructor.
     */
    override fun setCustomSelectionActionModeCallback(actionModeCallback: ActionMode.Callback?) {
        throw RuntimeException("setCustomSelectionActionModeCallback() not supported.")
    }

    /**
     * Changes the number of drawn cells and swaps the first LengthFilter found for a new one, or
     * appends one, so typing stops at the same length; other filters stay in place.
     */
    fun setInputLength(length: Int) {
        maxLength = length.toFloat()
        requestLayout()
        invalidate()

        var added = false

        val lengthFilter: InputFilter.LengthFilter = InputFilter.LengthFilter(length)

        @Suppress("LoopToCallChain")
        for (i in 0 until filters.size) {
            if (!added && filters[i] is InputFilter.LengthFilter) {
                filters[i] = lengthFilter
                added = true
            }
        }

        if (!added) {
            val newFilters = Arrays.copyOf(filters, filters.size + 1)
            newFilters[filters.size] = lengthFilter
            filters = newFilters

        }
    }

    /**
     * Stored rather than set on the view, because the view's own click listener is the dispatcher
     * installed in the constructor.
     */
    override fun setOnClickListener(l: View.OnClickListener?) {
        onClickListener = l
    }

    /** A tap puts the cursor after the last digit, then tells the listener set on the field. */
    fun onBoxClicked(view: View) {
        setSelection(text?.length ?: 0)
        onClickListener?.onClick(view)
    }
}
