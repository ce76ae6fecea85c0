/*
 * Turns a scanned QR code into the details needed to pair a unit. fetchKeyAndThingName asks the
 * repository for the unit's thing name and security key, then posts them with the QR code as a
 * BleDeviceInfo event, or posts a general error. Both results reach observers through read-only
 * LiveData views.
 */
package sg.com.brilalor.spservices.viewmodel.tengah

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.event.ConsumableEvent
import app.analytics.TextContent
import app.event.ContentEvent
import app.repository.FcuRepository
import app.viewmodel.coroutines.ViewModelDependencies
import fcu.model.BleDeviceInfo
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.repository.UtilitiesProvider
import sg.com.brilalor.spservices.viewmodel.BaseViewModel

class TengahScanQRViewModel (
    vmInjectionWrapper: ViewModelDependencies,
    val featureToggles: FeatureToggleManager,
    private val tengahProvider: FcuRepository,
    val premiseRepository: UtilitiesProvider
) : BaseViewModel(vmInjectionWrapper) {

    val _scanStateLiveData = MutableLiveData<ConsumableEvent>()

    @Suppress("unused")
    val scanStateLiveData: LiveData<ConsumableEvent>
        get() {
            return _scanStateLiveData
        }

    val _pairingDataResultLiveData = MutableLiveData<ContentEvent<BleDeviceInfo>>()

    @Suppress("unused")
    val pairingDataResultLiveData: LiveData<ContentEvent<BleDeviceInfo>>
        get() {
            return _pairingDataResultLiveData
        }

    /**
     * The unit's thing name and security key for its QR code [qrCode], from the cooling service,
     * handed on as the unit to pair.
     */
    suspend fun fetchKeyAndThingName(accountNumber: String, qrCode: String) {
        // Both thingName and securityKey must be present; a null response or either missing field
        // posts an empty TextContent as the general error. The event carries the thing name, QR
        // code and security key that TengahPairingViewModel.pairFcu sends, with the second field
        // left empty.
        handleError(tengahProvider.generateFcuKeyAndThingName(accountNumber, qrCode)).collect { key ->
            if (key?.thingName != null && key.securityKey != null) {
                _pairingDataResultLiveData.value = ContentEvent(BleDeviceInfo(key.thingName, "", qrCode, key.securityKey))
            } else {
                _generalError.value = TextContent()
            }
        }
    }
}
