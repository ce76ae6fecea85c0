/*
 * Callback that converts a numeric index to an Int and opens the utilities status-check URL for it
 * through openLinkOrBrowser.
 */
package app.viewmodel.coroutines

import sg.com.brilalor.spservices.viewmodel.UtilityApplicationViewModel

internal class UtilityStatusHandler(private val viewModel: UtilityApplicationViewModel) : (Number) -> Unit {
    override operator fun invoke(index: Number) {
        // The URL is read from app settings on every call rather than at construction.
        this.viewModel.openLinkOrBrowser(index.toInt(), this.viewModel.appSettings.getString("urls_utilities_services_status_check"))
    }
}
