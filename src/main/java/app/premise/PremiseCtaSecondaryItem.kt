/*
 * Call-to-action subtype reporting type 5, so lists can tell it apart from base or primary items.
 */
package app.premise

class PremiseCtaSecondaryItem(
    override val shortDescription: String,
    override val ctaUtilityLabel: String,
    override val ctaDescription: String,
    override var callback : (() -> Unit)?
) : PremiseCtaItem(shortDescription, ctaUtilityLabel, ctaDescription, callback) {

    override fun getType(): Int {
        return 5
    }

}
