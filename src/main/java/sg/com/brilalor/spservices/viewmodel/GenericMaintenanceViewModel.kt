package sg.com.brilalor.spservices.viewmodel

import app.model2.MaintenanceInfoModel
import app.viewmodel.coroutines.ViewModelDependencies

/**
 * The maintenance page that a screen shows in place of its content: what it says when the screen
 * gives no title or message of its own.
 */
@BaseViewModel.MaintenanceObserverExempt
class GenericMaintenanceViewModel(vmInjectionWrapper: ViewModelDependencies) : BaseViewModel(vmInjectionWrapper) {

    /** The title and message of the running maintenance (the system status' texts). */
    fun buildMaintenance(): MaintenanceInfoModel =
        MaintenanceInfoModel(title = getMaintenanceTitle(), message = getMaintenanceDescription())
}
