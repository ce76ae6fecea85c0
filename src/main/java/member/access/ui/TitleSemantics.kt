/*
 * Sets the accessibility content description of the name text node to the member's
 * contentDescTitle, so screen readers read that string for it.
 */
package member.access.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import sg.com.brilalor.spservices.model.utility.UtilityMember

class TitleSemantics(val utilityMember: UtilityMember) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = utilityMember.contentDescTitle
    }
}
