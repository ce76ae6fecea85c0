/*
 * Fetches the utility accounts through handleError with an empty error lambda, then collects the
 * flow and discards every value.
 */
package app.viewmodel.coroutines

import kotlinx.coroutines.flow.collect
import sg.com.brilalor.spservices.viewmodel.UtilitiesViewModel

suspend fun UtilitiesViewModel.getUtilityAccounts() {
    handleError(jarvisRepositoryV2.getUtilityAccounts()) { apiError ->
    }.collect()
}
