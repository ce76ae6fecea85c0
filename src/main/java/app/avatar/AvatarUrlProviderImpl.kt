/*
 * Resolves avatar asset URLs through the asset URL builder, but only while the seasonal-assets
 * toggle is on; with it off, every method returns null. The mood-specific URLs use the mood's
 * analytics name as the asset key.
 */
package app.avatar

import app.model2.ElecMood
import sg.com.brilalor.spservices.core.AssetUrlBuilder
import sg.com.brilalor.spservices.core.FeatureToggleManager

class AvatarUrlProviderImpl(
    private val featureToggles: FeatureToggleManager,
    private val assetUrlBuilder: AssetUrlBuilder
) : AvatarUrlProvider {

    override fun getDefaultUrl(): String? {
        return if (isFeatureEnabled()) {
            assetUrlBuilder.getBaseUrl()
        } else {
            null
        }
    }

    override fun getBackgroundUrl(mood: ElecMood): String? {
        return if (isFeatureEnabled()) {
            assetUrlBuilder.getStylesheetUrl(mood.analyticsName())
        } else {
            null
        }
    }

    override fun getAvatarUrl(mood: ElecMood): String? {
        return if (isFeatureEnabled()) {
            assetUrlBuilder.getStaticUrl(mood.analyticsName())
        } else {
            null
        }
    }

    /**
     * Reads the toggle on every call, so a change applies to the next lookup without rebuilding
     * this object.
     */
    fun isFeatureEnabled(): Boolean {
        return featureToggles.isSeasonalAssetsEnabled()
    }
}
