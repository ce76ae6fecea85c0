/*
 * On selection, records "REMOVE" in the shared state and then reports AccessType.REMOVE for the
 * item's data if a change callback is set. The Boolean argument is not read.
 */
package member.access.ui

import androidx.compose.runtime.MutableState
import sg.com.brilalor.spservices.model.utility.AccessType
import sg.com.brilalor.spservices.model.utility.MemberAccessItem

class RemoveAccessAction(private val selectionState: MutableState<String>, private val memberAccessItem: MemberAccessItem) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        // The state is set before the callback and even when no callback exists, so the radio icon
        // updates either way.
        this.selectionState.value = "REMOVE"
        val onChangeAccessType = this.memberAccessItem.onChangeAccessType
        if (onChangeAccessType != null) {
            // Precondition: data must be non-null whenever onChangeAccessType is set, or the !!
            // throws.
            onChangeAccessType.invoke(this.memberAccessItem.data!!, AccessType.REMOVE)
        }
    }
}
