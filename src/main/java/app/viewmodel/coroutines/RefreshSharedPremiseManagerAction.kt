package app.viewmodel.coroutines

import kotlinx.coroutines.CoroutineScope
import sg.com.brilalor.spservices.viewmodel.ProfileViewModel

/**
 * The profile's start-up job while no maintenance status is cached: reloads the user's shared
 * premises. [continuation] is unused (the job starts fresh).
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun RefreshSharedPremiseManagerAction(
    viewModel: ProfileViewModel,
    continuation: Any?
): suspend CoroutineScope.() -> Unit = {
    viewModel.sharePremiseManager.refreshSharedPremises()
}
