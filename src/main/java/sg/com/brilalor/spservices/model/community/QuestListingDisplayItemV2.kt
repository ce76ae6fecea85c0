/*
 * Items in the second quest listing expose an Int type, which the IntDef limits to five values
 * numbered 0 to 4.
 */
package sg.com.brilalor.spservices.model.community

import androidx.annotation.IntDef

interface QuestListingDisplayItemV2 {

    @Retention(AnnotationRetention.RUNTIME)
    @IntDef(Type.SEASONAL,
            Type.GREEN,
            Type.REPORT_BANNER,
            Type.CAMPAIGN,
            Type.GREEN_UP_BANNER)
    annotation class Type {
        companion object {
            const val SEASONAL = 0
            const val GREEN = 1
            const val REPORT_BANNER = 2
            /**
             * CAMPAIGN is 3 here but 4 in QuestListingDisplayItem.Type, so the two sets of
             * constants must not be mixed.
             */
            const val CAMPAIGN = 3
            const val GREEN_UP_BANNER = 4
        }
    }

    @Type
    val type: Int
}
