package sg.com.brilalor.spservices.api.response.ycs

import com.google.gson.annotations.SerializedName as b_2

/**
 * statuses is declared non-nullable, unlike most fields in this package.
 */
data class UpdateSharedAccountByOwner(
    @b_2("statuses")
    val statuses: List<UpdateStatusResponse>
)
