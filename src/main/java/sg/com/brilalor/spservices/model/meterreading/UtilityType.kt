package sg.com.brilalor.spservices.model.meterreading

import com.google.gson.annotations.SerializedName as b_2

/**
 * value holds a label that differs from the lowercase annotated string.
 */
enum class UtilityType(val value: String) {
    @b_2("electric")
    ELECTRIC("Electricity"),

    @b_2("water")
    WATER("Water"),

    @b_2("gas")
    GAS("Gas")
}
