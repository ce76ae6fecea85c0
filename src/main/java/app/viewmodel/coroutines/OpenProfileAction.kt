/*
 * Click action that navigates to the communication preference screen by passing its route, wrapped
 * in a Label, to the view model.
 */
package app.viewmodel.coroutines

import app.analytics.ScreenRoutes
import app.model.Label
import sg.com.brilalor.spservices.viewmodel.ProfileViewModel

class OpenProfileAction(val vm: ProfileViewModel): () -> Unit {
    override fun invoke() {
        var screen: String = ScreenRoutes.COMMUNICATION_PREFERENCE_ACTIVITY
        vm.navigate(Label(screen))
    }
}
