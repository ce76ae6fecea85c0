package sg.com.brilalor.spservices.model.utility

import com.google.gson.annotations.SerializedName as b_2

/**
 * This is not a data class, so equals compares identity, not field values.
 */
class UtilityAccount {

    @b_2("status")
    var accountStatus: String? = null

    @b_2("bp_numbers")
    var bpNumbers: Array<BPNumberModel>? = null

    @b_2("premises")
    var premises: Array<PremiseResponseModel>? = null
}
