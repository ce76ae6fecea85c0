package app.domain

import android.content.SharedPreferences

/**
 * Toggle state kept in [preferences], per key: whether it is on by default, visible and
 * available, and the user's own override. A key is enabled by its override when one is set,
 * otherwise by its default; it is locked while not available.
 */
class FeatureToggleStoreImpl(private val preferences: SharedPreferences) : FeatureToggleStore {

    override fun setDefault(featureToggle: Pair<String, Boolean>) = put(featureToggle.first, DEFAULT, featureToggle.second)

    override fun setVisible(featureToggle: Pair<String, Boolean>) = put(featureToggle.first, VISIBLE, featureToggle.second)

    override fun setAvailable(featureToggle: Pair<String, Boolean>) = put(featureToggle.first, AVAILABLE, featureToggle.second)

    override fun setOverride(featureToggle: Pair<String, Boolean?>) = put(featureToggle.first, OVERRIDE, featureToggle.second)

    override fun isEnabled(key: String): Boolean = read(key, OVERRIDE) ?: isDefaultOn(key)

    override fun hasOverride(key: String): Boolean = read(key, OVERRIDE) != null

    override fun isRollingOut(key: String): Boolean = isAvailable(key) && !isDefaultOn(key)

    override fun isDefaultOn(key: String): Boolean = read(key, DEFAULT) ?: false

    override fun isLocked(key: String): Boolean = !isAvailable(key)

    override fun isVisible(key: String): Boolean = read(key, VISIBLE) ?: false

    override fun isAvailable(key: String): Boolean = read(key, AVAILABLE) ?: false

    override fun saveToggle(key: String, defaultOption: Boolean?, visible: Boolean?, available: Boolean?) {
        defaultOption?.let { put(key, DEFAULT, it) }
        visible?.let { put(key, VISIBLE, it) }
        available?.let { put(key, AVAILABLE, it) }
    }

    private fun read(key: String, part: String): Boolean? =
        "$key.$part".let { if (preferences.contains(it)) preferences.getBoolean(it, false) else null }

    private fun put(key: String, part: String, value: Boolean?) {
        preferences.edit().apply { if (value == null) remove("$key.$part") else putBoolean("$key.$part", value) }.apply()
    }

    private companion object {
        const val DEFAULT = "default"
        const val VISIBLE = "visible"
        const val AVAILABLE = "available"
        const val OVERRIDE = "override"
    }
}
