/*
 * Lists the string keys that a String annotated with UserSegmentationType may hold, which Android
 * lint enforces through StringDef.
 */
package sg.com.brilalor.spservices.api.response

import androidx.annotation.StringDef

/**
 * SOURCE retention keeps the check to compile time, so at runtime annotated values are plain
 * Strings with no restriction.
 */
@Retention(AnnotationRetention.SOURCE)
@StringDef(
    UserSegmentationType.SEGMENTATION_CAMPAIGN_PREVIEW,
    UserSegmentationType.TALTANIA_REWARD_PREVIEW,
    UserSegmentationType.SEGMENTATION_FORCEUPDATE_MIN_VERSION,
    UserSegmentationType.SEGMENTATION_PILOT_GMP,
    UserSegmentationType.SEGMENTATION_PILOT_GREENSCORE,
    UserSegmentationType.SEGMENTATION_PILOT_GREENUP,
    UserSegmentationType.SEGMENTATION_GREEN_GOALS_2)
annotation class UserSegmentationType {
    companion object {
        const val SEGMENTATION_CAMPAIGN_PREVIEW = "CAMPAIGN-PREVIEW"
        const val TALTANIA_REWARD_PREVIEW = "TALTANIA-REWARD-PREVIEW"
        /**
         * Keys match only as exact strings, and this one uses underscores where the other six use
         * hyphens.
         */
        const val SEGMENTATION_FORCEUPDATE_MIN_VERSION = "FORCEUPDATE_MIN_VERSION"
        const val SEGMENTATION_PILOT_GMP = "PILOT-GMP"
        const val SEGMENTATION_PILOT_GREENSCORE = "PILOT-GREENSCORE"
        const val SEGMENTATION_PILOT_GREENUP = "PILOT-GREENUP"
        const val SEGMENTATION_GREEN_GOALS_2 = "GREEN-GOALS-2"
    }
}
