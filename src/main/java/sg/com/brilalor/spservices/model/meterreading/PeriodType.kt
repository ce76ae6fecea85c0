/*
 * Gson maps the JSON strings "Actual" and "Estimated" onto these two constants.
 */
package sg.com.brilalor.spservices.model.meterreading

import com.google.gson.annotations.SerializedName

enum class PeriodType {
    @SerializedName("Actual")
    ACTUAL,

    @SerializedName("Estimated")
    ESTIMATED
}
