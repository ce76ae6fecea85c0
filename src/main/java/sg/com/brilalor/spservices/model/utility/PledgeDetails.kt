package sg.com.brilalor.spservices.model.utility

import com.google.gson.annotations.SerializedName as b_2

/**
 * pledged may be null, while dataSource is declared non-null.
 */
data class PledgeDetails(
    @b_2("pledged")
    val pledged: Boolean?,
    @b_2("data_source")
    val dataSource: PledgeDataSource
)
