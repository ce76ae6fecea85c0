package sg.com.brilalor.spservices.model.utility

import com.google.gson.annotations.SerializedName as JsonFieldName

// Business Partner of an account.
class BPNumberModel {
    /**
     * Every field stays null until a value is assigned.
     */
    @JsonFieldName("system")
    var system: String? = null

    @JsonFieldName("bp_number")
    var bpNumber: String? = null

    @JsonFieldName("name")
    var name: String? = null

    @JsonFieldName("bp_type")
    var bpType: String? = null
}
