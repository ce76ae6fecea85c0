/*
 * Defaults ongoing to true; wrapped in QueryVariableInput, it yields {"input":{"ongoing":true}}.
 */
package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName

data class RetrieveUserQuestsInput(
    @SerializedName("ongoing")
    val ongoing: Boolean = true
) : QueryData
