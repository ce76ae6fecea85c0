/*
 * Compares the account's device ID count with its paired FCU list and writes the result to the
 * view model's isLoading flag. Both provider flows are cut down to successful, non-null values,
 * then zipped pairwise. PairedFcuCountPredicate judges each pair and PairingFlagCollector stores
 * the result.
 */
package app.tengah.coroutines

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.zip
import sg.com.brilalor.spservices.api.response.tengah.GetPairedFCUsResponse
import sg.com.brilalor.spservices.viewmodel.tengah.TengahPairingViewModel

class CheckDeviceListJob(private val viewModel: TengahPairingViewModel) {

    /**
     * Zips the device count with the paired FCU list and stores whether
     * all devices but one are paired.
     */
    suspend fun run() {
        val totalDeviceIdCountFlow = ResourceSuccessIntFlow(
            viewModel.tengahProvider.getDeviceIdCount(viewModel.accountNumber)
        ).let { transform -> flow<Int> { transform(this) } }
        val fcuListFlow = FcuListFlowTransform(
            viewModel.tengahProvider.getPairedFcus(viewModel.accountNumber, false)
        ).let { transform -> flow<List<GetPairedFCUsResponse.FcuInfo>> { transform(this) } }

        val isFullyPaired = PairedFcuCountPredicate()
        // zip pairs values in order and stops when either side ends, so if one side never yields a
        // success, nothing is written.
        totalDeviceIdCountFlow.zip(fcuListFlow) { deviceIdCount, fcuList ->
            isFullyPaired(deviceIdCount, fcuList)
        }
            .collect(PairingFlagCollector(viewModel))
    }
}
