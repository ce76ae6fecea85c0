/*
 * Drives a PayNow payment screen. It fetches a QR payload for an order, draws it as a QR bitmap
 * with an optional logo in the centre, and exposes the amount, bank image, readiness and errors as
 * LiveData. loadPayNowQrCode formats the amount and asks the payment repository for the code. It
 * then hands the returned string to showQrCode, which stores it in qrValue, builds the image with
 * generateQrBitmap and publishes it. qrValue is shared state: generateQrBitmap encodes whatever
 * qrValue holds at call time, so it must be set before the call.
 */
package sg.com.brilalor.spservices.viewmodel.payment

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.analytics.StringResolver

import app.repository.PaymentRepository
import app.repository.PlacementRepository

import greenup.CampaignRepository

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

import kotlin.Pair

import app.viewmodel.coroutines.ViewModelDependencies

import com.google.zxing.WriterException

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

import app.payment.async.PayNowMaintenanceCheckJob

import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.api.request.EwsPayNowOrderItem
import sg.com.brilalor.spservices.api.request.PayNowOrderItem
import sg.com.brilalor.spservices.viewmodel.BaseViewModel

import app.databinding.ViewModelFactories

import app.domain.AppStateProvider

import app.event.ConsumableEvent
import app.event.ContentEvent
import app.event.MessageHelper

import app.logging.LogDispatcher
import app.logging.LogLevel

