/*
 * Holds the user segmentation path constant, also collected in the paths list.
 */
package sg.com.brilalor.spservices.api

object UserSegmentationApiPath {
    const val USER_SEGMENTATION = "/user-segmentation"

    val paths = arrayListOf(
        USER_SEGMENTATION
    )
}
