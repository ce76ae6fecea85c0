/*
 * Gson-mapped reply whose qrCode comes from "qr_metadata" and whose expiryTime comes from
 * "expiry_at"; both may be null.
 */
package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName

class PayNowQRCodeResponse(
    @SerializedName("qr_metadata")
    val qrCode: String?,

    @SerializedName("expiry_at")
    val expiryTime: String?
) {
}
