package material.ripple

import app.interaction.Press
import formatting.IndicationInstance
import kotlinx.coroutines.CoroutineScope
import strings.State

/**
 * Each instance owns one StateLayer built from the same bounded flag and alpha state, so the state
 * layer clips exactly as its ripples do.
 */
abstract class RippleIndicationInstance(
    bounded: Boolean,
    rippleAlpha: State<RippleAlpha>
) : IndicationInstance {
    /**
     * Draws the state layer of this indication.
     */
    val stateLayer = StateLayer(bounded, rippleAlpha)

    /**
     * Handles the [Press] [interaction] for this [RippleIndicationInstance].
     */
    abstract fun drawIndication(interaction: Press)

    /**
     * Add a new ripple to this [RippleIndicationInstance].
     *
     * @param interaction the [Press] the new ripple belongs to
     * @param scope the [CoroutineScope] that this ripple will be drawn in
     */
    abstract fun addRipple(interaction: Press, scope: CoroutineScope)
}
