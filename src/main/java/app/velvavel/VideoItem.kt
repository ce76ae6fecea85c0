package app.velvavel

import sg.com.brilalor.spservices.model.VideoCreative

/**
 * A Green Feed video (a video-list placement's creative): [video] is what the player plays and
 * shares; [title] and [category] are the card's talkback texts; [id] is the placement content's ad
 * id.
 */
class VideoItem(
    val video: VideoCreative,
    val title: String,
    val category: String,
    val id: Long,
    val name: String?
)
