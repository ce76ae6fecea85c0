/*
 * No-argument callback that asks the profile view model to navigate to the invite-friend route,
 * wrapped in a Label.
 */
package app.viewmodel.coroutines

import app.analytics.ScreenRoutes
import app.model.Label
import sg.com.brilalor.spservices.viewmodel.ProfileViewModel

internal class ProfileNavigationAction(private val viewModel: ProfileViewModel) : () -> Unit {
    override fun invoke() {
        this.viewModel.navigate(Label(ScreenRoutes.INVITE_FRIEND_ACTIVITY))
    }
}
