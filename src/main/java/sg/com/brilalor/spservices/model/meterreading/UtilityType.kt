/*
 * Utility kinds: Gson reads the lowercase JSON names, while value holds a separate capitalized
 * name such as "Electricity".
 */
package sg.com.brilalor.spservices.model.meterreading

import com.google.gson.annotations.SerializedName

enum class UtilityType(val value: String) {
    @SerializedName("electric")
    ELECTRIC("Electricity"),

    @SerializedName("water")
    WATER("Water"),

    @SerializedName("gas")
    GAS("Gas")
}