open class PayNowViewModel(
    viewModelInjectionWrapper: ViewModelDependencies,
    private val paymentProvider: PaymentRepository,
    private val stringProvider: StringResolver,
    private val campaignRepository: CampaignRepository,
    private val appConfigManager: AppStateProvider,
    val placementProvider: PlacementRepository
) : BaseViewModel(viewModelInjectionWrapper) {

    var payNowOrderItem: PayNowOrderItem? = null
    var ewsOrderItem: EwsPayNowOrderItem? = null

    val qrBitmap = MutableLiveData<Bitmap?>()
    val errorState = MutableLiveData<ConsumableEvent>()
    val error: LiveData<ConsumableEvent> = errorState
    val loadingState = MutableLiveData<ConsumableEvent>()
    val loading: LiveData<ConsumableEvent> = loadingState
    val amountText = MutableLiveData<String>()
    val qrReadyFlag = MutableLiveData<Boolean>()
    val qrReadyFlagLive: LiveData<Boolean> = qrReadyFlag
    val bankImage = MutableLiveData<Pair<String, Int>>()
    val navigationEvent = MutableLiveData<ContentEvent<Pair<String, String>>>()
    /**
     * Holds the payload that generateQrBitmap encodes. Only this class can change it, through
     * showQrCode, setQrValue or resetQrState.
     */
    var qrValue: String = ""
        private set

    init {
        onMain { PayNowMaintenanceCheckJob("infinity_paynow_qrcode_announcement") }
    }

    /**
     * With no argument the flag is cleared, so callers must pass true explicitly to mark the code
     * ready.
     */
    fun setQrReadyFlag(boolean: Boolean = false) {
        qrReadyFlag.value = boolean
    }

    fun loadBankImage() {
        // Publishes the configured image URL and a bundled drawable id together as one pair.
        bankImage.value = Pair(
            vmInjectionWrapper.appConfigManager.preferences.getString("payment_config_paynow_supported_banks_image_url"),
            R.drawable.bg_paynow_supported_banks
        )
    }

    fun generateQrBitmap(logo: Bitmap?, qrCodeSize: Int): Bitmap {
        // Level Q error correction keeps the code readable when the centre logo covers some of its
        // modules.
        val hints: Map<EncodeHintType, Any> = mapOf(EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.Q)
        // Any other encoding failure is reported as a WriterException
        val matrix = try {
            MultiFormatWriter().encode(qrValue, BarcodeFormat.QR_CODE, qrCodeSize, qrCodeSize, hints)
        } catch (e: WriterException) {
            throw e
        } catch (e: Exception) {
            // Wraps any other encoding failure in a WriterException, so callers only need to catch
            // that one exception type.
            throw WriterException(e)
        }
        // Create a QR image.
        val pixels = IntArray(matrix.width * matrix.height)
        for (y in 0 until matrix.height) {
            for (x in 0 until matrix.width) {
                // Pixels are stored row by row. With a width of 300, the module at x=5, y=2 goes
                // to index 2*300+5=605. Set modules get the fixed opaque colour and empty ones
                // become white.
                pixels[y * matrix.width + x] = if (matrix.get(x, y)) 0xFF7C1A78.toInt() else Color.WHITE
            }
        }
        val qr: Bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        qr.setPixels(pixels, 0, matrix.width, 0, 0, matrix.width, matrix.height)
        // With no logo, the bare code is returned at the matrix's own size.
        if (logo == null) {
            return qr
        }

        // Create an output bitmap of the QR code size
        val output = Bitmap.createBitmap(qrCodeSize, qrCodeSize, qr.config ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val qrWidth = canvas.width
        val qrHeight = canvas.height
        val logoWidth = logo.width
        val logoHeight = logo.height

        // Draw the original bitmap on output canvas
        canvas.drawBitmap(qr, Matrix(), null)

        // Draw the logo image on the bitmap canvas resizing it to 30% of the qr code size

        val resizeWidth = (qrCodeSize * .3F).toInt()
        var resizedLogo = logo
        // The logo is scaled to 30% of the target width. For a size of 400, resizeWidth is 120. A
        // 200x100 logo gives a ratio of 0.6 and a height of 60. The logo is left as it is when it
        // already matches that width or when the size is below 4, because resizeWidth is then 0.
        if (resizeWidth != logoWidth && resizeWidth > 0) {
            // Scale the height to keep the logo's aspect ratio at the target width
            val temp = resizeWidth.toFloat() / logoWidth.toFloat()
            val aspectRatio = temp * logoHeight
            val bitmapHeight = aspectRatio.toInt()
            // Resize the bitmap
            if (resizeWidth > 0 && bitmapHeight > 0) {
                resizedLogo = Bitmap.createScaledBitmap(logo, resizeWidth, bitmapHeight, true)
            }
        }
        // Centres the logo on the canvas. For a 120x60 logo on 400x400, it is drawn at (140, 170).
        canvas.drawBitmap(
            resizedLogo,
            ((qrWidth - resizedLogo.width) / 2).toFloat(),
            ((qrHeight - resizedLogo.height) / 2).toFloat(),
            null
        )
        return output
    }

    fun showQrCode(qrValue: String, qrSize: Int, bitmap: Bitmap?) {
        // The value is stored even when blank. A blank value skips generation, so no image or
        // ready flag is published.
        this.qrValue = qrValue

        if (qrValue.isNotBlank()) {
            try {
                val qrImage: Bitmap = generateQrBitmap(bitmap, qrSize)

                // The campaign refresh only happens after the bitmap was built successfully.
                campaignRepository.refresh()
                qrReadyFlag.value = true
                qrBitmap.value = qrImage
            } catch (we: WriterException) {
                LogDispatcher.getInstance()?.log("PayNowViewModel", "WriterException exception when generate QR image", LogLevel.ERROR)
                // Both failure paths log the error and show a general message. qrBitmap and
                // qrReadyFlag are left as they were.
                MessageHelper.showMessage(0, 1, _generalError)
            } catch (ise: IllegalStateException) {
                LogDispatcher.getInstance()?.log("PayNowViewModel", "IllegalStateException exception when generate QR image", LogLevel.ERROR)
                MessageHelper.showMessage(0, 1, _generalError)
            }
        }
    }

    fun loadPayNowQrCode(
        data: PayNowOrderItem,
        qrSize: Int,
        bitmap: Bitmap?
    ) {
        loadBankImage()
        payNowOrderItem = data
        // The amount is treated as a count of hundredths. For example, 1234 divided by 100 gives
        // 12.34, which the US currency format shows as "$12.34".
        val dec = NumberFormat.getCurrencyInstance(Locale.US).format(BigDecimal(data.amount).divide(HUNDRED))
        amountText.value = dec

        onMain {
            paymentProvider.getPayNowQRCode(data)
                .handleErrorAndEmptyBody {
                    showErrorState()
                }
                .collect { response ->
                    response.qrCode?.let {
                        // A null or blank qrCode in the response goes to the same error state as a
                        // failed request.
                        if (it.isNotBlank()) {
                            setQrValue(it)
                            showQrCode(it, qrSize, bitmap)
                        } else {
                            showErrorState()
                        }
                    } ?: showErrorState()
                }
        }
    }

    fun showErrorState() {
        // Errors are sent as a one-shot event, so observers act on each failure once.
        ViewModelFactories.postEvent(errorState)
    }

    open fun loadEwsQrCode(
        data: EwsPayNowOrderItem,
        qrSize: Int,
        bitmap: Bitmap?
    ) {

    }

    /** Forgets the QR code (value, image, ready flag) so that a new one is asked for. */
    fun resetQrState() {
        qrValue = ""
        qrBitmap.value = null
        qrReadyFlag.value = false
    }

    fun setAmountText(dec: String) {
        amountText.value = dec
    }

    fun setQrValue(value: String) {
        qrValue = value
    }

    fun openFaq() {
        // Opens the configured FAQ URL in the web view, titled with the localised FAQ string.
        navigateToWebView(
            appConfigManager.preferences.getUrl("urls_faq_paynow"),
            stringProvider.getString(R.string.paynow_faq),
        )
    }

    companion object {
        /**
         * The divisor that turns the order amount into currency units for display.
         */
        internal val HUNDRED = BigDecimal(100)
    }
}
