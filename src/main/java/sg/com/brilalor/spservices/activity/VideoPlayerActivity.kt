package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.HiltActivityBase
import app.injection.showFragment
import sg.com.brilalor.spservices.fragment.PlayVideoFragment

/**
 * The video player (ScreenRoutes.VIDEO_PLAYER): plays the video whose address, poster, title, text
 * and share link the intent carries, opened from a Green Feed video card and the video deep link.
 */
class VideoPlayerActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as VideoPlayerActivity_GeneratedInjector).injectVideoPlayerActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the player itself.
        if (savedInstanceState == null) {
            showFragment(
                this,
                PlayVideoFragment.newInstance(
                    intent.getStringExtra(EXTRA_URL),
                    intent.getStringExtra(EXTRA_POSTER_URL),
                    intent.getStringExtra(EXTRA_TITLE),
                    intent.getStringExtra(EXTRA_CONTENT),
                    intent.getStringExtra(EXTRA_SHARE_NAME),
                    intent.getStringExtra(EXTRA_SHARED_URL)
                )
            )
        }
    }

    companion object {
        const val EXTRA_URL = "sg.com.brilalor.spservices.VideoPlayUrl"
        const val EXTRA_POSTER_URL = "sg.com.brilalor.spservices.VideoPlayPosterUrl"
        const val EXTRA_TITLE = "sg.com.brilalor.spservices.VideoPlayTitle"
        const val EXTRA_CONTENT = "sg.com.brilalor.spservices.VideoPlayContent"
        const val EXTRA_SHARE_NAME = "sg.com.brilalor.spservices.VideoShareName"
        const val EXTRA_SHARED_URL = "sg.com.brilalor.spservices.VideoSharedUrl"
    }
}
