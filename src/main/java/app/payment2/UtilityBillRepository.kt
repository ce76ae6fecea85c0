/*
 * Declares eligibility lookups over bill info: a flow combining server eligibility with display
 * rows, and a synchronous builder of those rows alone.
 */
package app.payment2

import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel
import app.payment.model.EligibleDisplayAccounts.AccountRecurringEligibility
import app.payment.model.EligibleDisplayAccounts

interface UtilityBillRepository {
    fun getEligibleAccounts(billInfo: UtilityAccountInfoModel?): Flow<ResourceV2<EligibleDisplayAccounts>>

    fun getEligibleRows(billInfo: UtilityAccountInfoModel?): List<AccountRecurringEligibility>
}
