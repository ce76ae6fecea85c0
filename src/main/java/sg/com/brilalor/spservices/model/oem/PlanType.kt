/*
 * Declares a source-retained StringDef annotation, so lint only accepts the seven companion
 * constants where a String is annotated as a plan type.
 */
package sg.com.brilalor.spservices.model.oem

import androidx.annotation.StringDef

/**
 * String values a plan's type can take.
 */
@Retention(AnnotationRetention.SOURCE)
@StringDef(PlanType.FIXED, PlanType.DISCOUNT_OFF_TARIFF, PlanType.PEAK_FIXED, PlanType.PEAK_DISCOUNT_OFF_TARIFF, PlanType.FREE_N_DAYS_FIXED_PRICE, PlanType.FLAT_DISCOUNT_OFF_TARIFF, PlanType.WHOLESALE)
annotation class PlanType {
    companion object {
        const val FIXED = "fixed_price"
        const val DISCOUNT_OFF_TARIFF = "discount_off_tariff"
        const val PEAK_FIXED = "peak_fixed_price"
        const val PEAK_DISCOUNT_OFF_TARIFF = "peak_discount_off_tariff"
        const val FREE_N_DAYS_FIXED_PRICE = "free_n_days_fixed_price"
        /**
         * The constant name leaves out "fee", but the serialized value includes it, so compare
         * against the value.
         */
        const val FLAT_DISCOUNT_OFF_TARIFF = "flat_fee_discount_off_tariff"
        const val WHOLESALE = "wholesale"
    }
}
