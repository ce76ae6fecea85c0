/*
 * Immutable dialog content with a start and end date, where imageHeader is a drawable resource id
 * that defaults to fail_2_240_px.
 */
package sg.com.brilalor.spservices.model.meterreading

import sg.com.brilalor.spservices.R

data class StartDateEndDateMeterDialogModel(
    val imageHeader: Int = R.drawable.fail_2_240_px,
    val dialogTitle: String,
    val dialogMessage: String,
    val startDate: String,
    val endDate: String
)
