/*
 * Declares nullable lookups for a default URL and per-mood background and avatar URLs.
 */
package app.avatar

import app.model2.ElecMood

interface AvatarUrlProvider {
    fun getDefaultUrl(): String?
    fun getBackgroundUrl(mood: ElecMood): String?
    fun getAvatarUrl(mood: ElecMood): String?
}
