package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.analytics.ScreenRoutes

/**
 * `video?url=&poster=&title=&content=`: plays a Green Feed video, with the extras that the Green
 * Feed passes to the player. Without a url there is nothing to play.
 */
class VideoHandler(context: Context) : UriRouter(context) {
    init {
        paths = listOf("video")
    }

    override fun matches(uri: Uri, index: Int) =
        super.matches(uri, index) && !uri.getQueryParameter("url").isNullOrBlank()

    override fun handle(uri: Uri, index: Int, intents: MutableList<Intent>): Boolean =
        if (matches(uri, index)) {
            intents += createDefaultIntent()
            intents += createRouteIntent(ScreenRoutes.VIDEO_PLAYER).apply {
                putExtra("sg.com.brilalor.spservices.VideoPlayUrl", uri.getQueryParameter("url"))
                putExtra("sg.com.brilalor.spservices.VideoPlayPosterUrl", uri.getQueryParameter("poster"))
                putExtra("sg.com.brilalor.spservices.VideoPlayTitle", uri.getQueryParameter("title"))
                putExtra("sg.com.brilalor.spservices.VideoPlayContent", uri.getQueryParameter("content"))
            }
            true
        } else {
            false
        }
}
