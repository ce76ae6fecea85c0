package app.viewmodel.coroutines

import kotlinx.coroutines.flow.collect
import sg.com.brilalor.spservices.viewmodel.PledgeUtilitiesViewModel

/**
 * Body of the coroutine launched by PledgeUtilitiesViewModel.refreshUserUtilityAccounts.
 */
internal suspend fun PledgeUtilitiesViewModel.refreshUserUtilityAccounts(
    
    ): Unit {
    (this.utilitiesProvider.fetchUserUtilityAccounts().handleError(RefreshUtilityAccountsErrorHandler()).collect())
}
