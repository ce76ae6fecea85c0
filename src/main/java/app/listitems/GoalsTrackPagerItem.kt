package app.listitems

import android.view.View
import app.goals.RenteBexTrackModel
import app.binding.ListItem
import sg.com.brilalor.spservices.R

/**
 * List row for a RenteBexTrackModel that always uses the track pager layout and stores optional
 * previous and next callbacks privately.
 */
class GoalsTrackPagerItem(
    val model: RenteBexTrackModel,
    onPrevClick: (() -> Unit)?,
    onNextClick: (() -> Unit)?
) : ListItem {

    private val onPrevClick: (() -> Unit)?
    private val onNextClick: (() -> Unit)?

    init {
        this.onPrevClick = onPrevClick
        this.onNextClick = onNextClick
    }

    override fun getViewType(): Int = R.layout.item_goals_track_pager

    override fun bindView(rootView: View) {

    }
}
