/*
 * Holds fixed string keys for GreenUP tracking, with separate landing keys for cached and
 * non-cached loads and for guest users.
 */
package sg.com.brilalor.spservices.model.tracker

object PerformanceTrackingConstants {
    const val GREENUP_LANDING_OPTIMIZED_NON_CACHE =
        "greenup_landing_optimized_noncache"
    const val GREENUP_LANDING_OPTIMIZED_NON_CACHE_GUEST =
        "greenup_landing_optimized_noncache_guest"
    const val GREENUP_LANDING_OPTIMIZED_CACHE =
        "greenup_landing_optimized_cache"
    const val GREENUP_LANDING_OPTIMIZED_CACHE_GUEST =
        "greenup_landing_optimized_cache_guest"
    /**
     * Quest completion has a second key for the case that comes with a reward.
     */
    const val GREENUP_COMPLETE_QUEST =
        "greenup_complete_quest"
    const val GREENUP_COMPLETE_QUEST_WITH_REWARD =
        "greenup_complete_quest_with_reward"
}
