package app.ui.semantics

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.selected

/**
 * Sets the [selected] semantics property of the receiver to the given value.
 */
class EnabledSemanticsSetter(val enabled: Boolean) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) = with(p1) {
        // The qualified this reads the constructor value, so selected mirrors enabled.
        selected = this@EnabledSemanticsSetter.enabled
    }
}
