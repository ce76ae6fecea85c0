package app.domain

import app.explore.ExploreListItem

interface TaskListProvider {

    /**
     * Returns a mutable list, so callers may add or reorder items.
     */
    fun getTaskList(showMeterAccount: Boolean, premiseId: String,
                    isHome: Boolean, isUtilitiesLinked: Boolean): MutableList<ExploreListItem>
}
