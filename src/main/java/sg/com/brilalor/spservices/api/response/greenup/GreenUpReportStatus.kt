package sg.com.brilalor.spservices.api.response.greenup

import com.google.gson.annotations.SerializedName as b_2

/**
 * Green Up report status
 */
enum class GreenUpReportStatus {
    /**
     * Each tag is its constant's name in lower case; keep new ones alike.
     */
    @b_2("open")
    OPEN,

    @b_2("submitted")
    SUBMITTED,

    @b_2("pending")
    PENDING,

    @b_2("closed")
    CLOSED,

    @b_2("ready")
    READY
}
