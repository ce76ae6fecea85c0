package app.payment2

import android.content.Context
import java.util.Locale
import java.util.TimeZone
import sg.com.brilalor.spservices.model.payment.Device

/**
 * The browser and screen details that a card payment sends for 3-D Secure, read from the device
 * that runs the app and the user agent of its web view.
 */
class DeviceMapper(private val context: Context) {

    fun getDeviceInfo(userAgent: String): Device {
        val metrics = context.resources.displayMetrics
        return Device(
            browser = userAgent,
            acceptHeader = ACCEPT_HEADER,
            threedsChallengeWindowSize = CHALLENGE_WINDOW_SIZE,
            colorDepth = COLOR_DEPTH,
            javaEnabled = false,
            language = Locale.getDefault().toLanguageTag(),
            screenHeight = metrics.heightPixels,
            screenWidth = metrics.widthPixels,
            // Minutes from local time to UTC, as a browser's getTimezoneOffset() gives it.
            timeZone = -TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60_000
        )
    }

    private companion object {
        const val ACCEPT_HEADER = "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8"
        const val CHALLENGE_WINDOW_SIZE = "FULL_SCREEN"
        const val COLOR_DEPTH = 24
    }
}
