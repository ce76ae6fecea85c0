package sg.com.brilalor.spservices.model.oem

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable, so callers must handle any of them being null.
 */
class OemSignUpResponseModel(
    /**
     * Application id
     */
    @b_2("application_id")
    val applicationId: String?,

    /**
     * Retailer name
     */
    @b_2("retailer_name")
    val retailerName: String?,

    /**
     * Retailer url
     */
    @b_2("retailer_url")
    val retailerUrl: String?,

    /**
     * Retailer phone number
     */
    @b_2("retailer_phone_number")
    val retailerPhoneNumber: String?
)
