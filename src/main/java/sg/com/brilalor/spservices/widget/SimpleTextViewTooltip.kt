/*
 * A text view drawn as a speech-bubble tooltip: a rounded body in tooltipColor plus a triangular
 * arrow above or below it. Construction reads styled attributes, falling back to dimension
 * resources, then reapplies padding so the text clears the arrow. onMeasure adds arrowHeight to
 * the measured height to make room for the arrow, and the outline provider shapes the shadow to
 * the body. The fill path and paint are built on the first draw and cached until invalidate()
 * clears them, so each property setter forces a rebuild by calling invalidate().
 */
package sg.com.brilalor.spservices.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.DimenRes
import androidx.appcompat.widget.AppCompatTextView
import sg.com.brilalor.spservices.R
import app.ui.ResourceIds

class SimpleTextViewTooltip : AppCompatTextView {
    private var fillPaint: Paint? = null
    private var arrowPath: Path? = null

    /**
     * Fill color for the body and arrow; the attribute default 0 is a fully transparent color int.
     */
    var tooltipColor: Int = 0
        set(value) {
            field = value
            invalidate()
        }
    /**
     * Pixel sizes read once at construction; arrowHeight is both the extra measured height and the
     * extra padding on the arrow side.
     */
    private var arrowHeight = 0
    private var arrowWidth = 0
    private var cornerRadius = 0
    /**
     * Id of a view looked up through this view's parent when the arrow is centered on an anchor;
     * View.NO_ID means no anchor.
     */
    private var anchorId = 0

    // 0: arrow above the content, 1: arrow below the content
    var arrowDirection = 0
        set(value) {
            field = value
            invalidate()
        }

