/*
 * Gson reads a premise's pledge details from JSON: a nullable pledged flag and its data source.
 */
package sg.com.brilalor.spservices.model.utility

import com.google.gson.annotations.SerializedName

data class PledgeDetails(
    @SerializedName("pledged")
    val pledged: Boolean?,
    @SerializedName("data_source")
    val dataSource: PledgeDataSource
)
