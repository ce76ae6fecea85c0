/*
 * Declares how callers turn asset paths into full URL strings, with one method per asset kind and
 * optional versions or CDN hosts.
 */
package sg.com.brilalor.spservices.core

interface AssetUrlBuilder {
    fun getStaticUrl(path: String): String
    fun getScriptUrl(path: String?): String
    fun getStylesheetUrl(path: String): String
    fun getBaseUrl(): String
    /**
     * Callers may omit version here, but getVersionedUrl makes them pass one, even if it is null.
     */
    fun getAssetUrl(path: String, version: String? = null): String
    fun getVersionedUrl(path: String, version: String?): String
    fun getCdnUrl(host: String, path: String?, version: String): String
    fun getImageUrl(path: String?): String
    fun getFontUrl(path: String): String
}
