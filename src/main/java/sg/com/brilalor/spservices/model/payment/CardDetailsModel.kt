package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName as b_2

class CardDetailsModel {

    @b_2("created_at")
    var createdAt: String? = null

    @b_2("expiry_month")
    var expiryMonth: String? = null

    @b_2("expiry_year")
    var expiryYear: String? = null

    @b_2("external_id")
    var externalId: String? = null

    @b_2("name_on_card")
    var nameOnCard: String? = null

    @b_2("number")
    var number: String? = null

    @b_2("scheme")
    var scheme: String? = null

    @b_2("updated_at")
    var updatedAt: String? = null

    /**
     * These flags start as false but stay nullable, so a null must be handled as well as true and
     * false.
     */
    @b_2("is_default")
    var isDefault: Boolean? = false

    @b_2("recurring_setup_enabled")
    var recurringSetupEnabled: Boolean? = false

    @b_2("is_uob_card")
    var isUobCard: Boolean? = false
}
