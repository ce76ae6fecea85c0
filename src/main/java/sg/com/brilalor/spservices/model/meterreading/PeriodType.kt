package sg.com.brilalor.spservices.model.meterreading

import com.google.gson.annotations.SerializedName as b_2

enum class PeriodType {
    /**
     * The annotated strings differ in case from the constant names; renaming one leaves the other
     * unchanged.
     */
    @b_2("Actual")
    ACTUAL,

    @b_2("Estimated")
    ESTIMATED
}
