package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName as b_2

/**
 * qrCode carries "qr_metadata"; the expiry is kept as an unparsed, nullable string.
 */
class PayNowQRCodeResponse(
    @b_2("qr_metadata")
    val qrCode: String?,

    @b_2("expiry_at")
    val expiryTime: String?
) {
}
