/*
 * Handles the add-unit button. After tracking the click, it runs inside viewModel.onMain, fetches
 * the cooling account's unit limit from tengahProvider, and compares that limit with the count of
 * fcuItems to choose between the pairing screen and
 * ViewModelFactories.installFactory(refreshEvent).
 */
package app.tengah.coroutines

import app.analytics.ScreenRoutes
import app.analytics.TextContent
import app.model.Label
import app.databinding.ViewModelFactories
import sg.com.brilalor.spservices.viewmodel.tengah.TengahHomeAirConControlViewModel

class AddIndoorCoolingUnitClickHandler(private val viewModel: TengahHomeAirConControlViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.trackClickEvent("Home - MyTengah", "Add Indoor Cooling Unit Button")
        viewModel.onMain {
            val accountNumber = viewModel.getCoolingAccountNumber()
            // With no account number, only the click is tracked.
            if (accountNumber != null) {
                viewModel.handleError(viewModel.tengahProvider.getFcuLimit(accountNumber)) {
                    viewModel._generalError.value = TextContent(it.message)
                }.collect {
                    // Pairing is only offered while the account is below its unit limit.
                    if (it != null && viewModel.fcuItems.size >= it) {
                        ViewModelFactories.installFactory(viewModel.refreshEvent)
                    } else {
                        // A null limit also lands here. For example, with a limit of 3, two units
                        // navigate to pairing and three units do not.
                        viewModel.navigate(Label(ScreenRoutes.TENGAH_PAIRING_ACTIVITY))
                    }
                }
            }
        }
    }
}
