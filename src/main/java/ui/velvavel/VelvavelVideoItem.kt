/*
 * List item holding a video and its click callback, always with the video layout. bindView leaves
 * the view unchanged.
 */
package ui.velvavel

import android.view.View
import app.velvavel.VideoItem
import app.binding.ListItem
import sg.com.brilalor.spservices.R

class VelvavelVideoItem(
    val video: VideoItem,
    val videoClickCallback: (VideoItem) -> Unit
) : ListItem {
    override fun getViewType(): Int = R.layout.item_velvavel_video

    override fun bindView(rootView: View) {
    }
}
