/*
 * Composable helpers that attach value animations to a Transition and keep a Transition across
 * recompositions. animateValue keeps one TransitionAnimation per Transition instance and retargets
 * it on each recomposition. While it stays in composition, the animation is registered in the
 * transition's animations list, and it is removed on dispose.
 */
package app.animation

import androidx.activity.g_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

@Composable
fun <S, T, V : AnimationVector> Transition<S>.animateValue(
    initialValue: T,
    targetValue: T,
    animationSpec: AnimationSpec<T>,
    typeConverter: TwoWayConverter<T, V>,
    label: String?,
): State<T> {
    val newTransition = remember(this) {
        TransitionAnimation(
            initialValue,
            g_2.s(typeConverter.convertToVector(targetValue)),
            typeConverter,
            label
        )
    }
    // Outside seeking, a new target or a pending interruption spec restarts the animation from the
    // current playTime. updateValues is flagged as interrupted when the previous run had not
    // finished.
    if (!isSeeking()) {
        if (newTransition.targetValue.value != targetValue ||
            newTransition.isInterruptionSpec.value
        ) {
            newTransition.targetValue.value = targetValue
            newTransition.animationSpec.value = animationSpec
            newTransition.updateValues(isInterrupted = !newTransition.hasFinished())
            newTransition.isRunning.value = true
            newTransition.startTime.value = playTime
            newTransition.isInterruptionSpec.value = false
        }
    } else {
        // While seeking, the target and spec are always overwritten. Values are recomputed from
        // initialValue only when the current animation's endpoints differ from the requested ones.
        newTransition.targetValue.value = targetValue
        newTransition.animationSpec.value = animationSpec
        if (newTransition.currentAnimation.initialValue != initialValue ||
            newTransition.currentAnimation.targetValue != targetValue
        ) {
            newTransition.updateValues(initialValue)
        }
    }
    DisposableEffect(newTransition) {
        this@animateValue.animations.add(newTransition)
        onDispose { this@animateValue.removeAnimation(newTransition) }
    }

    return newTransition
}

@Composable
fun <T> rememberTransition(
    initialState: T,
    label: String? = null,
): Transition<T> {
    val transition = remember { Transition(initialState, label) }
    // Called on every recomposition with the same initialState, so the remembered transition stays
    // aimed at it.
    transition.animateTo(initialState)
    DisposableEffect(transition) {
        onDispose { transition.transitions.remove(transition) }
    }

    return transition
}
