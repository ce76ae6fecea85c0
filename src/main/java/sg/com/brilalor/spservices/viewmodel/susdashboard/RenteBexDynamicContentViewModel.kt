package sg.com.brilalor.spservices.viewmodel.susdashboard

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.binding.ListItem
import app.dashboard.fetch
import app.event.ConsumableEvent
import app.event.ContentEvent
import app.rentebex.ThemeChallengeRepository
import app.viewmodel.coroutines.ViewModelDependencies
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.viewmodel.BaseViewModel

/**
 * The content under a Green Goals page (RenteBexDynamicContentFragment and its consumption
 * chart): the utility of the page, the chart tab on screen, and the GreenUP theme challenge card.
 * When the theme challenge list is empty, [loading] holds an event and the fragment shows the
 * Green Goals challenge card (placement) in its place.
 */
class RenteBexDynamicContentViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    val userProvider: UserProvider,
    val themeChallengeRepository: ThemeChallengeRepository,
) : BaseViewModel(vmInjectionWrapper) {

    var utilityType: String = ""
    var screenName: String = ""

    val mutableItems = MutableLiveData<List<ListItem>>()
    val items: LiveData<List<ListItem>> get() = mutableItems

    /** Read by the layout's binding (FragmentGreenGoalsContentBindingImpl) as a field. */
    @JvmField
    val loading: LiveData<ConsumableEvent?> = mutableItems.map { if (it.isEmpty()) ConsumableEvent() else null }

    val mutableTheme = MutableLiveData<ContentEvent<Parcelable?>>()
    val theme: LiveData<ContentEvent<Parcelable?>> get() = mutableTheme

    val mutableEvent = MutableLiveData<ConsumableEvent>()
    val event: LiveData<ConsumableEvent> get() = mutableEvent

    fun loadContent() {
        onMain(false) { fetch() }
    }

    fun trackClick(label: String) = trackClickEvent("Green Goals $screenName".trim(), label, Pair("type", utilityType))
}
