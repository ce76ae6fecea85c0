/*
 * Base for share content that fills utmMedium from preferences; subclasses may override it.
 */
package app.share2

import app.domain.AppStateProvider

abstract class ShareContentBase(
    private val appConfig: AppStateProvider
) : ShareContent {
    override val utmMedium: String
        get() = appConfig.preferences.readString("share_socialmedia_parameters_utm_medium")
}
