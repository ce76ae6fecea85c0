package material.ripple

import app.animation.AnimationSpec

/**
 * Animates the alpha of a [StateLayer] to zero.
 *
 * See [HandleInteractionFadeIn].
 *
 * @param stateLayer the [StateLayer] being animated
 * @param animationSpec the [AnimationSpec] used for the fade out animation
 */
class HandleInteractionFadeOut(
    private val stateLayer: StateLayer,
    private val animationSpec: AnimationSpec<Float>
) {
    /**
     * Targets zero, where StateLayer.draw skips drawing entirely because it only draws above zero
     * alpha.
     */
    suspend operator fun invoke() {
        with(stateLayer) {
            animatedAlpha.animate(0f, animationSpec)
        }
    }
}
