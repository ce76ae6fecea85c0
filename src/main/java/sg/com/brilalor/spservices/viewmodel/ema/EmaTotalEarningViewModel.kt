/*
 * Holds display state for a total-earnings screen: one TotalEarningModel, a full list of history
 * items and a filtered list. Each is a writable MutableLiveData paired with a read-only LiveData
 * view of the same object. No code here writes them, so callers set the mutable fields directly.
 */
package sg.com.brilalor.spservices.viewmodel.ema

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.coroutines.ViewModelDependencies
import app.analytics.StringResolver
import sg.com.brilalor.spservices.model.ema.HistoryLineItem
import sg.com.brilalor.spservices.model.ema.TotalEarningModel
import sg.com.brilalor.spservices.viewmodel.BaseViewModel

class EmaTotalEarningViewModel(
    val stringProvider: StringResolver,
    viewModelInjectionWrapper: ViewModelDependencies
) : BaseViewModel(viewModelInjectionWrapper) {

    val totalEarning = MutableLiveData<TotalEarningModel>()

    val totalEarningLiveData = totalEarning as LiveData<TotalEarningModel>

    val historyLineItems = MutableLiveData<List<HistoryLineItem>>()

    val historyLineItemsLiveData = historyLineItems as LiveData<List<HistoryLineItem>>

    val filteredHistoryItems = MutableLiveData<List<HistoryLineItem>>()

    val filteredHistoryItemsLiveData = filteredHistoryItems as LiveData<List<HistoryLineItem>>
}
