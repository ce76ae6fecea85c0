/*
 * Holds the Beaver endpoint path, also gathered into a paths list.
 */
package sg.com.brilalor.spservices.api

object BeaverApiPath {
    const val REQUEST_USER_CAMPAIGN = "/beaver/v1/api/campaign/user/"

    val paths = arrayListOf(
        REQUEST_USER_CAMPAIGN
    )
}
