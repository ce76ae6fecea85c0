/*
 * Function object that takes a selected device's name and address and publishes them to the
 * pairing view model as a new pairing result event.
 */
package app.tengah.coroutines

import app.event.ContentEvent
import fcu.model.BleDeviceInfo
import sg.com.brilalor.spservices.viewmodel.tengah.TengahPairingViewModel

class PairingSubmitHandler(private val viewModel: TengahPairingViewModel) : (String, String) -> Unit {
    override fun invoke(name: String, address: String) {
        viewModel.pairFcuResult.value = ContentEvent(BleDeviceInfo(name, address, "", ""))
    }
}
