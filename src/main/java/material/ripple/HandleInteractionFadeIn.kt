package material.ripple

import app.animation.AnimationSpec

/**
 * Animates the alpha of a [StateLayer] to [alpha].
 *
 * @param stateLayer the [StateLayer] being animated
 * @param alpha the target alpha of the state layer
 * @param animationSpec the [AnimationSpec] used for the fade in animation
 */
class HandleInteractionFadeIn(
    private val stateLayer: StateLayer,
    private val alpha: Float,
    private val animationSpec: AnimationSpec<Float>
) {
    /**
     * Suspends while animatedAlpha moves to alpha. The state layer draws only while that alpha is
     * above zero.
     */
    suspend operator fun invoke() {
        with(stateLayer) {
            animatedAlpha.animate(alpha, animationSpec)
        }
    }
}
