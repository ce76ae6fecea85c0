package app.viewmodel.coroutines

import app.analytics.ScreenRoutes
import app.model.Label
import sg.com.brilalor.spservices.viewmodel.ShareAddMemberQRCodeViewModel

/**
 * Navigates the view model to the add-member sharing route.
 */
internal class ShareAddMemberQRCodeNavigator(val viewModel: ShareAddMemberQRCodeViewModel) : Function0<Unit> {
    /**
     * Used as a plain callback, so callers can trigger navigation without referencing the route.
     */
    override fun invoke(): Unit {
        viewModel.navigate(Label(ScreenRoutes.ADD_MEMBER_SHARING_SYSTEM_HANDLER_ROUTE))
    }
}
