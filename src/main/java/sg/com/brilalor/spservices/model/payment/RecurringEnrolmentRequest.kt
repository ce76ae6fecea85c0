package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName as b_2

/**
 * The default of null lets this be built with no argument.
 */
data class RecurringEnrolmentRequest(
    @b_2("card_enrolment_request_id")
    val cardEnrolmentRequestId: String? = null
)
