/*
 * Builds the list of Wi-Fi networks shown to the user from scan results and tracks which one is
 * chosen. Each list item calls back into selectSsid, which stores the choice and rebuilds the list
 * with only the matching item marked selected.
 */
package sg.com.brilalor.spservices.viewmodel.tengah

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.items2.WifiSsidItem
import app.viewmodel.coroutines.ViewModelDependencies
import sg.com.brilalor.spservices.viewmodel.BaseViewModel

class TengahWifiScanViewModel(
    vmInjectionWrapper: ViewModelDependencies,
): BaseViewModel(vmInjectionWrapper) {

    private val _networks = MutableLiveData<List<WifiSsidItem>>()
    val networksLiveData: LiveData<List<WifiSsidItem>>
        get() {
            return _networks
        }

    private val _isScanning = MutableLiveData(false)
    val isScanningLiveData: LiveData<Boolean>
        get() {
            return _isScanning
        }

    var selectedSsid: String = ""
        private set

    // Marks the chosen network as selected in the current list
    private fun selectSsid(ssid: String) {
        setSelectedSsid(ssid)
        _networks.value = _networks.value?.map { item ->
            WifiSsidItem(item.ssid, item.ssid == ssid) { selectSsid(it) }
        } ?: emptyList()
    }

    fun setSelectedSsid(ssid: String) {
        if(selectedSsid != ssid) {
            this.selectedSsid = ssid
            // Only a change of network reaches here, so picking the same one twice leaves
            // isScanning alone. It becomes true for a non-blank name and false for a blank one.
            this._isScanning.value = ssid.isNotBlank()
        }
    }

    fun onScanResults(ssids: MutableList<String>) {
        if (ssids.isEmpty()) {
            setSelectedSsid("")
        }
        // Appended to the caller's own list, so even an empty scan yields one item.
        ssids.add("Other Network")
        _networks.value = ssids.filter { it.isNotBlank() }.toList().map { WifiSsidItem(it, onSelect = { ssid -> selectSsid(ssid) }) }
    }
}
