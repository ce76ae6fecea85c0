/*
 * Gson reads a nullable exists flag and a nullable account number.
 */
package sg.com.brilalor.spservices.model.utility

import com.google.gson.annotations.SerializedName

data class PPMSDetails(
    @SerializedName("exists") val exists: Boolean?,
    @SerializedName("account_number") val accountNumber: String?
)
