/*
 * Wraps a fixed string as a semantics lambda that sets the accessibility content description each
 * time it is invoked.
 */
package app.ui.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

class ContentDescriptionSetter(private val description: String) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = description
    }
}
