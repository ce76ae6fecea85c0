package evcharging

import app.model2.MaintenanceBannerModel
import kotlinx.coroutines.CoroutineScope
import sg.com.brilalor.spservices.viewmodel.EvChargingListViewModelV2

/**
 * Shows, on the charging-point list's banner, the EV service's ("eva") maintenance that the
 * system status announces, when there is one.
 */
class FetchMaintenanceJob(val viewModel: EvChargingListViewModelV2) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.vmInjectionWrapper.maintenance.findActiveModuleMaintenance("eva")?.let {
            viewModel.maintenanceBanner.value =
                MaintenanceBannerModel(it.title.orEmpty(), it.message.orEmpty(), MaintenanceBannerCloseAction(viewModel))
        }
    }
}
