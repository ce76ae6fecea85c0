package app.tengah.coroutines

import sg.com.brilalor.spservices.viewmodel.tengah.TengahMiniAppViewModel

/**
 * The MyTengah mini app's "car sharing" row (titled electric vehicle): opens the EV landing. The
 * row's title id is not used.
 */
class CarSharingActionHandler(private val viewModel: TengahMiniAppViewModel) : (Int) -> Unit {
    override fun invoke(titleResId: Int) {
        viewModel.openCarSharing()
    }
}
