package app.ui.semantics

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.selectableGroup

/**
 * Marks the receiver as a selectable group.
 */
object SemanticsClearer : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Lets accessibility services treat the children as one selectable set.
     */
    override fun invoke(p1: SemanticsPropertyReceiver) = with(p1) {
        selectableGroup()
    }
}
