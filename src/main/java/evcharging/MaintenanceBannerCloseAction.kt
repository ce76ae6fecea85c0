package evcharging

import sg.com.brilalor.spservices.viewmodel.EvChargingListViewModelV2

/**
 * The charging-point list's maintenance banner's link handler: a link in the banner's message
 * closes the banner.
 */
class MaintenanceBannerCloseAction(private val viewModel: EvChargingListViewModelV2) : (String) -> Unit {

    override fun invoke(url: String) {
        viewModel.maintenanceBanner.value = null
    }
}
