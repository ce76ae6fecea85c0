package app.viewmodel.coroutines

import app.analytics.ScreenRoutes
import app.model.Label
import sg.com.brilalor.spservices.viewmodel.ProfileViewModel

/** The profile's refer-a-friend row: opens the invite-a-friend page. */
internal class ReferFriendAction(private val viewModel: ProfileViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigate(Label(ScreenRoutes.INVITE_FRIEND_ACTIVITY))
    }
}
