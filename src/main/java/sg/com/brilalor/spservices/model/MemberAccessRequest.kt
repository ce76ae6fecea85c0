package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Serialised under "shared_resource_access_details", not the property name.
 */
data class MemberAccessRequest(
    @field:JsonFieldName("shared_resource_access_details") val data: SharedResourceAccessDetail
)
