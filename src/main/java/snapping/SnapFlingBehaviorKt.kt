package snapping

import androidx.activity.C
import app.helpers.d_2
import app.animation.h_2
import app.animation.i_2
import app.animation.j_2
import app.animation.n_2
import app.animation.s_2
import app.animation.t0_2
import app.animation.v0_2
import s0.h0_2
import snapping.a_2
import snapping.b_2
import kotlin.math.abs
import kotlin.math.sign

@JvmField
val snapVelocityThreshold = 400f

/**
 * Runs [decayAnimation] on [animationState] and scrolls by each animation step until [targetOffset] is reached.
 *
 * Returns the offset that is still left to scroll together with the animation state.
 */
suspend fun flingToSnapTarget(
    scrollScope: h0_2,
    targetOffset: Float,
    animationState: j_2<Float, n_2>,
    decayAnimation: s_2<Float>,
    block: (delta: Float) -> Unit
): a_2<Float, n_2> {
    // Running total of what was handed to the scroll so far; each step scrolls only the difference
    // from it.
    var lastValue = 0f
    t0_2.c(
        animationState,
        decayAnimation,
        animationState.c() != 0f
    ) {
        // Clamped so the value never passes targetOffset, even when the decay overshoots it.
        val currentValue = coerceSnapOffset(this.b(), targetOffset)
        dispatchSnapStep(this, scrollScope, block, currentValue - lastValue)
        lastValue = currentValue
        // stop once the animation goes past the target
        if (currentValue != this.b()) this.a()
    }
    // Remainder still to scroll, e.g. target 100 and the animation stopped at 60 returns 40.
    return a_2(targetOffset - lastValue, animationState)
}

/**
 * Scrolls by [delta], reports the consumed amount to [block] and cancels the animation when the delta
 * could not be consumed.
 */
fun dispatchSnapStep(
    animationScope: h_2<Float, n_2>,
    scrollUntilBreak: h0_2,
    block: (delta: Float) -> Unit,
    delta: Float
) {
    val consumed = scrollUntilBreak.a(delta)
    block.invoke(consumed)
    // A shortfall of up to 0.5 still counts as fully consumed, so float rounding does not end the
    // animation.
    if ((abs(delta - consumed) > 0.5f)) {
        animationScope.a()
    }
}

/**
 * Animates [animationState] towards [target] with [snapAnimation] and scrolls by each step, stopping once
 * [cancelOffset] is reached or a delta could not be consumed.
 */
suspend fun animateSnapOffset(
    scrollUntilBreak: h0_2,
    target: Float,
    cancelOffset: Float,
    animationState: j_2<Float, n_2>,
    snapAnimation: i_2<Float>,
    block: (delta: Float) -> Unit
): a_2<Float, n_2> {
    var consumedSoFar = 0f
    val initialVelocity = animationState.c()
    t0_2.b(
        animationState,
        v0_2(
            snapAnimation,
            animationState.a,
            animationState.value,
            target,
            animationState.c
        ),
        if (animationState.c() != 0f) animationState.d else Long.MIN_VALUE
    ) {
        val potentialTarget: Float = coerceSnapOffset(this.b(), cancelOffset)
        val delta = potentialTarget - consumedSoFar
        val consumed = scrollUntilBreak.a(delta)
        block(consumed)
        // Stops when the delta was not consumed or when clamping changed the value, meaning the
        // animation passed cancelOffset.
        if (abs(delta - consumed) > 0.5f || potentialTarget != this.b()) {
            this.a()
        }
        // Only the consumed amount is added, so a shortfall is included in the next delta.
        consumedSoFar += consumed
    }
    // keep the final velocity from going past the initial one
    val finalVelocity = coerceSnapOffset(animationState.c(), initialVelocity)
    return a_2(target - consumedSoFar, animationState.C(velocity = finalVelocity))
}

/**
 * Runs [snapAnimation] and then picks the next snap offset from the velocity that is left.
 */
suspend fun approach(
    scrollUntilBreak: h0_2,
    target: Float,
    velocity: Float,
    snapAnimation: b_2<Float, n_2>,
    layoutInfo: SnapLayoutInfoProvider,
    density: d_2,
    block: (delta: Float) -> Unit
): a_2<Float, n_2> {
    val snapState = snapAnimation.a(
        scrollUntilBreak,
        target,
        velocity,
        block
    )
    // This value is passed as the velocity, so only its sign chooses the bound.
    val result = snapState.b.c()
    val newSnapTarget = findSnapTarget(
        result,
        layoutInfo,
        density
    )
    return a_2(newSnapTarget, snapState.b)
}

/**
 * Limits [current] so that it doesn't go past [target] in the target's direction.
 */
fun coerceSnapOffset(current: Float, target: Float): Float {
    // A zero target forces zero whatever current is.
    if (target == 0f) return 0f
    return if (target > 0) ui.a_2.d(current, target) else ui.a_2.c(current, target)
}

/**
 * Picks the snap offset from the provider's range according to the direction of [velocity].
 */
fun findSnapTarget(
    velocity: Float,
    snapLayoutInfoProvider: SnapLayoutInfoProvider,
    density: d_2
): Float {
    val calculateSnapRange = snapLayoutInfoProvider.calculateSnapRange(density)
    val lowerBound = calculateSnapRange.c()
    val upperBound = calculateSnapRange.f()
    val sign = sign(velocity)
    // NaN velocity falls through to 0.
    val absoluteTarget = when {
        sign == 1f -> upperBound
        // With no velocity the bound nearer zero wins, ties going to the upper one; range -30..50
        // gives -30.
        sign == 0f -> if (abs(upperBound) <= abs(lowerBound)) upperBound else lowerBound
        sign == -1f -> lowerBound
        else -> 0f
    }
    // An infinite bound yields 0, so callers never get an infinite offset.
    if (absoluteTarget == Float.POSITIVE_INFINITY || absoluteTarget == Float.NEGATIVE_INFINITY) return 0f
    return absoluteTarget
}
