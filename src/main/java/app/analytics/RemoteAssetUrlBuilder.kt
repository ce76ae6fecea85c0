/*
 * Builds image URLs from domain and path settings that are read from preferences on every call. A
 * blank domain setting falls back to the constructor's default domain. Seasonal URLs combine the
 * seasonal domain with a path chosen by kind, and community URLs use the community domain with
 * configured or fixed path segments. Project image URLs use only the consumer rec settings, with
 * no domain fallback.
 */
package app.analytics

import app.domain.AppStateProvider
import sg.com.brilalor.spservices.core.AssetUrlBuilder

class RemoteAssetUrlBuilder(
  private val config: AppStateProvider,
  private val defaultDomain: String
) : AssetUrlBuilder
{
  override fun getStaticUrl(
    assetId: String
  ): String {
    val seasonalAssetsDomain = config.preferences
        .readString("assets_config_seasonal_assets_domain")
        .takeIf { !it.isNullOrBlank() }
    // This path has no fallback, so a blank value adds nothing. For example, default domain D and
    // asset "x" give "D/x.png".
    val seasonalAssetsPathInsights = config.preferences
        .readString("assets_config_seasonal_assets_path_insights")

    return "${seasonalAssetsDomain ?: defaultDomain}$seasonalAssetsPathInsights/$assetId.png"
  }

  override fun getScriptUrl(
    assetId: String?
  ): String {
    val communityDomain = config.preferences
        .readString("assets_config_community_domain")
        .takeIf { !it.isNullOrBlank() }
    val communityPathContest = config.preferences
        .readString("assets_config_community_path_contest")
        .takeIf { it.isNotBlank() }
    // For example, blank community settings with default domain D and id "7" give
    // "D/images/1up/7/background.png".
    return "${communityDomain ?: defaultDomain}${communityPathContest ?: "/images/1up"}/$assetId/background.png"
  }

  override fun getStylesheetUrl(assetId: String): String {
    val seasonalAssetsDomain = config.preferences
        .readString("assets_config_seasonal_assets_domain")
        .takeIf { !it.isNullOrBlank() }
    val seasonalAssetsPathInsights = config.preferences
        .readString("assets_config_seasonal_assets_path_insights")

    // Built like getStaticUrl, except that "Dialog" is appended to the asset id in the file name.
    return "${seasonalAssetsDomain ?: defaultDomain}$seasonalAssetsPathInsights/${assetId}Dialog.png"
  }

  override fun getBaseUrl(): String {
    val seasonalAssetsDomain = config.preferences
        .readString("assets_config_seasonal_assets_domain")
        .takeIf { !it.isNullOrBlank() }
    val seasonalAssetsPathWallpaper = config.preferences
        .readString("assets_config_seasonal_assets_path_wallpaper")

    return "${seasonalAssetsDomain ?: defaultDomain}$seasonalAssetsPathWallpaper/background.png"
  }

  override fun getAssetUrl(
    assetId: String,
    assetVersion: String?
  ): String {
    val communityDomain = config.preferences
        .readString("assets_config_community_domain")
        .takeIf { !it.isNullOrBlank() }
    // The version is appended as "_version" only when it is not blank. For example, id "a" with
    // version "2" gives "/img/a_2.png", and a blank version gives "/img/a.png".
    val suffix = assetVersion?.takeIf { it.isNotBlank() }?.let { "_$it" }.orEmpty()
    return "${communityDomain ?: defaultDomain}/img/$assetId$suffix.png"
  }

  override fun getVersionedUrl(imageId: String, version: String?): String {
    val communityDomain = config.preferences
        .readString("assets_config_community_domain")
        .takeIf { !it.isNullOrBlank() }
    // Reads the quest path key but falls back to the same default path as getScriptUrl.
    val communityPathContest = config.preferences
        .readString("assets_config_community_path_quest")
        .takeIf { !it.isNullOrBlank() }
    // The version is appended whenever it is non-null. For example, id "b" with version "3" gives
    // "/b/b_3.png" under the path.
    return "${communityDomain ?: defaultDomain}${communityPathContest ?: "/images/1up"}/$imageId/${imageId}${version?.let { "_$it" }.orEmpty()}.png"
  }

  override fun getCdnUrl(
    assetId: String,
    size: String?,
    extension: String
  ): String {
    val communityDomain = config.preferences
        .readString("assets_config_community_domain")
        .takeIf { !it.isNullOrBlank() }
    val suffix = size?.takeIf { it.isNotBlank() }?.let { "_$it" }.orEmpty()
    // The extension is used as given after the dot, and size is appended the same way as the
    // version in getAssetUrl.
    return "${communityDomain ?: defaultDomain}/img/$assetId$suffix.$extension"
  }

  override fun getImageUrl(imageId: String?): String {
    val consumerRecDomain = config.preferences
        .readString("assets_config_consumer_rec_domain")
    val consumerRecPathProjectImages = config.preferences
        .readString("assets_config_consumer_rec_path_project_image")
    val consumerRecFileNameProjectImage = config.preferences
        .readString("assets_config_consumer_rec_file_name_project_image")

    // The replace applies only to the path string, collapsing double slashes left by empty
    // segments; the domain is concatenated afterwards, so a "//" inside it is kept. For example, a
    // blank path gives "/id/file.png".
    return consumerRecDomain +
        "$consumerRecPathProjectImages/$imageId/$consumerRecFileNameProjectImage.png"
            .replace("//", "/")
  }

  override fun getFontUrl(avatarName: String): String {
    val seasonalAssetsDomain = config.preferences
        .readString("assets_config_seasonal_assets_domain")
        .takeIf { !it.isNullOrBlank() }
    val seasonalAssetsPathPersona = config.preferences
        .readString("assets_config_seasonal_assets_path_persona")

    return "${seasonalAssetsDomain ?: defaultDomain}$seasonalAssetsPathPersona/${avatarName}.png"
  }
}
