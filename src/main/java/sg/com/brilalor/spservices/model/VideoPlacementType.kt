package sg.com.brilalor.spservices.model

/**
 * Token for video placement
 */
enum class VideoPlacementType(val type: String) {
    /**
     * Keyword for Video List
     */
    VIDEO_LIST("video-list")
}
