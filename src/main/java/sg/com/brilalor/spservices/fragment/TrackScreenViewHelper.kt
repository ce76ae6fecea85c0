package sg.com.brilalor.spservices.fragment

import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.model.tracker.TrackScreenViewData

/**
 * Builds the screen view tracking data that the fragments return from screenViewTrackData().
 */
object TrackScreenViewHelper {

    /**
     * A screen view builder with the screen name and content category set, for screens that add
     * extra values before build().
     */
    @JvmStatic
    fun screenViewBuilder(screenName: String, category: String): TrackScreenViewData.Builder =
            TrackScreenViewData.Builder()
                    .setScreenName(screenName)
                    .setContentCategory(category)

    /**
     * The screen view data for a screen name and its content category.
     */
    @JvmStatic
    fun buildScreenView(screenName: String, category: String): TrackData =
            screenViewBuilder(screenName, category).build()

    @JvmStatic
    fun withScreenNameAndCategory(screenName: String, category: String): TrackData =
            buildScreenView(screenName, category)
}
