/*
 * Sets a semantics receiver's content description to the given text when the member's action
 * button value is non-blank, otherwise to an empty string.
 */
package member.access.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import sg.com.brilalor.spservices.model.utility.UtilityMember

class ActionButtonSemantics (private val member: UtilityMember, private val text: String) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription =
            if (!member.actionButton.isBlank()) text
            else ""
    }
}
