/*
 * Routes a tap on a device by its error status. Lost pairing posts the device as a ContentEvent on
 * fcuEvent. Lost connection passes navigationEvent to ViewModelFactories.installFactory. Any other
 * status opens the air-con control screen carrying the device.
 */
package app.tengah.coroutines

import app.analytics.ScreenRoutes
import app.event.ContentEvent
import app.model.BundleData
import app.model.Label
import app.databinding.ViewModelFactories
import fcu.model.FcuDeviceInfo
import fcu.model.FcuErrorStatus
import fcu.model.FcuHomeStatus
import sg.com.brilalor.spservices.viewmodel.tengah.TengahHomeAirConControlViewModel

class FcuStatusClickHandler(
    private val viewModel: TengahHomeAirConControlViewModel,
    private val device: FcuDeviceInfo
) : Function1<FcuHomeStatus, Unit> {
    override fun invoke(status: FcuHomeStatus) {
        viewModel.trackClickEvent("Home - MyTengah", "FCU Control Button")
        when (status.errorStatus) {
            FcuErrorStatus.PAIRING_LOST -> viewModel.fcuEvent.value = ContentEvent(device)

            FcuErrorStatus.CONNECTION_LOST -> ViewModelFactories.installFactory(viewModel.navigationEvent)

            else -> {
                // All positional values are fixed; only the map holding the device under the key
                // selected_device differs per call.
                val bundleData = BundleData(
                    0, 0, false, false, 0, -1, -1, -1, -1, null,
                    HashMap<String, FcuDeviceInfo>().apply {
                        put("selected_device", device)
                    },
                    null, null
                )
                viewModel.navigate(Label(ScreenRoutes.TENGAH_AIR_CON_CONTROL_ACTIVITY, bundleData))
            }
        }
    }
}
