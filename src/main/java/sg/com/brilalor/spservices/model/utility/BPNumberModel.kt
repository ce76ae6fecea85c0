/*
 * Gson fills these four mutable string fields from the system, bp_number, name and bp_type keys.
 * Each field starts null.
 */
package sg.com.brilalor.spservices.model.utility

import com.google.gson.annotations.SerializedName

// Business Partner of an account.
class BPNumberModel {
    @SerializedName("system")
    var system: String? = null

    @SerializedName("bp_number")
    var bpNumber: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("bp_type")
    var bpType: String? = null
}
