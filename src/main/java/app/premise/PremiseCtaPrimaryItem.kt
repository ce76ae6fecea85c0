/*
 * Call-to-action subtype reporting type 4, so lists can tell it apart from base or secondary
 * items.
 */
package app.premise

class PremiseCtaPrimaryItem(
    override val shortDescription: String,
    override val ctaUtilityLabel: String,
    override val ctaDescription: String,
    override var callback : (() -> Unit)?
) : PremiseCtaItem(shortDescription, ctaUtilityLabel, ctaDescription, callback) {

    override fun getType(): Int {
        return 4
    }

}
