package app.payment2

import app.payment.model.CardRecurringInfo
import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel

/**
 * What a saved card pays for on its own: the utility accounts and EV subscriptions set up for
 * recurring payment on it.
 */
interface UtilityBillsSource {
    fun fetchAccounts(
        cardExternalId: String,
        brandMap: UtilityAccountInfoModel?,
        updateCardOnly: Boolean
    ): Flow<ResourceV2<List<CardRecurringInfo>>>

    /** True when the latest fetch found EV subscriptions only. */
    fun isAvailable(): Boolean
}
