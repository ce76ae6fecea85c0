/*
 * Sets a semantics receiver's content description to the stored string; a receiver of any other
 * type throws ClassCastException.
 */
package member.access.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
class TestTagSemantics(
    @JvmField val testTag: String
) : kotlin.jvm.internal.Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(receiver: Any?): Any? {
        (receiver as SemanticsPropertyReceiver).contentDescription = testTag
        return Unit
    }
}
