/*
 * Gson reads and writes the details under the key shared_resource_access_details.
 */
package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName

data class MemberAccessRequest(
    @field:SerializedName("shared_resource_access_details") val data: SharedResourceAccessDetail
)
