/*
 * Handles a tap on a checkout promotion: it launches the given intent, then reports a click for
 * the tapped creative.
 */
package sg.com.brilalor.spservices.fragment

import android.content.Intent
import kotlin.jvm.functions.Function3
import sg.com.brilalor.spservices.model.CreativeContent
import sg.com.brilalor.spservices.model.Placement
import util.launchIntent

internal class PromotionClickHandler(
    private val obj: CheckoutFragment,
    private val placement: Placement
) : Function3<Intent, String, Int, Unit> {
    override fun invoke(
        intent: Intent,
        src: String,
        position: Int
    ) {
        // When baseActivity is null, the launch is skipped but the click is still tracked.
        obj.baseActivity?.launchIntent(intent)
        // position must index placement.content, and that item must be a CreativeContent, or this
        // throws.
        val ccontent = placement.content[position] as CreativeContent
        obj.viewModel.trackCreativeClick(
            "Payment - Promotions",
            ccontent,
            position
        )

    }

}
