/*
 * Loads the PayNow QR code for an EWS order. It shows the order amount in US currency format, asks
 * tengahProvider for the QR payload, and passes any non-blank payload to the parent's setQrValue
 * and showQrCode. An order-status error fires the orderStatus event. Every other error, and any
 * null, empty or whitespace-only payload, falls back to showErrorState.
 */
package sg.com.brilalor.spservices.viewmodel.payment

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.StringResolver
import app.domain.AppStateProvider
import app.event.ConsumableEvent
import livedata.trigger
import app.repository.FcuRepository
import app.repository.PaymentRepository
import app.repository.PlacementRepository
import app.viewmodel.coroutines.ViewModelDependencies
import greenup.CampaignRepository
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale
import sg.com.brilalor.spservices.api.request.EwsPayNowOrderItem
import sg.com.brilalor.spservices.model.resource.ResourceError

/**
 * Contains methods to handle display of EWS PayNow QR Code.
 */
class PayNowQRViewModel constructor(
    viewModelInjectionWrapper: ViewModelDependencies,
    paymentProvider: PaymentRepository,
    val tengahProvider: FcuRepository,
    stringProvider: StringResolver,
    campaignRepository: CampaignRepository,
    appConfigManager: AppStateProvider,
    placementProvider: PlacementRepository
) : PayNowViewModel(viewModelInjectionWrapper, paymentProvider, stringProvider, campaignRepository, appConfigManager, placementProvider) {

    /**
     * Only this class triggers the backing event; observers get the read-only orderStatus view.
     */
    private val orderStatusEvent = MutableLiveData<ConsumableEvent>()
    val orderStatus: LiveData<ConsumableEvent> = orderStatusEvent

    /**
     * ewsOrderItem and amountText are set at once, before the asynchronous QR request starts.
     */
    override fun loadEwsQrCode(orderItem: EwsPayNowOrderItem, qrPadding: Int, bitmap: Bitmap?) {
        loadBankImage()
        ewsOrderItem = orderItem

        // The amount string is parsed to BigDecimal, divided by HUNDRED and formatted in the US
        // style, so "1250" with HUNDRED at 100 gives "$12.50". A non-numeric amount makes the
        // BigDecimal constructor throw.
        val formattedAmount =  NumberFormat.getCurrencyInstance(Locale.US).format(BigDecimal(orderItem.amount).divide(HUNDRED))
        amountText.value = formattedAmount
        onMain {
            tengahProvider.getPaynowQrCode(orderItem.productId, orderItem.channel, orderItem.contractID)
                .handleErrorAndEmptyBody {
                    when(it.type) {
                        // An invalid order status is reported through its own event instead of the
                        // generic error state.
                        ResourceError.ErrorType.ORDER_STATUS_INVALID -> orderStatusEvent.trigger()
                        else -> showErrorState()
                    }
                }.collect {
                    // Whitespace-only metadata is turned into null, so the check below treats it
                    // like a missing or empty payload.
                    var metadata = it?.metadata
                    if (metadata != null && metadata.isBlank()) {
                        metadata = null
                    }

                    if (metadata.isNullOrEmpty()) {
                        showErrorState()
                    } else {
                        // The value is stored before the bitmap is rendered with the given padding
                        // and optional bitmap.
                        setQrValue(metadata)
                        showQrCode(metadata, qrPadding, bitmap)
                    }
                }
        }
    }
}
