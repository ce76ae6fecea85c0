package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.StringResolver
import app.domain.SharedAccountAccessRepository
import app.event.ConsumableEvent
import app.viewmodel.coroutines.ViewModelDependencies
import sg.com.brilalor.spservices.model.utility.MemberAccessItem
import sg.com.brilalor.spservices.model.utility.MemberViewType

class ManageMemberAccessViewModelV2(
    viewModelInjectionWrapper: ViewModelDependencies,
    private val sharedAccountAccessRepository: SharedAccountAccessRepository,
    private val stringProvider: StringResolver
) : BaseViewModel(viewModelInjectionWrapper) {

    val messageEvent = MutableLiveData<ConsumableEvent>()
    val messageEventLiveData: LiveData<ConsumableEvent> = messageEvent
    /**
     * Must be assigned before hasChanges runs, or reading it throws.
     */
    lateinit var originalMemberAccessItems : List<MemberAccessItem>
    val memberAccessItems = ArrayList<MemberAccessItem>()
    val memberAccessItemsState = MutableLiveData<List<MemberAccessItem>>()
    val memberAccessItemsStateLiveData: LiveData<List<MemberAccessItem>> = memberAccessItemsState;

    // True when a member's access type differs from its original value
    fun hasChanges(): Boolean {
        // Only MEMBER_ACCESS_DETAIL rows are compared, matched by iamId. Added or removed members
        // alone do not count. For example, original A=admin and current A=viewer gives true.
        return originalMemberAccessItems.filter {
            it.type == MemberViewType.MEMBER_ACCESS_DETAIL
        }.map {
            it.data
        }.any { item ->

           memberAccessItems.filter {
               it.type == MemberViewType.MEMBER_ACCESS_DETAIL
           }.map {
               it.data
           }.forEach {
               // Two null data entries match because both iamIds are null.
               if (item?.iamId == it?.iamId) {
                   if (item?.accessType != it?.accessType) {
                       return@any true
                   }
               }
           }

            return@any false
        }
    }
}
