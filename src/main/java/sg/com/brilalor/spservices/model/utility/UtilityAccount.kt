/*
 * Gson model of a utility account: its status string plus arrays of BP numbers and premises.
 */
package sg.com.brilalor.spservices.model.utility

import com.google.gson.annotations.SerializedName

class UtilityAccount {

    /**
     * The JSON key status is read into accountStatus; each field stays null when its key is
     * absent.
     */
    @SerializedName("status")
    var accountStatus: String? = null

    @SerializedName("bp_numbers")
    var bpNumbers: Array<BPNumberModel>? = null

    @SerializedName("premises")
    var premises: Array<PremiseResponseModel>? = null
}
