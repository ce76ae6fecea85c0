package sg.com.brilalor.spservices.api.request.tengah

import com.google.gson.annotations.SerializedName as b_2
import sg.com.brilalor.spservices.api.queries.QueryData

/**
 * The property accountNumber is annotated with the name utilityAccountNumber; the two names
 * differ.
 */
data class UpdateFcuNameRequest(
    @b_2("name") val name: String,
    @b_2("utilityAccountNumber") val accountNumber: String,
    @b_2("thingName") val thingName: String
) : QueryData
