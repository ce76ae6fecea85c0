/*
 * Holds the list of goal items for a "how it works" screen and lets each item change its own
 * selection or open its progressive-target details. Each item carries callbacks back into this
 * view model, and navigation goes out as a one-shot ContentEvent.
 */
package sg.com.brilalor.spservices.viewmodel.susdashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleObserver

import app.event.ContentEvent
import app.goals.RenteBexPublicModel
import app.goals.SusGoalDetailItem
import app.viewmodel.coroutines.ViewModelDependencies
import app.listitems.SusGoalItem
import app.rentebex.RenteBexTargetUseCase

import sg.com.brilalor.spservices.viewmodel.BaseViewModel

class SusDashboardHowItWorkViewModel(
    viewModelInjectionWrapper: ViewModelDependencies,
    internal val renteBexTargetUseCase: RenteBexTargetUseCase
) : BaseViewModel(viewModelInjectionWrapper), LifecycleObserver {

    internal val items = MutableLiveData<List<SusGoalItem>>()
    val itemsData: LiveData<List<SusGoalItem>> = items
    private val navigationData = MutableLiveData<ContentEvent<RenteBexPublicModel>?>()
    val navigation: LiveData<ContentEvent<RenteBexPublicModel>?> = navigationData

  /**
   * Items are matched by title, so every item with that title gets the new selection flag and
   * fresh callbacks while the others stay as they are; when there are no items, an empty list is
   * set.
   */
  internal fun updateItemSelection(isVisible: Boolean, item: SusGoalDetailItem) {
        this.items.setValue(items.getValue()?.map { goalItem ->
            if (item.title == goalItem.item.title) {
                SusGoalItem(
                    item = goalItem.item,
                    selected = isVisible,
                    onSelectionChanged = { visible, detail -> updateItemSelection(visible, detail) },
                    onPositionClick = { onItemClicked(goalItem.item) }
                )
            } else goalItem
        } ?: emptyList())
    }

    /**
     * Does nothing without a progressive-target model; the click is tracked only when the type is
     * not empty, but the navigation event is emitted in both cases.
     */
    internal fun onItemClicked(item: SusGoalDetailItem) {
        item.progressiveTargetModel?.let {
            if (!item.type.isNullOrEmpty()) {
                trackClickEvent(
                    "Green Goals How It Works",
                    "See progressive targets Button - ${item.type}"
                )
            }
            navigationData.setValue(ContentEvent(it))
        }
    }
}
