/*
 * Computes a spline-based fling decay for a float value. Each time query asks SplineFling for the
 * fling's distance, duration and start velocity from the initial velocity, then turns elapsed time
 * into a fraction of that duration. That fraction is looked up in SplineTable, and the result is
 * scaled by the total distance and given the sign of the start velocity. The only state is the
 * SplineFling instance, built from the platform scroll friction and the given density, and
 * endVelocity is fixed at zero.
 */
package app.fling

import androidx.compose.ui.unit.Density
import app.animation.FloatAnimationSpec
import kotlin.math.exp
import kotlin.math.sign

/**
 * Float decay spec that follows a spline-based fling curve, using the platform scroll friction
 * and the given density.
 */
class FlingDecaySpec(density: Density) : FloatAnimationSpec {
    val splineFling = SplineFling(scrollFriction = FlingDecayHelper.scrollFriction,
        density = density)

    override val endVelocity: Float
        get() = 0f

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        initialVelocity: Float
    ): Float {
        // Integer division truncates to whole milliseconds, so the fraction advances in 1 ms
        // steps.
        val playTimeMillis = playTimeNanos / 1_000_000L

        val flingInfo = splineFling.flingInfo(initialVelocity)

        // A zero duration jumps straight to fraction 1, the end of the curve.
        val fraction = if (flingInfo.duration > 0) {
            playTimeMillis / flingInfo.duration.toFloat()
        } else {
            1.0f
        }

        val distance = SplineTable.table.lookup(fraction).distance

        return initialValue + sign(flingInfo.startVelocity) * distance * flingInfo.distance
    }

    override fun getDurationNanos(
        initialValue: Float,
        initialVelocity: Float
    ): Long {
        val decelerationFactor = splineFling.decelerationFactor(initialVelocity = initialVelocity)
        // The exponential result is multiplied by 1000 and truncated to a whole count, and that
        // count is then multiplied by 1,000,000 to give nanoseconds.
        val durationMillis =
            exp(decelerationFactor / (Deceleration - 1.0))

        return (durationMillis * 1000.0).toLong() * 1_000_000L
    }

    override fun getStartVelocity(initialValue: Float, initialVelocity: Float): Float {
        val decelerationFactor = splineFling.decelerationFactor(initialVelocity = initialVelocity)
        // The distance grows exponentially with the deceleration factor and is scaled by the
        // distance coefficient and friction.
        val distance = splineFling.distanceCoefficient * splineFling.friction *
                exp(Deceleration / (Deceleration - 1.0) * decelerationFactor)

        return initialValue + sign(initialVelocity) * distance.toFloat()
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        initialVelocity: Float
    ): Float {
        val playTimeMillis = playTimeNanos / 1_000_000L

        val flingInfo = splineFling.flingInfo(initialVelocity)

        val fraction = if (flingInfo.duration > 0) {
            playTimeMillis / flingInfo.duration.toFloat()
        } else {
            1.0f
        }

        val velocity = SplineTable.table.lookup(fraction).velocity

        // The table velocity is per unit fraction: multiplying by distance gives the change over
        // the whole fling, dividing by the duration in milliseconds gives units per ms, and the
        // 1000 factor converts that to units per second.
        return if (flingInfo.duration > 0) {
            sign(flingInfo.startVelocity) * flingInfo.distance * velocity / flingInfo.duration *
                    1000.0f
        } else {
            0f
        }
    }
}
