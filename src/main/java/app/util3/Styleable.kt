/*
 * A Bindable contract made of setters for transforms, pivots, alpha, elevation, gravity, shape and
 * clickability. It also sets timing values for duration, start delay and timeout, and registers a
 * Listener.
 */
package app.util3

import app.helpers.Bindable

interface Styleable : Bindable {
    fun setShape(shape: Shape)
    fun setPivotX(pivotX: Float)
    fun setDuration(duration: Long)
    fun setTranslationX(translationX: Float)
    fun setTranslationY(translationY: Float)
    fun setRotation(rotation: Float)
    fun setClickable(clickable: Boolean)
    fun setScaleX(scaleX: Float)
    fun setListener(listener: Listener)
    fun setGravity(gravity: Int)
    fun setStartDelay(startDelay: Long)
    fun setTimeout(timeout: Long)
    fun setAlpha(alpha: Float)
    fun setScaleY(scaleY: Float)
    fun setPivotY(pivotY: Float)
    fun setTranslationZ(translationZ: Float)
    fun setElevation(elevation: Float)
}
