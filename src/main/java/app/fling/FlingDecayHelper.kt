package app.fling

import android.view.ViewConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import app.animation.DecayAnimationSpec
import app.animation.DecayAnimationSpecImpl

object FlingDecayHelper {
    /**
     * Read once when the object is first used. Every spec built here shares this friction.
     */
    val scrollFriction = ViewConfiguration.getScrollFriction()

    /**
     * @return a [DecayAnimationSpec] backed by [FlingDecaySpec] for the current density,
     * remembered as long as the density value stays the same.
     */
    @Composable
    fun <T> rememberFlingDecay(): DecayAnimationSpec<T> {
        val density = LocalDensity.current
        // Keyed on the density scale only, so a new spec is built just when that number changes.
        return remember(density.density) { DecayAnimationSpecImpl<T>(FlingDecaySpec(density = density)) }
    }
}
