package app.viewmodel.coroutines

import sg.com.brilalor.spservices.model.resource.ResourceError

/**
 * Error handler for the flow collected in PledgeUtilitiesViewModel.refreshUserUtilityAccounts; errors are ignored.
 */
internal class RefreshUtilityAccountsErrorHandler : Function1<ResourceError, Unit> {
    /**
     * Deliberately empty: failed account refreshes produce no UI effect.
     */
    override fun invoke(it: ResourceError): Unit {
    }
}
