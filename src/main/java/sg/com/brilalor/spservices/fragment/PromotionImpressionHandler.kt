/*
 * Reports that the promotion creative at a given position was shown, under the same label the
 * click handler uses.
 */
package sg.com.brilalor.spservices.fragment

import kotlin.jvm.functions.Function1
import sg.com.brilalor.spservices.model.CreativeContent
import sg.com.brilalor.spservices.model.Placement

internal class PromotionImpressionHandler(
    private val obj: CheckoutFragment,
    private val placement: Placement
) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        // This throws if position is outside placement.content or the item is not a
        // CreativeContent.
        val ccontent = placement.content[position] as CreativeContent
        obj.viewModel.trackCreativeImpression(
            "Payment - Promotions",
            ccontent,
            position
        )
    }

}
