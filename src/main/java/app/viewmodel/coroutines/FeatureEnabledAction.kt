package app.viewmodel.coroutines

import app.analytics.ScreenRoutes
import app.model.Label
import sg.com.brilalor.spservices.viewmodel.ProfileViewModel

/** The profile's Taltania row while the "taltania" flag is on: opens the Taltania rewards page. */
internal class FeatureEnabledAction(private val viewModel: ProfileViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigate(Label(ScreenRoutes.TALTANIA_REWARDS_ACTIVITY))
    }
}
