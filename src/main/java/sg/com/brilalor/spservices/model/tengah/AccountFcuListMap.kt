/*
 * Maps each string key of the JSON accountMap object to a list of paired FCU info entries.
 */
package sg.com.brilalor.spservices.model.tengah

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.response.tengah.GetPairedFCUsResponse

data class AccountFcuListMap(
        @SerializedName("accountMap")
        var accountMap: Map<String, List<GetPairedFCUsResponse.FcuInfo>>
)
