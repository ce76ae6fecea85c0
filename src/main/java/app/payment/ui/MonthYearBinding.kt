package app.payment.ui

import app.analytics.StringResolver

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A [BaseBinding] with a month and year date format.
 */
class MonthYearBinding(binding: StringResolver) :
    BaseBinding(binding) {
    companion object {
        /**
         * Locale.US keeps English month abbreviations whatever the device locale is.
         */
        private val monthYearFormat = SimpleDateFormat("MMM yyyy", Locale.US)
    }
}
