/*
 * Call-to-action list row with three texts and an optional click callback; getType reports 3.
 */
package app.premise

open class PremiseCtaItem constructor(
    open val shortDescription: String = "",
    open val ctaUtilityLabel: String = "",
    open val ctaDescription: String = "",
    open var callback : (() -> Unit)? = null
) : PremiseListItem {

    override fun getType(): Int {
        return 3
    }
}
