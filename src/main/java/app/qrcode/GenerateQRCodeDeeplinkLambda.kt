package app.qrcode

import sg.com.brilalor.spservices.model.dynamiclink.FirebaseDynamicLinkRequestModel
import sg.com.brilalor.spservices.viewmodel.premise.MyQRCodePremiseSharingViewModel

/**
 * A lambda to generate deeplink for sharing premise.
 *
 * @param viewModel The view model to handle requests and responses.
 * @param accountNumber The first argument of the dynamic link request.
 * @param deeplinkPath The value wrapped in the dynamic link request model.
 * @param qrCodeSize The size of the QR code.
 */
class GenerateQRCodeDeeplinkLambda(
    private val viewModel: MyQRCodePremiseSharingViewModel,
    private val accountNumber: String,
    private val deeplinkPath: String,
    private val qrCodeSize: Int,
) {

    /**
     * Requests a dynamic link, wraps it in the view model's error handling and passes the response to the collector that loads the QR code image.
     */
    suspend operator fun invoke() {
        // Suspends until the response flow completes; each response goes to a fresh
        // DeeplinkResponseCollector, which stores the short link and loads its QR code at
        // qrCodeSize.
        viewModel.handleErrorAndEmptyBody(
            viewModel.qrDataProvider.fetchDynamicLink(accountNumber, FirebaseDynamicLinkRequestModel(deeplinkPath))
        )
            .collect(DeeplinkResponseCollector(viewModel, qrCodeSize))
    }
}
