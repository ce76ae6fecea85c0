package sg.com.brilalor.spservices.api.response.magnolia

import com.google.gson.annotations.SerializedName as b_2

/**
 * steps can be null, which is distinct from an empty list of steps.
 */
data class GmpHowToApplyResponse(
    @b_2("title") val title: String?,
    @b_2("icon") val icon: GmpAssetResponse?,
    @b_2("steps") val steps: List<GmpStepsResponse>?
)
