package sg.com.brilalor.spservices.model.utility

import com.google.gson.annotations.SerializedName

// Represents whether a particular premise is contestable, or signed to a 3rd party retailer.
class ContestableDetailsModel {
    @SerializedName("contestable_type")
    var contestableType: String? = null

    // Name of the 3rd party electricity retailer, if any.
    @SerializedName("retailer_name")
    @JvmField
    var retailerName: String? = null

    // Identifier of the retailer (may be null).
    @SerializedName("retailer_identifier")
    var retailerIdentifier: String? = null

    // Contract account number given to customers by the 3rd party retailer
    @SerializedName("account_number")
    var accountNumber: String? = null

    // Whether the customer signed up to a 3rd party retailer
    @SerializedName("signed_up")
    @JvmField
    var signedUp: Boolean = false

    // Business Partner number of 3rd party retailer, if any - String or null
    @SerializedName("bp_number")
    var bpNumber: String? = null

    @SerializedName("premise_number")
    var premiseNumber: String? = null

    @SerializedName("srlp")
    var srlp: String? = null
}
