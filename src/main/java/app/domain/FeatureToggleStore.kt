/*
 * Declares string-keyed feature toggle storage where each key holds separate default, visible and
 * available flags plus a nullable override, all set through key-value pairs and read back one key
 * at a time.
 */
package app.domain

interface FeatureToggleStore {
    // Setters
    fun setDefault(featureToggle: Pair<String, Boolean>)
    fun setVisible(featureToggle: Pair<String, Boolean>)
    fun setAvailable(featureToggle: Pair<String, Boolean>)
    fun setOverride(featureToggle: Pair<String, Boolean?>)

    // Getters
    fun isEnabled(key: String): Boolean
    fun hasOverride(key: String): Boolean
    fun isRollingOut(key: String): Boolean
    fun isDefaultOn(key: String): Boolean
    fun isLocked(key: String): Boolean
    fun isVisible(key: String): Boolean
    fun isAvailable(key: String): Boolean

    fun saveToggle(
        key: String,
        defaultOption: Boolean? = null,
        visible: Boolean? = null,
        available: Boolean? = null
    )
}
