package app.viewmodel.coroutines

import sg.com.brilalor.spservices.viewmodel.ProfileViewModel

/** The profile's GreenUP row (badged "not activated" / "update"): opens the user's gifts. */
internal class BadgedSettingAction(private val viewModel: ProfileViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigateToGifts()
    }
}
