/*
 * Supplies a summary view's text, icon and button actions, each defaulting to -1, an empty string
 * or a no-op lambda.
 */
package sg.com.brilalor.spservices.fragment

interface PaymentSummaryViewComponent {
    val titleRes: Int
        get() = -1
    val subtitleRes: Int
        get() = -1
    val subtitle: String
        get() = ""
    val iconRes: Int
        get() = -1
    val ctaTextRes: Int
        get() = -1
    val negativeRes: Int
        get() = -1
    fun onCta(): (() -> Unit) = { }
    fun onNegative(): (() -> Unit) = { }
}
