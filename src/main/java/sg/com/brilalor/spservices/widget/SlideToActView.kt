/*
 * A pill-shaped slide-to-confirm control: the user drags a square icon thumb along the track, and
 * releasing near the end fires the completion listener. Touch events update thumbOffset through
 * setPosition, which also derives progress; onDraw reads both to place the icon and fade the
 * label. Releasing early animates the thumb back to the start, while releasing at 90% or more
 * calls performClick, which notifies the listener and resets the thumb. setIconDrawable must be
 * called before the first draw because onDraw dereferences the icon with !!.
 */
package sg.com.brilalor.spservices.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.common.FontResources
import kotlin.math.max
import kotlin.math.pow
import sg.com.brilalor.spservices.R

/**
 * A Slide to Action View
 */
class SlideToActView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

  /**
   * Slide Complete Listener
   */
  interface SlideCompleteListener {
    fun onSlideComplete()
  }

  /**
   * Slide complete callback
   */
  private var slideCompleteListener: SlideCompleteListener? = null
  /**
   * These shadow View's own width and height and are set only in onSizeChanged, so they stay 0
   * until the first layout.
   */
  private var height = 0
  private var width = 0
  private var cornerRadius = 0

  private var outerPaint: Paint
  private var outerRect: RectF

  // text path stuff
  private var textPaint: Paint
  private var text: String = ""
  private var textBaseline = 0.0f

  private var icon: Drawable? = null

  private var padding = 0
  private var thumbOffset = 0
  /**
   * Fraction of the track covered by the thumb, from 0 at rest to 1 at the far end; derived only
   * in setPosition.
   */
  private var progress = 0.0f

  private var dragging = false
  private var touchDownX = 0.0f

  init {
    // The rectangle is empty here because the size is not known yet; onDraw resets it to the full
    // view bounds each frame.
    outerRect = RectF(0.0f, 0.0f, width.toFloat(), height.toFloat())

    outerPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    textPaint.color = resources.getColor(R.color.pepper)
    textPaint.typeface = FontResources.getFont(context, R.font.geomanist_regular)
    textPaint.textSize = dpToPx(16).toFloat()

    padding = dpToPx(6)

    thumbOffset = 0
    progress = 0.0f
    dragging = false
  }

  fun setOuterAreaColor(@ColorRes colorRes: Int) {
    outerPaint.color = resources.getColor(colorRes)
  }

  fun setTextColor(@ColorRes colorRes: Int) {
    textPaint.color = resources.getColor(colorRes)
  }

  fun setIconDrawable(@DrawableRes drawableRes: Int) {
    icon = FontResources.DrawableLoader.getDrawable(resources, drawableRes, null)
  }

  fun setText(@StringRes stringRes: Int) {
    text = resources.getString(stringRes)
  }

  fun setSlideCompleteListener(listener: SlideCompleteListener?) {
    slideCompleteListener = listener
  }

  /**
   * Truncates toward zero, e.g. 6 dp at density 2.75 gives 16.5, stored as 16.
   */
  fun dpToPx(dp: Int): Int {
    val density = context.resources.displayMetrics.density
    return (dp * density).toInt()
  }

  /**
   * The track length is width - height because the thumb is a square as tall as the view. Example:
   * width 300, height 60 gives a 240 px track, so position 120 yields progress 0.5.
   */
  private fun setPosition(position: Int) {
    thumbOffset = position
    progress = position * 1.0f / (width - height)
  }

  /**
   * Redraws only the outer rectangle, which onDraw keeps equal to the whole view.
   */
  fun invalidateOuterRect() {
    val action = {
      invalidate(
          outerRect.left.toInt(),
          outerRect.top.toInt(),
          outerRect.right.toInt(),
          outerRect.bottom.toInt())
    }
    action()
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    height = h
    width = w
    cornerRadius = h / 2
    // Centers the text vertically: ascent is negative, so subtracting the mean of ascent and
    // descent from h/2 moves the baseline below the middle.
    textBaseline = h / 2.0f - (textPaint.ascent() + textPaint.descent()) / 2.0f
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    outerRect.set(0.0f, 0.0f, width.toFloat(), height.toFloat())
    canvas.drawRoundRect(
        outerRect, cornerRadius.toFloat(), cornerRadius.toFloat(), outerPaint)

    // The icon is a square of side height - 2 * padding, inset by padding and shifted right by
    // thumbOffset.
    icon!!.setBounds(
        padding + thumbOffset,
        padding,
        thumbOffset + height - padding,
        height - padding
    )
    icon!!.draw(canvas)
    // The label fades faster than linear as the thumb advances; at progress 0.5 the alpha is
    // 0.5^2.5 * 255, about 45.
    textPaint.alpha = ((1.0 - progress).pow(2.5) * 255).toInt()
    // The label starts 8 dp to the right of the thumb's resting square.
    canvas.drawText(text, height.toFloat() + dpToPx(8), textBaseline, textPaint)
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    when {
      event.action == MotionEvent.ACTION_DOWN -> {
        // A drag only starts when the touch lands inside the thumb's current square, bounds
        // exclusive; touches elsewhere are ignored.
        val isPointerOnIcon =
            0.0f < event.y &&
                event.y < height &&
                thumbOffset < event.x &&
                event.x < height + thumbOffset
        if (isPointerOnIcon) {
          dragging = true
          touchDownX = event.x
          parent.requestDisallowInterceptTouchEvent(true)
        }
      }
      event.action == MotionEvent.ACTION_UP -> {
        parent.requestDisallowInterceptTouchEvent(false)
        when {
          // An incomplete slide animates back to 0 over 200 ms, updating progress and redrawing on
          // every frame.
          thumbOffset > 0 && progress < 0.9f -> {
            val slideReturnAnimator = ValueAnimator.ofInt(thumbOffset, 0)
            slideReturnAnimator.duration = 200
            slideReturnAnimator.interpolator = DecelerateInterpolator()
            slideReturnAnimator.addUpdateListener { animation ->
              setPosition(animation.animatedValue as Int)
              invalidateOuterRect()
            }
            slideReturnAnimator.start()
          }
          // Completion fires once, and the thumb snaps back to 0 with no animation.
          thumbOffset > 0 && progress >= 0.9f -> {
            performClick()
            setPosition(0) // start over
            invalidateOuterRect()
          }
        }
        dragging = false
      }
      event.action == MotionEvent.ACTION_MOVE -> {
        if (dragging) {
          // touchDownX is advanced on every move, so each event applies only the delta since the
          // previous one.
          val changeInX = event.x - touchDownX
          touchDownX = event.x
          // Clamps the thumb between 0 and the track end, e.g. a move past the end of a 240 px
          // track stops at 240.
          setPosition(max(0, thumbOffset + changeInX.toInt()).coerceAtMost(width - height))
          invalidateOuterRect()
        }
      }
    }
    // Every event is reported as handled, including those outside the thumb.
    return true
  }

  /**
   * Override the default onClick to add a Slide Complete Callback
   */
  override fun performClick(): Boolean {
    // The listener is notified before the default click handling, so it runs even when no
    // OnClickListener is set.
    slideCompleteListener?.onSlideComplete()
    return super.performClick()
  }

}
