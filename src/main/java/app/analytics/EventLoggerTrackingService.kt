/*
 * Turns tracking calls into log events on the injected EventLogger. Most methods send a fixed
 * event name, while trackNamedEvent passes the caller's name through. Every method builds its
 * parameters with buildParams, which merges user state from UnderlyingTrackDataManager, a resolved
 * screen name with segment ids, the installation id and the event's own data into one string map.
 * Only trackSubmit stores a screen name in the data manager, so later events without an explicit
 * screen name fall back to it.
 */
package app.analytics

import sg.com.brilalor.spservices.api.response.UserSegmentationResponse
import app.repository.UserAccessHelper
import app.repository.UserSegmentKeyMapper
import app.repository.UserSegmentationTypeToken
import com.google.gson.Gson
import sg.com.brilalor.spservices.core.trace.TraceConfigManager
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.model.tracker.TrackScreenViewData
import sg.com.brilalor.spservices.model.tracker.UnderlyingTrackDataManager

/** Output adapter: publishes tracking events to logging backend */
class EventLoggerTrackingService(
        private val sink: EventLogger,
        private val dataManager: UnderlyingTrackDataManager,
        private val traceConfig: TraceConfigManager,
        private val userAccessHelper: UserAccessHelper
) : TrackingService {
    override fun trackScreenView(params: TrackData) {
        sink.logEvent("infinity_notification_open", buildParams(params))
    }

    override fun trackButtonClick(params: TrackData) {
        // The screen name from the event's data is the override here, so it is used instead of the
        // stored current screen name when it is not blank.
        sink.logEvent("infinity_screen_view", buildParams(params, params.data["screen_name"] as String?))
    }

    override fun trackError(params: TrackData) {
        sink.logEvent("smiley_cta_click", buildParams(params))
    }

    override fun trackSearch(params: TrackData) {
        sink.logEvent("infinity_dynamic_link", buildParams(params))
    }

    override fun trackShare(params: TrackData) {
        sink.logEvent("infinity_click", buildParams(params))
    }

    override fun trackDownload(params: TrackData) {
        sink.logEvent("infinity_referral_link", buildParams(params))
    }

    override fun trackImpression(params: TrackData) {
        sink.logEvent("banner_click", buildParams(params))
    }

    override fun trackCustomEvent(event: String, params: TrackData) {
        // The custom event string is passed as the screen-name override, not as the event name;
        // the logged event name stays fixed.
        sink.logEvent("infinity_click", buildParams(params, param2 = event))
    }

    override fun trackUpload(params: TrackData) {
        sink.logEvent("infinity_result", buildParams(params))
    }

    override fun trackToggle(params: TrackData) {
        sink.logEvent("infinity_impression", buildParams(params))
    }

    override fun trackNamedEvent(m: String, data: TrackData) {
        // A null override makes the screen name fall back to the stored current screen name.
        sink.logEvent(m, buildParams(data, null))
    }

    override fun trackSubmit(params: TrackData) {
        // This is stored before the params are built, so both this event and later ones without an
        // override pick up this screen name.
        dataManager.currentScreenName = params.data["screen_name"] as String?
        sink.logEvent("infinity_screen_view", buildParams(params))
    }

    override fun trackDismiss(params: TrackData) {
        sink.logEvent("chart_api_call", buildParams(params))
    }

    // Builds the event parameters from the user's tracking state and the event's own data
    fun buildParams(p: TrackData, param2: String? = null): Map<String, String> {
        // The user-state fields are always put. Email verification and scope are put only when
        // they are not blank.
        val data = HashMap<String, String>().apply {
            put("user_identity", dataManager.getUserId())
            put("user_type", dataManager.getUserOrigin())
            put("bp_num", dataManager.getBpNum())
            put("ami_user", dataManager.getAmiUser())
            put("contestable_user", dataManager.getContestableUser())
            put("smmu_user", dataManager.getSmmuUser())
            put("mytengah", dataManager.isMyTengahUser())
            if (!dataManager.getEmailVerified().isNullOrBlank()) {
                put("email_verification", dataManager.getEmailVerified().orEmpty())
            }
            if (!dataManager.getScope().isNullOrBlank()) {
                put("account_stats", dataManager.getScope().orEmpty())
            }
        }

        // An explicit non-blank override wins; otherwise the stored current screen name is used.
        // For example, override "" with stored "Home" gives "Home".
        var screenName = param2
        if (screenName.isNullOrBlank()) {
            screenName = dataManager.currentScreenName
        }

        // Segment ids are computed only when some screen name was resolved.
        if (!screenName.isNullOrBlank()) {
            data["screen_name"] = screenName
            val type = UserSegmentationTypeToken().type
            // The stored segmentation JSON is parsed again on every call. Each entry is then
            // mapped to a key, and the keys are joined with commas.
            val list: List<UserSegmentationResponse> = Gson().fromJson(userAccessHelper.appDataStore.getUserSegmentationV2(), type)
            data["segment_id"] = list.joinToString(",", transform = UserSegmentKeyMapper)
        }

        // The installation id is added only when it is not blank.
        traceConfig
            .installationId
            .value
            .run { if (!isNullOrBlank()) this else null }
            ?.let { data["installation_id"] = it }

        if (!dataManager.getCountAccountPremises().isNullOrBlank()) {
            data["account_premises"] = dataManager.getCountAccountPremises().orEmpty()
        }
        if (p is TrackScreenViewData) {
            data["retailer_name"] = dataManager.getRetailers().orEmpty()
        }
        // The event's own data is copied last, so its keys overwrite any computed value with the
        // same key, screen_name included.
        p.data.forEach { (k, v) -> data[k] = v }

        return data
    }
}
