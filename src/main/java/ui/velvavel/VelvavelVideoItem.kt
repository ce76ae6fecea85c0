package ui.velvavel

import android.view.View
import app.velvavel.VideoItem
import bindings.ListItem
import sg.com.brilalor.spservices.R

class VelvavelVideoItem(
    val video: VideoItem,
    val videoClickCallback: (VideoItem) -> Unit
) : ListItem {
    /**
     * Every video uses one layout, unlike stories, which split off headers.
     */
    override fun layoutRes(): Int = R.layout.item_velvavel_video

    override fun bind(rootView: View) {
    }
}
