/*
 * Passes each SSID it receives to viewModel.markSelected, nothing more.
 */
package app.tengah.coroutines

import sg.com.brilalor.spservices.viewmodel.tengah.TengahWifiScanViewModel

class TengahWifiSsidSelectHandler(private val viewModel: TengahWifiScanViewModel) : Function1<String, Unit> {
    override fun invoke(ssid: String) {
        viewModel.markSelected(ssid)
    }
}
