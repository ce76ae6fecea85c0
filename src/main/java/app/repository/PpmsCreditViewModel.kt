package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import sg.com.brilalor.spservices.api.JarvisApi
import sg.com.brilalor.spservices.api.PaladinApi
import sg.com.brilalor.spservices.arch.coroutine.CoroutineContext
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.PpmsCreditBalance
import sg.com.brilalor.spservices.model.resource.Resource

/**
 * The prepaid (PPMS) credit balance of a premise, from the Paladin service. [creditBalance] holds
 * the last result (success or error); the usage chart (PpmsChartFetcher) reads its APIs from here,
 * Paladin's or Jarvis' by the feature toggle.
 */
class PpmsCreditViewModel(
    val paladinApi: PaladinApi,
    val jarvisApi: JarvisApi,
    val featureToggleManager: FeatureToggleManager,
    val dispatchers: CoroutineContext
) : BaseRepository() {

    private val mutableCreditBalance = MutableLiveData<Resource<PpmsCreditBalance>?>()
    val creditBalance: LiveData<Resource<PpmsCreditBalance>?> = mutableCreditBalance

    /** Tops the premise's balance up by [amount] dollars; the new balance becomes [creditBalance]. */
    fun topUp(premiseId: String, amount: Int, onResult: (Resource<PpmsCreditBalance>) -> Unit) {
        setRefreshing(true)
        paladinApi.topUp(premiseId, amount)
            .observeOnProcessedResource { result ->
                setRefreshing(false)
                if (result.peekData() != null) {
                    mutableCreditBalance.postValue(result)
                }
                onResult(result)
            }
            .start()
    }

    fun loadCreditBalance(premiseId: String) {
        setRefreshing(true)
        paladinApi.getCreditBalance(premiseId)
            .observeOnProcessedResource { result ->
                setRefreshing(false)
                mutableCreditBalance.postValue(result)
            }
            .start()
    }
}
