package sg.com.brilalor.spservices.api.response.magnolia

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable, so callers must null-check name, icon and description.
 */
data class GmpBenefitsResponse(
    @b_2("name") val name: String?,
    @b_2("icon") val icon: GmpAssetResponse?,
    @b_2("description") val description: String?
)
