/*
 * Thin adapter over TrackingService: trackSelection forwards the data to trackSubmit and trackView
 * forwards it to trackShare.
 */
package app.analytics

import sg.com.brilalor.spservices.model.tracker.TrackData

class TrackingHelper(
    val tracker: TrackingService
) {

    fun trackSelection(trackData: TrackData) {
        tracker.trackSubmit(trackData)
    }

    fun trackView(trackData: TrackData) {
        tracker.trackShare(trackData)
    }

}
