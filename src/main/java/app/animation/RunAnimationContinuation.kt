/*
 * Runs a target-based animation on an Animatable by mirroring its internal state into a separate
 * AnimationState that drives the frames, and stops early once a frame's value falls outside the
 * bounds. The result records whether the run finished or hit a bound.
 */
package app.animation

import androidx.activity.g_2
import java.util.concurrent.CancellationException

private suspend fun <T, V : AnimationVector> Animatable<T, V>.runAnimation(
    animation: TargetBasedAnimation<T, V>,
    initialVelocity: T,
    playTime: Long,
    block: (Animatable<T, V>.() -> Unit)?,
): AnimationResult<T, V> {
    var endedAtBound = false
    try {
        val startTime = Long.MIN_VALUE

        internalState.velocityVector = typeConverter.convertToVector(initialVelocity)
        targetValue.value = animation.targetValue
        isRunning.value = true
        val astate = AnimationState(
            internalState.typeConverter,
            internalState.value,
            g_2.j(internalState.velocityVector),
            internalState.lastFrameTimeNanos,
            startTime,
            internalState.isRunning
        )
        astate.animate(animation, playTime) {
            updateState(internalState)
            val clamped = clampToBounds(value)
            // A clamped value that differs from the frame value means a bound was crossed. The
            // clamped value goes into both states, the callback sees it, and the run stops as
            // BoundReached.
            if (clamped != value) {
                internalState.value = clamped
                astate.value = clamped
                block?.invoke(this@runAnimation)
                this.stopAnimation()
                endedAtBound = true
            } else {
                block?.invoke(this@runAnimation)
            }
        }
        val endReason =
            if (endedAtBound) AnimationEndReason.BoundReached else AnimationEndReason.Finished
        cancelAnimation()
        return AnimationResult(astate, endReason)
    } catch (e: CancellationException) {
        cancelAnimation()
        throw e
    }
}
