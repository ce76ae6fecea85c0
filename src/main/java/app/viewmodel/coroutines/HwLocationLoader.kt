/*
 * Reverse-geocodes one coordinate through the Huawei site service on the IO dispatcher and writes
 * the resulting formatted address into the incident report's location. A null site or a missing
 * address gives an empty string.
 */
package app.viewmodel.coroutines

import com.huawei.hms.site.api.model.Coordinate
import app.collections3.FlowUtils
import repository.HwSiteFlow
import sg.com.brilalor.spservices.model.HwGeoCodingRequest
import sg.com.brilalor.spservices.model.HwSite
import sg.com.brilalor.spservices.viewmodel.IncidentReportViewModel

class HwLocationLoader(
    private val viewModel: IncidentReportViewModel,
    private val apiKey: String,
    private val coordinate: Coordinate
) {
    suspend fun load() {
        val repository = viewModel.repository
        val request = HwGeoCodingRequest(coordinate)

        // On failure the location is set to an empty string rather than being left unchanged.
        val response = viewModel.handleError(
            FlowUtils.flowOn(
                HwSiteFlow(repository.externalApi.hwReversedGeoCoding(apiKey, request)),
                repository.dispatchers.io
            )
        ) { _ ->
            viewModel.setLocation("")
        }

        response.collect { site: HwSite? ->
            val address = site?.formatAddress ?: ""
            viewModel.setLocation(address)
        }
    }
}
