/*
 * Renders a premise number as a QR code bitmap and posts it to qrBitmap for the screen.
 * generateQrBitmap encodes the content with ZXing into a bit matrix, then copies it into an ARGB
 * bitmap, one black or white pixel per module. loadQrCode wraps that call. Any encoding failure or
 * empty result becomes a generic error on _generalError, and an encoding failure is also logged
 * through the shared LogDispatcher.
 */
package sg.com.brilalor.spservices.viewmodel.premise

import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import app.domain.FirebaseDynamicLinkService
import app.domain.ShareLinkGenerator
import app.logging.LogDispatcher
import app.logging.LogLevel
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.viewmodel.BaseViewModel
import app.analytics.TextContent
import app.viewmodel.coroutines.ViewModelDependencies

class MyQRCodePremiseSharingViewModel(
    viewModelInjectionWrapper: ViewModelDependencies,
    val userProvider: UserProvider,
    val sharingHelper: ShareLinkGenerator,
    val qrDataProvider: FirebaseDynamicLinkService
) : BaseViewModel(viewModelInjectionWrapper) {

    val qrBitmap = MutableLiveData<Bitmap>()
    val qrBitmapLive: LiveData<Bitmap> = qrBitmap

    fun generateQrBitmap(content: String?, size: Int): Bitmap? {
        // Error correction level Q lets the code survive roughly a quarter of its modules being
        // damaged.
        val hints = mapOf(EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.Q)
        val bitMatrix = try {
            MultiFormatWriter().encode(
                content,
                BarcodeFormat.QR_CODE,
                size, size, hints
            )
        } catch (Illegalargumentexception: WriterException) {
            // A WriterException is rethrown as is, while any other exception is wrapped into one,
            // so callers only need to catch WriterException.
            throw Illegalargumentexception
        } catch (exception: Exception) {
            throw WriterException(exception)
        }
        val bitMatrixWidth = bitMatrix.width
        val bitMatrixHeight = bitMatrix.height
        // Pixels are stored row by row. In a 3-wide matrix, point (x=2, y=1) lands at index 1*3+2
        // = 5.
        val pixels = IntArray(bitMatrixWidth * bitMatrixHeight)
        for (y in 0 until bitMatrixHeight) {
            val offset = y * bitMatrixWidth
            for (x in 0 until bitMatrixWidth) {
                pixels[offset + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        // A zero width or height yields null instead of a bitmap; loadQrCode treats that as an
        // error.
        return if (bitMatrixWidth > 0 && bitMatrixHeight > 0) {
            Bitmap.createBitmap(
                bitMatrixWidth,
                bitMatrixHeight,
                Bitmap.Config.ARGB_8888
            ).apply {
                // The stride equals the width because the pixel array has no padding between rows.
                setPixels(
                    pixels,
                    0,
                    bitMatrixWidth,
                    0,
                    0,
                    bitMatrixWidth,
                    bitMatrixHeight
                )
            }
        } else {
            null
        }
    }

    fun loadQrCode(premiseNumber: String, qrDimension: Int) {
        try {
            // postValue lets this run off the main thread, and a null bitmap falls through to the
            // error post.
            generateQrBitmap(premiseNumber, qrDimension)?.let {
                qrBitmap.postValue(it)
            } ?: run {
                _generalError.postValue(TextContent(R.string.error))
            }
        } catch (e: WriterException) {
            _generalError.postValue(TextContent(R.string.error))
            // The shared log dispatcher is created lazily on first use.
            if (LogDispatcher.instance == null) {
                synchronized(LogDispatcher::class.java) {
                    // The second check inside the lock stops two threads that both passed the
                    // first check from each creating a dispatcher.
                    if (LogDispatcher.instance == null) {
                        LogDispatcher.instance = LogDispatcher()
                    }
                }
            }
            LogDispatcher.instance?.log(
                "MyQRCodePremiseViewModel",
                "WriterException exception when generate My QR",
                LogLevel.ERROR
            )
        }
    }
}
