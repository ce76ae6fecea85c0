/*
 * Contract for the recurring-payment entries tied to one card, given optional utility account
 * details and a maintenance-only switch.
 */
package app.payment2

import kotlinx.coroutines.flow.Flow
import app.payment.model.CardRecurringInfo
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel

interface RecurringInfoUseCase {
    fun getRecurringInfo(
        cardExternalId: String,
        accountInfo: UtilityAccountInfoModel?,
        maintenanceOnly: Boolean,
    ): Flow<ResourceV2<List<CardRecurringInfo>>>
}
