/*
 * Adapts the shared home video list for a standalone video screen. It supplies a fixed display
 * count and header flag, tracks video taps by their creative description, and reports its own
 * screen name for analytics.
 */
package sg.com.brilalor.spservices.fragment

import app.core.shared.main.data.tracking.AnalyticsLogger
import app.core.shared.main.util.AnalyticsEvent
import app.core.shared.main.util.text.StringUtils
import support.lib.common.helper.ViewModelStoreHelper

import java.util.HashMap

import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.model.video.VideoContent

class VideoListFragment : HomeVideoListFragment() {

    override fun numberOfItemsDisplay(): Int = NUMBER_OF_ITEMS_DISPLAY

    override fun displayHeader(): Boolean = DISPLAY_HEADER

    /**
     * A tap is tracked only when the video has a creative with a non-empty description; that
     * description becomes the event label.
     */
    override fun trackVideoSelected(video: VideoContent) {
        if (video.creative != null && !StringUtils.isEmpty(video.creative.description)) {
            val map = HashMap<String, String>()
            map["event_label"] = video.creative.description
            AnalyticsLogger.logEvent(TAG, AnalyticsEvent.create(R.id.videoItem, map))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Identifies this screen as the video list within the videos section for screen-view tracking.
     */
    override fun screenViewTrackData(): TrackData = ViewModelStoreHelper.screenTrackData("Video List Screen", "Videos")

    companion object {
        private const val TAG = "VideoListFragment"
        private const val DISPLAY_HEADER = false
        // Returned unchanged by numberOfItemsDisplay; the base list decides how -1 is handled.
        private const val NUMBER_OF_ITEMS_DISPLAY = -1
    }
}
