package app.greenup

import app.analytics.Preferences

/**
 * GreenUP's settings from the remote config that the levels screen reads.
 */
class GreenUpConfig(private val preferences: Preferences) {

    /** True when every tier's details may be opened, not only those the user has reached. */
    fun isAllTiersUnlocked(): Boolean = preferences.readBoolean(KEY_ALL_TIERS_UNLOCKED)

    private companion object {
        const val KEY_ALL_TIERS_UNLOCKED = "community_config_all_tiers_unlocked"
    }
}
