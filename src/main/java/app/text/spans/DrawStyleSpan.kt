/*
 * Text span that copies a DrawStyle onto the paint at draw time. FillStyle switches the paint to
 * fill. A StrokeStyle switches it to stroke and copies width, miter, join, cap and dash effect.
 * Any other style, or a null paint, leaves the paint unchanged.
 */
package app.text.spans

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import app.drawing.DrawStyle
import app.drawing.FillStyle
import app.drawing.StrokeStyle
import app.util3.CapCodes
import app.util3.DashPathEffectSpec
import app.util3.JoinCodes

class DrawStyleSpan(val style: DrawStyle) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(textPaint: TextPaint?) {
        if (textPaint != null) {
            if (style == FillStyle) {
                textPaint.style = Paint.Style.FILL
            } else if (style is StrokeStyle) {
                textPaint.style = Paint.Style.STROKE
                textPaint.strokeWidth = style.width
                textPaint.strokeMiter = style.miter
                // Join codes 0, 1 and 2 map to miter, round and bevel; any other code falls back
                // to miter.
                textPaint.strokeJoin = when {
                    JoinCodes.matches(style.join, 0) -> Paint.Join.MITER
                    JoinCodes.matches(style.join, 1) -> Paint.Join.ROUND
                    JoinCodes.matches(style.join, 2) -> Paint.Join.BEVEL
                    else -> Paint.Join.MITER
                }
                // Cap codes 0, 1 and 2 map to butt, round and square; any other code falls back to
                // butt.
                textPaint.strokeCap = when {
                    CapCodes.matches(style.cap, 0) -> Paint.Cap.BUTT
                    CapCodes.matches(style.cap, 1) -> Paint.Cap.ROUND
                    CapCodes.matches(style.cap, 2) -> Paint.Cap.SQUARE
                    else -> Paint.Cap.BUTT
                }
                // A null path effect clears any earlier one on the paint; a non-null effect must
                // be a DashPathEffectSpec, or the cast throws ClassCastException.
                textPaint.pathEffect = style.pathEffect?.let { (it as DashPathEffectSpec).pathEffect }
            }
        }
    }
}