    // 0: start, 1: center, 2: end, 3: centered on the anchor view
    var arrowAlignment = 0
        set(value) {
            field = value
            invalidate()
        }
    /**
     * Arrow distance in pixels from the start or end edge; 0 selects the 15% default in
     * computeArrowOffset.
     */
    private var offset = 0

    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs, 0)
    }

    private fun init(attrs: AttributeSet?, defStyle: Int) {
        // The numeric indices are positions within ResourceIds.tooltipAttrs, and the array is
        // recycled in finally even if a read throws.
        context.obtainStyledAttributes(
                attrs,
                ResourceIds.tooltipAttrs,
                defStyle,
                0
        ).apply {
            try {
                anchorId = getResourceId(
                        0,
                        View.NO_ID
                )

                // Assigning through the setter also calls invalidate(), which is harmless here
                // because the cached path is still null.
                tooltipColor = getColor(7, 0)
                cornerRadius = getDimensionOrDefault(
                        6,
                        R.dimen.tooltip_default_corner_radius
                )
                arrowHeight = getDimensionOrDefault(
                        4,
                        R.dimen.tooltip_default_arrow_height
                )
                arrowWidth = getDimensionOrDefault(
                        5,
                        R.dimen.tooltip_default_arrow_width
                )
                // When the attributes are absent the arrow defaults to below the content (1) and
                // to following the anchor (3).
                arrowDirection =
                        getInteger(3, 1)
                arrowAlignment = getInt(
                        1,
                        3
                )
                offset = getDimensionOrDefault(
                        2,
                        R.dimen.tooltip_default_offset
                )
            } finally {
                recycle()
            }
        }

        // The shadow outline is widened by arrowHeight/2 on each side and trimmed on the arrow
        // side, drawn at 40% alpha. Example: arrowHeight 8, size 100x48 gives (-4, 4, 104, 48) for
        // an upward arrow and (-4, -4, 104, 40) otherwise.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                if (arrowDirection == 0) {
                    outline.setRoundRect(
                            -arrowHeight / 2,
                            arrowHeight / 2,
                            measuredWidth + arrowHeight / 2,
                            measuredHeight,
                            cornerRadius.toFloat()
                    )
                    outline.alpha = 0.4f
                } else {
                    outline.setRoundRect(
                            -arrowHeight / 2,
                            -arrowHeight / 2,
                            measuredWidth + arrowHeight / 2,
                            measuredHeight - arrowHeight,
                            cornerRadius.toFloat()
                    )
                    outline.alpha = 0.4f
                }
            }
        }

        // Routing the current padding through the override below adds arrowHeight on the arrow
        // side now that arrowDirection and arrowHeight are known.
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    }

    /**
     * Int.MIN_VALUE marks a missing attribute, since any real pixel size would be distinguishable
     * from it; only then is defaultRes used.
     */
    private fun TypedArray.getDimensionOrDefault(attr: Int, @DimenRes defaultRes: Int) =
            getDimensionPixelSize(attr, Int.MIN_VALUE).let {
                if (it == Int.MIN_VALUE) this@SimpleTextViewTooltip.resources.getDimensionPixelSize(defaultRes)
                else it
            }

    /**
     * Every redraw request drops the cached path and paint, so the next onDraw rebuilds them from
     * the current color, direction, alignment and size.
     */
    override fun invalidate() {
        super.invalidate()

        // invalidate local resources to trigger init on next draw call
        arrowPath = null
        fillPaint = null
    }

    override fun onDraw(canvas: Canvas) {
        // The bubble is built from the clip bounds: the body rectangle is shrunk by arrowHeight on
        // the arrow side and the triangle fills the gap.
        if (arrowPath == null || fillPaint == null) {
            arrowPath = Path()
            fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).also {
                it.color = tooltipColor
            }

            val canvasBounds = RectF(canvas.clipBounds)
            if (arrowDirection == 0) {
                canvasBounds.top += arrowHeight
                arrowPath!!.addRoundRect(
                        canvasBounds,
                        cornerRadius.toFloat(),
                        cornerRadius.toFloat(),
                        Path.Direction.CW
                )
                val arrowOffset = computeArrowOffset(canvasBounds)
                // Apex sits at the top edge (y = 0) with the base on the body's top; arrowWidth /
                // 2 is integer division, so an odd width loses one pixel.
                arrowPath!!.moveTo(arrowOffset, 0f)
                arrowPath!!.lineTo(arrowOffset - arrowWidth / 2, canvasBounds.top)
                arrowPath!!.lineTo(arrowOffset + arrowWidth / 2, canvasBounds.top)
                arrowPath!!.close()
            } else {
                canvasBounds.bottom -= arrowHeight
                arrowPath!!.addRoundRect(
                        canvasBounds,
                        cornerRadius.toFloat(),
                        cornerRadius.toFloat(),
                        Path.Direction.CW
                )
                val arrowOffset = computeArrowOffset(canvasBounds)
                // Apex sits at the bottom edge of the view, with the base on the body's shortened
                // bottom.
                arrowPath!!.moveTo(arrowOffset, height.toFloat())
                arrowPath!!.lineTo(arrowOffset - arrowWidth / 2, canvasBounds.bottom)
                arrowPath!!.lineTo(arrowOffset + arrowWidth / 2, canvasBounds.bottom)
                arrowPath!!.close()
            }
        }
        // The bubble is painted before super.onDraw so the text is drawn over it.
        canvas.drawPath(arrowPath!!, fillPaint!!)
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The extra arrowHeight pairs with the padding added in setPadding, keeping the text
        // height unchanged.
        setMeasuredDimension(measuredWidth, measuredHeight + arrowHeight)
    }

    /**
     * Padding is grown only on the side that holds the arrow; 0 adds arrowHeight to the top, 1 to
     * the bottom.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        when (arrowDirection) {
            0 -> super.setPadding(left, top + arrowHeight, right, bottom)
            1 -> super.setPadding(left, top, right, bottom + arrowHeight)
        }
    }

    /**
     * Returns the arrow tip's x position within the body bounds. Example with width 200 and offset
     * 0: start gives 30, end gives 170, center gives 100.
     */
    private fun computeArrowOffset(bounds: RectF): Float {
        return when (arrowAlignment) {
            0 -> // Default offset of 15% into the view or custom offset.
                if (offset == 0) bounds.width() * 0.15f
                else offset.toFloat()
            2 ->
                bounds.width() - if (offset == 0) {
                    bounds.width() * 0.15f
                } else {
                    offset.toFloat()
                }
            // Starts at the body's center and shifts by the gap between the anchor's center and
            // this view's center, both as parent-relative x values. Example: width 200, anchor
            // center 150, own center 120 gives 100 + 30 = 130.
            3 -> {
                var anchorOffsetOverride = bounds.width() / 2f
                if (anchorId != View.NO_ID) {
                    val parentView = parent as View
                    // requireViewById throws if the anchor id is not found under the parent; the
                    // parent cast throws if the parent is not a View.
                    val anchorView = parentView.requireViewById<View>(anchorId)
                    val anchorCenter = anchorView.x + (anchorView.width / 2)
                    val myCenter = x + (width / 2)
                    anchorOffsetOverride += anchorCenter - myCenter
                }
                anchorOffsetOverride
            }
            1 -> {
                val center = bounds.width() / 2
                // A positive offset combined with centered alignment throws
                // IllegalArgumentException on the first draw.
                require(offset <= 0) {
                    "Offsets are not support when the tooltip arrow is anchored in the middle of the view."
                }
                center
            }
            else -> 0f
        }
    }

}
