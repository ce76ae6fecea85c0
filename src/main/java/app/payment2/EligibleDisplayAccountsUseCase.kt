package app.payment2

import app.payment.model.EligibleDisplayAccounts
import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel

/**
 * EligibleDisplayAccountsUseCaseImpl does not implement this interface. Here billInfo is non-null,
 * while the implementation's parameter is nullable.
 */
interface EligibleDisplayAccountsUseCase {

    /**
     * Retrieves eligible billing accounts
     * @param billInfo the [UtilityAccountInfoModel]
     * @return [ResourceV2] containing the billing account rows to be displayed, and the eligible accounts
     */
    fun getEligibleAccounts(billInfo: UtilityAccountInfoModel?): Flow<ResourceV2<EligibleDisplayAccounts>>

}
