package sg.com.brilalor.spservices.model.utility

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is mutable and defaults to null, so an empty instance can be built. toString leaves
 * out accountStatus, accountType, premiseNumber and moveInDate, but equals and hashCode still
 * compare all fields.
 */
data class PremiseAccountModel(
    @b_2("system")
    var system: String? = null,
    @b_2("account_number")
    var accountNumber: String? = null,
    @b_2("account_status")
    var accountStatus: String? = null,
    @b_2("account_type")
    var accountType: String? = null,
    @b_2("premise_number")
    var premiseNumber: String? = null,
    @b_2("email")
    var email: String? = null,
    @b_2("bp_number")
    var bpNumber: String? = null,
    @b_2("address")
    var address: String? = null,
    @b_2("mailing_address")
    var mailingAddress: MailingAddressModel? = null,
    @b_2("utilities")
    var utilities: List<String>? = null,
    @b_2("move_in_date")
    var moveInDate: String? = null
) {

    // Only a subset of the fields is included.
    override fun toString(): String =
        "PremiseAccountModel{system=$system, accountNumber=$accountNumber, email=$email, bpNumber=$bpNumber, " +
            "address=$address, mailingAddress=${mailingAddress?.toString() ?: "null"}, " +
            "utilities=${utilities?.toString() ?: "null"}}"
}
