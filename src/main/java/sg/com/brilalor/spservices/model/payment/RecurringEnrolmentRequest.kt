/*
 * Request body carrying only the card enrolment request ID.
 */
package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName

data class RecurringEnrolmentRequest(
    @SerializedName("card_enrolment_request_id")
    val cardEnrolmentRequestId: String? = null
)
