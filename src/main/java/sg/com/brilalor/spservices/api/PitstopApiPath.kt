package sg.com.brilalor.spservices.api

object PitstopApiPath {
    const val STATUS: String = "/pitstop/v1/system/status%3Fclient_id=infinity"
    /**
     * Lists the status path without the encoded query suffix that STATUS carries.
     */
    val paths = listOf(
        "/pitstop/v1/system/status"
    )
}
