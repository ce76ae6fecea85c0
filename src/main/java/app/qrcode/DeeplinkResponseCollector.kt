package app.qrcode

import app.event.MessageHelper
import app.text.StringUtils
import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.model.dynamiclink.FirebaseDynamicLinkResponse
import sg.com.brilalor.spservices.viewmodel.premise.MyQRCodePremiseSharingViewModel

/**
 * Collects the Firebase dynamic link response and loads the QR code for a non-blank short link.
 *
 * @param viewModel The view model to handle requests and responses.
 * @param qrCodeSize The size of the QR code.
 */
class DeeplinkResponseCollector(
    private val viewModel: MyQRCodePremiseSharingViewModel,
    private val qrCodeSize: Int,
) : FlowCollector<FirebaseDynamicLinkResponse> {

    override suspend fun emit(value: FirebaseDynamicLinkResponse) {
        val deeplink = value.shortLink
        // A null, empty or whitespace-only short link stores nothing and only shows the general
        // error.
        if (deeplink != null && !StringUtils.isBlank(deeplink)) {
            // The same link string is saved on the user provider and then encoded into the QR
            // code.
            viewModel.userProvider.setDeeplink(deeplink)
            viewModel.loadQrCode(deeplink, qrCodeSize)
        } else {
            MessageHelper.showMessage(0, 1, viewModel._generalError)
        }
    }
}
