/*
 * Holds the state of pairing a unit: pairFcu sends the account number and the unit's details in
 * pairingData to the repository, and observers see the outcome through read-only LiveData views of
 * the pairing-state and error fields. buildDaikinSsid turns a slice of the unit's raw bytes into a
 * network name. The two suspend methods hand the whole view model to separate jobs. accountNumber
 * and pairingData must be set before pairFcu is called.
 */
package sg.com.brilalor.spservices.viewmodel.tengah

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.event.ContentEvent
import theme.applyDefaultTheme
import app.fcu.state.FcuErrorType
import app.fcu.state.ProvisioningState
import app.logging.LogDispatcher
import app.logging.LogLevel
import app.repository.FcuRepository
import app.tengah.coroutines.CheckDeviceListJob
import app.tengah.coroutines.RenameFcuJob
import app.ui.items2.AirconPairingItem
import app.utility.ByteLookupTable
import app.viewmodel.coroutines.ViewModelDependencies
import com.google.gson.Gson
import fcu.model.BleDeviceInfo
import sg.com.brilalor.spservices.repository.UtilitiesProvider
import sg.com.brilalor.spservices.viewmodel.BaseViewModel

class TengahPairingViewModel(
    viewModelInjectionWrapper: ViewModelDependencies,
    val gson: Gson,
    val tengahProvider: FcuRepository,
    val utilitiesProvider: UtilitiesProvider
) : BaseViewModel(viewModelInjectionWrapper) {
    val pairFcuResult = MutableLiveData<ContentEvent<BleDeviceInfo>>()
    val pairStateResult = MutableLiveData<ContentEvent<ProvisioningState>>()
    val errorResult = MutableLiveData<ContentEvent<FcuErrorType>>()
    val pairingItems = MutableLiveData<List<AirconPairingItem>>()
    /**
     * Assigned only in the init block at the end of the class, which runs after every property
     * initializer above it.
     */
    val itemList: MutableList<AirconPairingItem>

    val pairFcuResultLiveData: LiveData<ContentEvent<BleDeviceInfo>>
        get() {
            return pairFcuResult
        }

    val pairStateResultLiveData: LiveData<ContentEvent<ProvisioningState>>
        get() {
            return pairStateResult
        }

    val errorResultLiveData: LiveData<ContentEvent<FcuErrorType>>
        get() {
            return errorResult
        }

    var ssid = ""

    var hasPendingPair = false

    var isLoading = false

    var pairingData: BleDeviceInfo? = null

    var isPaired = false

    val pairingItemsLiveData: LiveData<List<AirconPairingItem>>
        get() {
            return pairingItems
        }

    var accountNumber = ""

    /** The unit's reply over Bluetooth, gathered chunk by chunk. */
    var responseData = ""

    /**
     * Passes this view model to the job and returns whatever the job's run gives.
     */
    suspend fun checkDeviceList() = CheckDeviceListJob(this).run()

    suspend fun renameFcu(name: String) = RenameFcuJob(this, name).run()

    /**
     * Takes bytes 15 to 26 (12 bytes) of a copy of the input, so a non-null array shorter than 27
     * bytes makes copyOfRange throw. A null array gives no bytes and so only the prefix. Each byte
     * is swapped through the lookup table, one byte out for each byte in, and the result is
     * decoded as UTF-8.
     */
    fun buildDaikinSsid(pairingDataBytes: ByteArray?): String {
        val lookupTable = ByteLookupTable
        val daikinsSsidBytes = pairingDataBytes?.copyOf()?.copyOfRange(15, 27) ?: byteArrayOf()
        val daikinNid = daikinsSsidBytes.toString(Charsets.UTF_8)

        // Bytes without an entry in the table become 'x'
        val translatedBytes = daikinsSsidBytes.map { lookupTable.substitutionMap[it] ?: 'x'.code.toByte() }

        val decodedString = translatedBytes.toByteArray().toString(Charsets.UTF_8)
        val ssid = "Daikin_${decodedString}"
        return ssid
    }

    /**
     * Does nothing when pairingData is null, even with an account number. Otherwise the unit is
     * marked PAIRED only when pairFCU is exactly true, so a null response or false is posted as a
     * generic error, the same as a failure caught by handleError.
     */
    fun pairFcu() {
        if (accountNumber.isNotEmpty()) {
            pairingData?.let { data ->
                onMain {
                    handleError(
                        tengahProvider.pairFcu(
                            accountNumber,
                            data.thingName,
                            data.qrCode,
                            data.securityKey
                        )
                    ) { errorResult.value = ContentEvent(FcuErrorType.GENERIC) }
                        .collect { response ->
                            if (response?.pairFCU == true) {
                                pairStateResult.value = ContentEvent(ProvisioningState.PAIRED)
                            } else {
                                errorResult.value = ContentEvent(FcuErrorType.GENERIC)
                            }
                        }
                }
            }
        } else {
            // An empty account number posts the default general error and logs it instead of
            // calling the repository.
            _generalError.applyDefaultTheme()
            // Lazily creates the shared logger instance
            val logger = LogDispatcher.instance ?: run {
                synchronized(LogDispatcher::class.java) {
                    // Checked again inside the lock so that two threads arriving together create
                    // only one instance.
                    if (LogDispatcher.instance == null) {
                        LogDispatcher.instance = LogDispatcher()
                    }
                }
                LogDispatcher.instance
            }
            logger?.log(
                location = "TengahParingViewModel",
                message = "Invalid account number",
                LogLevel.ERROR
            )
        }
    }

    init {
        itemList = mutableListOf()
    }
}
