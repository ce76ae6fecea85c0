/*
 * Unpairs one device under the cooling account and skips everything when no account number exists.
 * Errors put their message in _generalError.
 */
package app.tengah.coroutines

import app.analytics.TextContent
import app.event.ContentEvent
import event.postDefaultError
import fcu.model.FcuDeviceInfo
import sg.com.brilalor.spservices.viewmodel.tengah.TengahHomeAirConControlViewModel

suspend fun TengahHomeAirConControlViewModel.unpairFcuCoroutine(device: FcuDeviceInfo) {
    getCoolingAccountNumber()?.run {
        handleError(tengahProvider.unpairFcu(this, device.thingName)) {
            _generalError.value = TextContent(it.message)
        }.collect {
            // Any result other than true, including false or null, posts the default error
            // instead.
            if (it == true) {
                messageEvent.value = (ContentEvent(device.displayName ?: "MyTengah ICU"))
            } else {
                _generalError.postDefaultError()
            }
        }
    }
}
