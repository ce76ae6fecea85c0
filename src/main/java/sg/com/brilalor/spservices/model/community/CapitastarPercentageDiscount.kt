/*
 * Declares a source-retained int annotation that limits annotated values to the four discount
 * percentages 0, 10, 20 and 30, which lint checks at compile time.
 */
package sg.com.brilalor.spservices.model.community

import androidx.annotation.IntDef

@IntDef(
        CapitastarPercentageDiscount.TIER_ZERO,
        CapitastarPercentageDiscount.TIER_ONE,
        CapitastarPercentageDiscount.TIER_TWO,
        CapitastarPercentageDiscount.TIER_THREE
)
@Retention(AnnotationRetention.SOURCE)
annotation class CapitastarPercentageDiscount {
    companion object {
        const val TIER_ZERO = 0
        const val TIER_ONE = 10
        const val TIER_TWO = 20
        const val TIER_THREE = 30
    }
}
