package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.StringResolver
import app.domain.SharedAccountAccessRepository
import app.event.ConsumableEvent
import app.ui.adapter.MemberAccessRowItem
import app.viewmodel.coroutines.ViewModelDependencies
import sg.com.brilalor.spservices.model.utility.MemberAccessItem

class ManageMemberAccessViewModel(
    viewModelInjectionWrapper: ViewModelDependencies,
    private val sharedAccountAccessRepository: SharedAccountAccessRepository,
    private val stringProvider: StringResolver
) : BaseViewModel(viewModelInjectionWrapper) {


    /**
     * Stays null until assigned; nothing here loads it.
     */
    var memberAccessItems: List<MemberAccessItem>? = null

    val memberRows = MutableLiveData<List<MemberAccessRowItem>>()
    val memberRowsLiveData: LiveData<List<MemberAccessRowItem>> = memberRows

    val messageEvent = MutableLiveData<ConsumableEvent>()
    val messageEventLiveData: LiveData<ConsumableEvent> = messageEvent

    /**
     * A mutable list exposed directly, so callers change its contents in place.
     */
    val pendingItems = ArrayList<MemberAccessItem>()


}
