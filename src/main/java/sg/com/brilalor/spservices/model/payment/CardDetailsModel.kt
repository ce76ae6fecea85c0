/*
 * Mutable Gson model of a stored payment card: dates, expiry, external ID, holder name, number and
 * scheme as nullable strings, plus three nullable flags.
 */
package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName

class CardDetailsModel {

    @SerializedName("created_at")
    var createdAt: String? = null

    @SerializedName("expiry_month")
    var expiryMonth: String? = null

    @SerializedName("expiry_year")
    var expiryYear: String? = null

    @SerializedName("external_id")
    var externalId: String? = null

    @SerializedName("name_on_card")
    var nameOnCard: String? = null

    @SerializedName("number")
    var number: String? = null

    @SerializedName("scheme")
    var scheme: String? = null

    @SerializedName("updated_at")
    var updatedAt: String? = null

    /**
     * The flags are nullable Booleans that start as false, so a response missing the key leaves
     * false.
     */
    @SerializedName("is_default")
    var isDefault: Boolean? = false

    @SerializedName("recurring_setup_enabled")
    var recurringSetupEnabled: Boolean? = false

    @SerializedName("is_uob_card")
    var isUobCard: Boolean? = false
}
