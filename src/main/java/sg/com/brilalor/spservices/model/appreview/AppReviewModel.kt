/*
 * Gson-mapped app review record holding a nullable date and version, plus a review frequency that
 * starts at six.
 */
package sg.com.brilalor.spservices.model.appreview

import com.google.gson.annotations.SerializedName

class AppReviewModel {
    companion object {
        /**
         * Starting value given to reviewFrequency.
         */
        const val DEFAULT_REVIEW_FREQUENCY = 6
        const val TAG = "AppReviewModel"
    }

    @SerializedName("reviewDate")
    var reviewDate: Long? = null

    @SerializedName("reviewVersion")
    var reviewVersion: String? = null

    @SerializedName("reviewFrequency")
    var reviewFrequency: Int = DEFAULT_REVIEW_FREQUENCY
}
