/*
 * Takes the dynamic link data resolved from a scanned URI and sends an intent either to the app
 * navigator or to the view model's deep link handling.
 */
package app.viewmodel.coroutines

import android.content.Intent
import android.net.Uri
import app.model2.DynamicLinkData
import sg.com.brilalor.spservices.viewmodel.GenericScanQRViewModel

class ScanQrDynamicLinkHandler(
    private val viewModel: GenericScanQRViewModel,
    private val uri: Uri
) : (DynamicLinkData?) -> Unit {

    override fun invoke(dynamicLinkData: DynamicLinkData?) {
        val intent = Intent().apply {
            // The dynamic link takes precedence, and the scanned URI is used when the data or its
            // link is null.
            this.data = dynamicLinkData?.link ?: uri
        }

        dynamicLinkData?.link?.let {
            // Links the navigator can handle are resolved with a ScanQrResolvedLinkHandler that
            // holds the same intent.
            if (viewModel.appNavigator.canHandle(intent.data)) {
                viewModel.appNavigator.resolve(
                    intent.data,
                    ScanQrResolvedLinkHandler(viewModel, intent)
                )
            } else {
                viewModel.handleDeepLink(intent)
            }
            // Returning here stops handleDeepLink from running a second time for the same link.
            return
        }

        viewModel.handleDeepLink(intent)
    }

}
