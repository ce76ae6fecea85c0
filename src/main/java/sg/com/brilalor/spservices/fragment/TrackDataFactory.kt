package sg.com.brilalor.spservices.fragment

import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.model.tracker.TrackScreenViewData

/**
 * The screen-view data of a screen that is tracked by its name and content category only.
 */
object TrackDataFactory {

    fun create(screenName: String, contentCategory: String): TrackData =
        TrackScreenViewData.Builder()
            .setScreenName(screenName)
            .setContentCategory(contentCategory)
            .build()
}
