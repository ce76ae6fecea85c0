package app.tengah.coroutines

import sg.com.brilalor.spservices.viewmodel.tengah.TengahMiniAppViewModel

/**
 * The MyTengah mini app's "servicing" row: opens the servicing appointments of the selected
 * premise's cooling account (TengahServicingActivity). The row's title id is not used.
 */
class ServicingActionHandler(private val viewModel: TengahMiniAppViewModel) : (Int) -> Unit {
    override fun invoke(titleResId: Int) {
        viewModel.openServicing()
    }
}
