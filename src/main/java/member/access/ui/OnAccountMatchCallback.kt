/*
 * Sets the selection to true only when a filter exists and returns true for the account number. A
 * null filter or a false result leaves the state as it was.
 */
package member.access.ui

import androidx.compose.runtime.MutableState
import sg.com.brilalor.spservices.model.utility.UtilityDetails

class OnAccountMatchCallback(private val matchFilter: ((String) -> Boolean)?, private val details: UtilityDetails, private val selected: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        if (matchFilter != null && matchFilter.invoke(details.accountNumber)) {
            selected.value = true
        }
    }
}
