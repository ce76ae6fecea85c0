/*
 * Owner-side update result, holding the list of statuses parsed by Gson.
 */
package sg.com.brilalor.spservices.api.response.ycs

import com.google.gson.annotations.SerializedName

data class UpdateSharedAccountByOwner(
    @SerializedName("statuses")
    val statuses: List<UpdateStatusResponse>
)
