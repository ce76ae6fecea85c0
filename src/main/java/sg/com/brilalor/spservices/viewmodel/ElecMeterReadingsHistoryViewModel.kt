/*
 * Exposes a loading flag as one-shot events for the electricity meter readings history screen,
 * with the meters repository public.
 */
package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.domain.EcoBoardRepository
import app.event.ContentEvent
import app.viewmodel.coroutines.ViewModelDependencies

class ElecMeterReadingsHistoryViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    val metersManager: EcoBoardRepository
) : BaseViewModel(vmInjectionWrapper) {

    /**
     * Internal so code in the same module can set loading; everything else observes
     * loadingStateLiveData.
     */
    internal val loadingState = MutableLiveData<ContentEvent<Boolean>>()
    val loadingStateLiveData: LiveData<ContentEvent<Boolean>> = loadingState
}
