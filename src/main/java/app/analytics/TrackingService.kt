/*
 * Analytics reporting contract with one method per interaction kind, each taking a TrackData.
 * trackCustomEvent and trackNamedEvent also take the event name from the caller. How and where
 * data is sent is left to implementations.
 */
package app.analytics

import sg.com.brilalor.spservices.model.tracker.TrackData

interface TrackingService {
    fun trackScreenView(trackData: TrackData)

    fun trackButtonClick(trackData: TrackData)

    fun trackError(trackData: TrackData)

    fun trackSearch(trackData: TrackData)

    fun trackShare(trackData: TrackData)

    fun trackDownload(trackData: TrackData)

    fun trackImpression(trackData: TrackData)

    fun trackCustomEvent(eventName: String, trackData: TrackData)

    fun trackUpload(trackData: TrackData)

    fun trackToggle(trackData: TrackData)

    fun trackNamedEvent(eventName: String, trackData: TrackData)

    fun trackSubmit(trackData: TrackData)

    fun trackDismiss(trackData: TrackData)
}
