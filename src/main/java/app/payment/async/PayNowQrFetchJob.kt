package app.payment.async

import android.graphics.Bitmap
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import sg.com.brilalor.spservices.api.request.PayNowOrderItem
import sg.com.brilalor.spservices.viewmodel.payment.PayNowQRViewModel

suspend fun PayNowQRViewModel.PayNowQrFetchJob(params: PayNowOrderItem, position: Int, bitmap: Bitmap) {
    tengahProvider.getPayNowQr(params.accountNumber, params.channel)
            .handleErrorAndEmptyBody {
                showErrorState()
            }
            .collect {
                // Null, empty or whitespace-only metadata is treated like a failed fetch and shows
                // the error state.
                val qrValue = it.data.qrMetadata?.metadata
                        ?.takeIf { str -> str.isNotBlank() }
                if (qrValue != null) {
                    // The value is stored before the QR is drawn from it.
                    setQrValue(qrValue)
                    showQrCode(qrValue, position, bitmap)
                } else {
                    showErrorState()
                }
            }
}

/**
 * The fetch above as the coroutine block that onMain runs, for the unit order [params]; the last
 * argument is the block's continuation, which onMain supplies (pass null).
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun PayNowQrFetchJob(
    viewModel: PayNowQRViewModel,
    params: PayNowOrderItem,
    position: Int,
    bitmap: Bitmap,
    continuation: Continuation<Unit>?
): suspend CoroutineScope.() -> Unit = {
    viewModel.PayNowQrFetchJob(params, position, bitmap)
}
