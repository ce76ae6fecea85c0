/*
 * A transparent, outside-touchable PopupWindow whose offset is derived from a dimension resource.
 */
package app.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.PopupWindow
import sg.com.brilalor.spservices.R

class TooltipPopup(val context: Context) : PopupWindow(context) {

  val tooltipWidth = context.resources.getDimensionPixelSize(R.dimen.home_tooltip_width)
  /**
   * The offset is 15% of the tooltip width, truncated; a width of 200 px gives 30.
   */
  val offset = (tooltipWidth * 0.15).toInt()

  init {
    isOutsideTouchable = true
    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
  }
}
