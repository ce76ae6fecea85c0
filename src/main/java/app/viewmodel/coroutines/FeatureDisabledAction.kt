package app.viewmodel.coroutines

import sg.com.brilalor.spservices.viewmodel.ProfileViewModel

/**
 * The profile's Taltania row while the "taltania" flag is off: the feature is not open, so the
 * app's maintenance / not-available check runs instead of opening it.
 */
internal class FeatureDisabledAction(private val viewModel: ProfileViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.checkMaintenance()
    }
}
