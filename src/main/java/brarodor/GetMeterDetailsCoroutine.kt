/*
 * Fetches details for a meter number with trailing non-digits stripped, and turns the outcome into
 * a single UI event. An error becomes an alert dialog whose title and message depend on the error
 * type. A response outside its latest submission period becomes a date dialog showing that period.
 * Otherwise the meter is posted to mutableMeter, which reading validation depends on, and any
 * remaining case shows the generic alert from createAlertDialog.
 */
package brarodor

import app.databinding.ViewModelFactories
import dialog.DialogConfig
import app.event.ContentEvent
import app.util.DateTextUtils
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.meterreading.StartDateEndDateMeterDialogModel
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.viewmodel.meterreading.BraroDorResultViewModel
import java.util.TimeZone

/**
 * Suspends until the repository flow finishes, since the flow is collected in place.
 */
internal suspend fun BraroDorResultViewModel.getMeterDetails(meterNo: String) {
    meterReadingRepository.getMeterDetails(stripTrailingNonDigits(meterNo))
        .handleError {
            // Network and invalid-meter errors get their own wording; every other error type falls
            // back to the generic title and message.
            val errorTitle = stringProvider.getString(
                when (it.type) {
                    ResourceError.ErrorType.NETWORK_UNAVAILABLE -> R.string.title_dialog_no_internet
                    ResourceError.ErrorType.INVALID_METER_ID -> R.string.meter_ocr_meter_reading_error_title
                    else -> R.string.material_alert_dialog_generic_error_title
                }
            )
            val errorMessage = stringProvider.getString(
                when (it.type) {
                    ResourceError.ErrorType.NETWORK_UNAVAILABLE -> R.string.error_dialog_no_internet
                    ResourceError.ErrorType.INVALID_METER_ID -> R.string.meter_ocr_meter_reading_error
                    else -> R.string.material_alert_dialog_generic_error_message
                }
            )

            val positiveLabel = stringProvider.getString(R.string.material_alert_dialog_generic_error_positive_label)
            val negativeLabel = stringProvider.getString(R.string.material_alert_dialog_generic_error_negative_label)

            // The dialog is wrapped in a ContentEvent so the same error is delivered once per
            // emission.
            mutableAlertDialog.value = ContentEvent(
                DialogConfig(
                    title = errorTitle,
                    message = errorMessage,
                    negativeButtonText = negativeLabel,
                    positiveButtonText = positiveLabel,
                    positiveAction = {
                        ViewModelFactories.installFactory(mutableLoading)
                    },
                    negativeAction = {
                        postSuccess(true)
                    }
                )
            )

        }
        .collect { response ->
            if (response != null && response.latestSubmissionPeriod?.withinPeriod != true) {
                // This branch is reached when withinPeriod is false or null. The pattern gives
                // day, short month, year and hour with an AM/PM marker, always in Singapore time.
                val dateFormat = "dd MMM yyyy ha"
                val format = TimeZone.getTimeZone("Asia/Singapore")
                val start = DateTextUtils.formatDateInZone(response.latestSubmissionPeriod?.startDate, dateFormat, format)
                val end = DateTextUtils.formatDateInZone(response.latestSubmissionPeriod?.endDate, dateFormat, format)

                // If either date cannot be formatted, the period dialog would lack a bound, so the
                // generic alert is shown instead.
                if (start.isNullOrBlank() || end.isNullOrBlank()) {
                    mutableAlertDialog.value = createAlertDialog()
                } else {
                    // Logged-in users and other users get different message templates, and both
                    // templates take start and end as their two format arguments.
                    val res = if (isLoggedIn()) {
                        R.string.meter_ocr_after_period_message
                    } else {
                        R.string.meter_ocr_after_period_message_sp_account
                    }

                    val message = stringProvider.getStringFormatted(res, start, end)

                    mutableDateDialog.value = ContentEvent(
                        StartDateEndDateMeterDialogModel(
                            dialogTitle = stringProvider.getString(R.string.meter_ocr_after_period_title),
                            dialogMessage = message,
                            startDate = start,
                            endDate = end
                        )
                    )
                }
            } else if (response?.meter != null) {
                // The meter is posted only after the period check passes; the !! is covered by the
                // null check in the branch condition.
                mutableMeter.value = ContentEvent(response.meter!!)
            } else {
                // Covers a null response, and also a response within its period that has no meter.
                mutableAlertDialog.value = createAlertDialog()
            }
        }
}
