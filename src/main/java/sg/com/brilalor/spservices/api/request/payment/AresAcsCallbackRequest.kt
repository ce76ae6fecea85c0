/*
 * Callback body whose only field, which may be null, is the MPGS order ID.
 */
package sg.com.brilalor.spservices.api.request.payment

import com.google.gson.annotations.SerializedName

data class AresAcsCallbackRequest(

    @field:SerializedName("mpgs_order_id")
    val mpgsOrderId: String?
)
