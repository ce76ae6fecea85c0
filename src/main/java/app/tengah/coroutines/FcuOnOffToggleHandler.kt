/*
 * Turns the on/off switch into a device command. Each call tracks a click labelled by the new
 * value, then sends a status command for this device's thingName through the repository, where
 * true maps to ON and false to OFF.
 */
package app.tengah.coroutines

import fcu.model.FcuDeviceInfo
import sg.com.brilalor.spservices.model.tengah.FcuCommandState
import sg.com.brilalor.spservices.model.tengah.FcuOnOff
import sg.com.brilalor.spservices.model.tengah.FcuStatusCommand
import sg.com.brilalor.spservices.viewmodel.tengah.TengahHomeAirConControlViewModel

class FcuOnOffToggleHandler(
    private val viewModel: TengahHomeAirConControlViewModel,
    private val device: FcuDeviceInfo
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        val eventLabel = if (value) "On Button" else "Off Button"
        viewModel.trackClickEvent("Home - MyTengah", eventLabel)
        viewModel.repository.sendCommand(
            FcuStatusCommand(
                device.thingName,
                FcuCommandState(if (value) FcuOnOff.ON else FcuOnOff.OFF)
            )
        )
    }
}
