package sg.com.brilalor.spservices.viewmodel.susdashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData as d0_2
import androidx.lifecycle.LifecycleObserver as v_2

import app.event.ContentEvent
import app.goals.RenteBexPublicModel
import app.goals.SusGoalDetailItem
import app.viewmodel.coroutines.ViewModelDependencies
import app.listitems.SusGoalItem
import app.rentebex.RenteBexTargetUseCase

import sg.com.brilalor.spservices.viewmodel.BaseViewModel

class SusDashboardHowItWorkViewModel(
    viewModelInjectionWrapper: ViewModelDependencies,
    internal val resourceProvider: RenteBexTargetUseCase
) : BaseViewModel(viewModelInjectionWrapper), v_2 {

    internal val items = d0_2<List<SusGoalItem>>()
    val itemsData: LiveData<List<SusGoalItem>> = items
    private val navigationData = d0_2<ContentEvent<RenteBexPublicModel>?>()
    val navigation: LiveData<ContentEvent<RenteBexPublicModel>?> = navigationData

  internal fun updateItemSelection(isVisible: Boolean, item: SusGoalDetailItem) {
        // Items are matched by title, so items sharing a title toggle together. A null list
        // becomes empty.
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

    internal fun onItemClicked(item: SusGoalDetailItem) {
        // Items without a progressive target do nothing. Tracking needs a non-empty type, but
        // navigation does not.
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
