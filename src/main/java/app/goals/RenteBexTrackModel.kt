/*
 * Display data for one tracked item, defaulting to the electricity icon and the on-track pill
 * background with green label text.
 */
package app.goals

import sg.com.brilalor.spservices.R

data class RenteBexTrackModel(
    val id: Int? = null,
    val type: String = "",
    val title: String = "",
    val description: String = "",
    val icon: Int = R.drawable.ic_electricity,
    val progressiveTargetsText: String = "",
    val trackState: String = "",
    val backgroundColor: Int = R.drawable.bg_ontrack_pill,
    val textColor: Int = R.color.new_label_green
)
