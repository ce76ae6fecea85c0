package sg.com.brilalor.spservices.api.response.ycs

import hi.b_2

/**
 * statuses is declared non-nullable, unlike most fields in this package.
 */
data class UpdateSharedAccountByOwner(
    @b_2("statuses")
    val statuses: List<UpdateStatusResponse>
)
