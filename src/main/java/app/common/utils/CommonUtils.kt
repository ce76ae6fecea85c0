package app.common.utils

import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.community.displayTierDrawable

/**
 * Small helpers of the GreenUP and partner screens.
 */
object CommonUtils {

    /**
     * The image of GreenUP tier [tier] (0 to 3): the tier's own image when it is reached
     * ([isActive]) or is the target the user grows towards ([isTarget]), otherwise the image of a
     * tier not reached yet.
     */
    fun getTierImage(tier: Int, isTarget: Boolean?, isActive: Boolean): Int =
        if (isActive || isTarget == true) displayTierDrawable(tier) else R.drawable.ic_green_level_unknown

    fun isNotNullOrEmpty(text: String?): Boolean = !text.isNullOrEmpty()
}
