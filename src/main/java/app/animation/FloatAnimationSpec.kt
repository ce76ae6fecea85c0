/*
 * Contract for a float animation: duration for a start/target pair, value and velocity at a play
 * time in nanoseconds, and start and end velocities.
 */
package app.animation

interface FloatAnimationSpec {
    fun getDurationNanos(initialValue: Float, targetValue: Float): Long
    fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
    ): Float
    fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
    ): Float

    fun getEndVelocity(): Float
    fun getStartVelocity(initialValue: Float, targetValue: Float): Float
}
