/*
 * Base for timed animations. Callers set a duration and a start time, then call update with the
 * current time on each frame. Subclasses turn the progress value into changes on a GL object. The
 * started and ended flags make the start and end callbacks fire once each, however many frames
 * fall in each phase.
 */
package app.gl.animation

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

open class GlAnimation {
    @JvmField var startTime: Long = 0
    @JvmField var endTime: Long = 0
    @JvmField var duration: Long = 0
    @JvmField var interpolator: Interpolator = LinearInterpolator()
    @JvmField var listener: AnimationListener? = null
    @JvmField var started: Boolean = false
    @JvmField var ended: Boolean = false
    @JvmField var finished: Boolean = false

    /**
     * Returns false once time is past endTime. Before startTime it changes nothing and returns
     * true.
     */
    open fun update(time: Long, glObject: GlObject): Boolean {
        var continuing = true
        if (time > endTime) {
            continuing = false
            if (!ended) {
                ended = true
                listener?.onEnd()
            }
            // Past the end, the object is set to full progress only when finished is set.
            // Otherwise it keeps the state from the last in-range frame.
            if (isFinished()) {
                applyProgress(1f, glObject)
                listener?.onProgress(1f)
            }
        } else if (time >= startTime) {
            if (!started) {
                started = true
                listener?.onStart()
            }
            // Raw linear progress. Example: startTime 1000, duration 500 and time 1250 give 250 /
            // 500 = 0.5.
            val progress: Float = ((time - startTime) * 1f / duration)
            applyProgress(interpolator.getInterpolation(progress), glObject)
            // The listener gets the raw progress, not the interpolated value that was applied to
            // the object.
            listener?.onProgress(progress)
        }
        return continuing
    }

    /**
     * Does nothing by default. Subclasses override it to change the GL object.
     */
    open fun applyProgress(progress: Float, glObject: GlObject) {

    }

    open fun isFinished(): Boolean {
        return finished
    }

    /**
     * Both this setter and setDuration recompute endTime, so they can be called in either order.
     */
    open fun setStartTime(startTime: Long) {
        this.startTime = startTime
        this.endTime = startTime + duration
    }

    open fun setDuration(duration: Long) {
        this.duration = duration
        this.endTime = this.startTime + duration
    }

    fun setInterpolator(interpolator: Interpolator) {
        this.interpolator = interpolator
    }

    fun setListener(listener: AnimationListener) {
        this.listener = listener
    }
}
