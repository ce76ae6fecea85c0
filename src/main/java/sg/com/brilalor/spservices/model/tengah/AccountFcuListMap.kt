package sg.com.brilalor.spservices.model.tengah

import com.google.gson.annotations.SerializedName as b_2
import sg.com.brilalor.spservices.api.response.tengah.GetPairedFCUsResponse

/**
 * The map must not be null. An empty map means no lists.
 */
data class AccountFcuListMap(
        @b_2("accountMap")
        var accountMap: Map<String, List<GetPairedFCUsResponse.FcuInfo>>
)
