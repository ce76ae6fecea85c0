/*
 * Backs the EV maintenance screen: a list of expandable FAQ items that a caller fills through the
 * public mutable list, one-off message events, and a toggle that expands or collapses the item
 * matching a tapped view item's question.
 */
package sg.com.brilalor.spservices.viewmodel.ev

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ev.model.EvMaintenanceFaq
import app.ev.model.ViewItem
import app.event.ContentEvent
import app.evui.MaintenanceFaqItem
import app.viewmodel.coroutines.ViewModelDependencies
import ev.MaintenanceConfig
import sg.com.brilalor.spservices.fragment.StringLiveDataHelper
import sg.com.brilalor.spservices.viewmodel.BaseViewModel

@BaseViewModel.MaintenanceObserverExempt
class EvMaintenanceViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    val maintenanceRepository: MaintenanceConfig
) : BaseViewModel(vmInjectionWrapper) {

    val mutableMaintenanceItems = MutableLiveData<List<MaintenanceFaqItem>>()
    @JvmField val maintenanceItems: LiveData<List<MaintenanceFaqItem>> = mutableMaintenanceItems

    private val mutableMessage = MutableLiveData<ContentEvent<String>>()
    val message: LiveData<ContentEvent<String>> = mutableMessage

    val showMessage: (String) -> Unit = {
        StringLiveDataHelper.postStringEvent(it, mutableMessage)
    }

    // Flips the expanded state of the FAQ with the same question and re-publishes the list
    val toggleItem: (ViewItem) -> Unit = {
        mutableMaintenanceItems.value?.let { list ->
            list.firstOrNull { item ->
                val itemData = it.data as? EvMaintenanceFaq
                // Items match by question; if neither side's data is an EvMaintenanceFaq, both
                // questions are null, null equals null, and the first item matches.
                val item1 = item.model.data as? EvMaintenanceFaq
                val question = itemData?.question
                item1?.question == question
            }?.let {
                // Only the first match flips; the list is then reassigned to itself so observers
                // redraw the change, and an empty list is published when there was none.
                it.faq.isExpanded = !it.faq.isExpanded
            }
        }
        mutableMaintenanceItems.value = mutableMaintenanceItems.value ?: emptyList()
    }
}
