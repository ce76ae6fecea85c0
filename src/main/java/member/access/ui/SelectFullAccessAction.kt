/*
 * On selection, stores "FULL" in the shared state and then reports AccessType.FULL for the item's
 * data when a change callback exists. The Boolean argument is ignored.
 */
package member.access.ui

import androidx.compose.runtime.MutableState
import sg.com.brilalor.spservices.model.utility.AccessType
import sg.com.brilalor.spservices.model.utility.MemberAccessItem

class SelectFullAccessAction(private val selectionState: MutableState<String>, private val memberAccessItem: MemberAccessItem) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        // The state is updated first and regardless of the callback, so the radio icon reflects
        // the choice.
        this.selectionState.value = "FULL"
        val onChangeAccessType = this.memberAccessItem.onChangeAccessType
        if (onChangeAccessType != null) {
            // Precondition: data must be non-null whenever onChangeAccessType is set, or the !!
            // throws.
            onChangeAccessType.invoke(this.memberAccessItem.data!!, AccessType.FULL)
        }
    }
}
