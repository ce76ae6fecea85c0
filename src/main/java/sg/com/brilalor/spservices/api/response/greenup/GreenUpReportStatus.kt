/*
 * Maps lowercase status values in Green Up report JSON to constants through Gson; an unrecognised
 * value parses as null.
 */
package sg.com.brilalor.spservices.api.response.greenup

import com.google.gson.annotations.SerializedName

/**
 * Green Up report status
 */
enum class GreenUpReportStatus {
    @SerializedName("open")
    OPEN,

    @SerializedName("submitted")
    SUBMITTED,

    @SerializedName("pending")
    PENDING,

    @SerializedName("closed")
    CLOSED,

    @SerializedName("ready")
    READY
}
