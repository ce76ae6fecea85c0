/*
 * Decides whether a named segment is active. The first entry whose key matches exactly, and whose
 * minimum version the app version passes, must also have a TTL later than Clock.now().
 */
package segmentation

import app.time.Clock
import app.util.DateTextUtils
import app.util.compareVersions
import sg.com.brilalor.spservices.api.response.UserSegmentationResponse

fun hasValidSegment(
    segmentName: String,
    userSegmentationList: List<UserSegmentationResponse?>?
): Boolean {
    // Only the first matching entry is checked, so a later duplicate with a later TTL is ignored.
    // A null or empty list yields false.
    val userSegmentationResponse = userSegmentationList?.firstOrNull { response ->
        val isFeatureSegmentation =
            response?.key.equals(segmentName, ignoreCase = false)
        // A segment without a minimum version applies to every app version
        isFeatureSegmentation && response?.value.let { requiredVersion ->
            val appVersion = "14.48.0"
            // Any compareVersions result other than -1 accepts the version.
            requiredVersion.isNullOrBlank() ||
                    -1 != appVersion.compareVersions(requiredVersion)
        }
    }
    if (userSegmentationResponse != null) {
        // The segment stays valid until its TTL has passed
        val date = DateTextUtils.parseUtcDate(
            userSegmentationResponse.ttl,
            "yyyy-MM-dd'T'HH:mm:ss'Z'"
        )
        // A TTL that parses to null falls back to 0L.
        return (date?.time ?: 0L) > Clock.now()
    }

    return false
}
