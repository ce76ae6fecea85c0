/*
 * Banner creatives bundled with click and impression callbacks supplied by the caller.
 */
package app.payment.model

import android.content.Intent
import sg.com.brilalor.spservices.model.CreativeContent

data class CarousalBannerData(
    val imageCreatives: List<CreativeContent>,
    val onItemClicked: (Intent?, String, Int) -> Unit,
    val impressionTracker: (Int) -> Unit
)
