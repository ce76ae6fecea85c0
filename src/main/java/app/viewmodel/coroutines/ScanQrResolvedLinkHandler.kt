/*
 * Callback that ignores its Uri argument and hands the Intent captured at construction to the view
 * model's handleDeepLink.
 */
package app.viewmodel.coroutines

import android.content.Intent
import android.net.Uri
import sg.com.brilalor.spservices.viewmodel.GenericScanQRViewModel

internal class ScanQrResolvedLinkHandler(private val result: GenericScanQRViewModel, private val deeplink: Intent) : (Uri?) -> Unit {
    override operator fun invoke(result: Uri?) {
        // The result property is the view model, because the parameter with the same name shadows
        // it.
        this.result.handleDeepLink(this.deeplink)
    }
}
