/*
 * Groups a meter's identifiers, status and recorded date range with its readings; the readings are
 * typed as Any, so rows of any type fit.
 */
package app.meter

data class ElecMeterReadingHistory(
    var accountNumber: String = "",

    var meterNumber: String = "",

    var meterType: String = "",

    var measurementId: String = "",

    var currentStatus: String = "",

    var statusType: Int = -1,

    /**
     * Meter recorded Date From
     */
    var meterDateFrom: String = "",

    /**
     * Meter recorded Date To
     */
    var meterDateTo: String = "",

    var readings: List<Any> = listOf()
)
