package app.datastore

import android.content.SharedPreferences

/**
 * Values kept for the user in one preferences file.
 */
class UserStore(private val preferences: SharedPreferences) {

    /** The text kept under [key]. */
    fun text(key: String): StoredText = StoredText(preferences, key)

    /** The green credits terms version the user accepted last ("" before any). */
    fun getCurrentTncVersion(): String = text(KEY_CURRENT_TNC_VERSION).read("")

    fun setCurrentTncVersion(version: String) = text(KEY_CURRENT_TNC_VERSION).write(version)

    /** Whether the Green Goals 2 campaign's completion popup may still show (until it has). */
    var isShowGg2CamPopup: Boolean
        get() = preferences.getBoolean(KEY_SHOW_GG2_CAM_POPUP, true)
        set(value) = preferences.edit().putBoolean(KEY_SHOW_GG2_CAM_POPUP, value).apply()

    private companion object {
        const val KEY_CURRENT_TNC_VERSION = "current_tnc_version"
        const val KEY_SHOW_GG2_CAM_POPUP = "show_gg2_cam_popup"
    }
}

/**
 * One text value kept under [key]; reading it before anything was written gives the default.
 */
class StoredText(private val preferences: SharedPreferences, private val key: String) {

    fun read(defaultValue: String): String = preferences.getString(key, defaultValue) ?: defaultValue

    fun write(value: String) {
        preferences.edit().putString(key, value).apply()
    }
}
