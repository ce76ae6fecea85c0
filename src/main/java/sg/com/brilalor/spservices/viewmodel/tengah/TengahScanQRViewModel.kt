package sg.com.brilalor.spservices.viewmodel.tengah

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.event.ConsumableEvent
import app.event.ContentEvent
import app.repository.FcuRepository
import app.viewmodel.coroutines.ViewModelDependencies
import fcu.model.BleDeviceInfo
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.repository.UtilitiesProvider
import sg.com.brilalor.spservices.viewmodel.BaseViewModel

/**
 * Scan-related view model. Its two LiveData streams are marked unused, and no code here posts to
 * them.
 */
class TengahScanQRViewModel (
    vmInjectionWrapper: ViewModelDependencies,
    private val featureToggleManager: FeatureToggleManager,
    private val tengahProvider: FcuRepository,
    private val utilitiesProvider: UtilitiesProvider
) : BaseViewModel(vmInjectionWrapper) {

    /**
     * Scan state is held as a ConsumableEvent, which has no payload.
     */
    private val _scanState = MutableLiveData<ConsumableEvent>()

    @Suppress("unused")
    val scanStateLiveData: LiveData<ConsumableEvent>
        get() {
            return _scanState
        }

    private val _pairingDataResult = MutableLiveData<ContentEvent<BleDeviceInfo>>()

    @Suppress("unused")
    val pairingDataResultLiveData: LiveData<ContentEvent<BleDeviceInfo>>
        get() {
            return _pairingDataResult
        }
}
