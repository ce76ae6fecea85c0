package tooltip

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.DimenRes
import androidx.annotation.LayoutRes

/**
 * A popup laid out from a layout and shown next to an anchor view (below it for [Gravity.BOTTOM],
 * above it otherwise), [Builder.margin] away from it; [onShow] and [onDismiss] run as it shows and
 * closes.
 */
class ShapeTooltip private constructor(
    private val builder: Builder,
    private val anchorView: View,
    content: View
) : PopupWindow(content, builder.width, builder.height) {

    var onShow: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null

    init {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = builder.dismissOnTouchOutside
        // Back closes only a focusable popup.
        isFocusable = builder.dismissOnBackPress
        setOnDismissListener { onDismiss?.invoke() }
    }

    fun findViewById(id: Int): View? = contentView.findViewById(id)

    fun show() {
        val margin = if (builder.margin == 0) 0 else anchorView.resources.getDimensionPixelSize(builder.margin)
        if (builder.gravity == Gravity.BOTTOM) {
            showAsDropDown(anchorView, 0, margin)
        } else {
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            showAsDropDown(anchorView, 0, -(anchorView.height + contentView.measuredHeight + margin))
        }
        onShow?.invoke()
    }

    class Builder {
        var gravity: Int = Gravity.BOTTOM
        var dismissOnTouchOutside: Boolean = true
        var dismissOnBackPress: Boolean = true
        /** Keeps [paddingHorizontal] clear at the screen's edges around the popup's content. */
        var hasClosePadding: Boolean = false
        var width: Int = ViewGroup.LayoutParams.WRAP_CONTENT
        var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
        @DimenRes var paddingTop: Int = 0
        @DimenRes var paddingBottom: Int = 0
        @DimenRes var paddingHorizontal: Int = 0
        @DimenRes var margin: Int = 0

        fun build(context: Context, @LayoutRes layoutRes: Int, anchorView: View): ShapeTooltip {
            val content = LayoutInflater.from(context).inflate(layoutRes, null, false)
            val res = context.resources
            fun px(@DimenRes id: Int) = if (id == 0) 0 else res.getDimensionPixelSize(id)
            val side = if (hasClosePadding) px(paddingHorizontal) else 0
            content.setPadding(side, px(paddingTop), side, px(paddingBottom))
            return ShapeTooltip(this, anchorView, content)
        }
    }
}
