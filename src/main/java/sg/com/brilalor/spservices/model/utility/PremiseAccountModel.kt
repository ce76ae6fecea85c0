/*
 * Holds one account of a premise as Gson reads it from JSON, with each property bound to a
 * snake_case key, a nested mailing address and a list of utility strings. The custom toString
 * replaces the data-class one and leaves out account status, account type, premise number and
 * move-in date.
 */
package sg.com.brilalor.spservices.model.utility

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var that defaults to null, so the model can be built empty and
 * filled in later.
 */
data class PremiseAccountModel(
    @SerializedName("system")
    var system: String? = null,
    @SerializedName("account_number")
    var accountNumber: String? = null,
    @SerializedName("account_status")
    var accountStatus: String? = null,
    @SerializedName("account_type")
    var accountType: String? = null,
    @SerializedName("premise_number")
    var premiseNumber: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("bp_number")
    var bpNumber: String? = null,
    @SerializedName("address")
    var address: String? = null,
    @SerializedName("mailing_address")
    var mailingAddress: MailingAddressModel? = null,
    @SerializedName("utilities")
    var utilities: List<String>? = null,
    @SerializedName("move_in_date")
    var moveInDate: String? = null
) {

    // Only a subset of the fields is included.
    override fun toString(): String =
        "PremiseAccountModel{system=$system, accountNumber=$accountNumber, email=$email, bpNumber=$bpNumber, " +
            "address=$address, mailingAddress=${mailingAddress?.toString() ?: "null"}, " +
            "utilities=${utilities?.toString() ?: "null"}}"
}
