package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import sg.com.brilalor.spservices.api.PaladinApi
import sg.com.brilalor.spservices.model.PpmsCreditBalance
import sg.com.brilalor.spservices.model.resource.Resource

/**
 * The prepaid (PPMS) credit balance of a premise, from the Paladin service. [creditBalance] holds
 * the last result (loading, then success or error).
 */
class PpmsCreditViewModel(private val paladinApi: PaladinApi) : BaseRepository() {

    private val mutableCreditBalance = MutableLiveData<Resource<PpmsCreditBalance>?>()
    val creditBalance: LiveData<Resource<PpmsCreditBalance>?> = mutableCreditBalance

    fun loadCreditBalance(premiseId: String) {
        setRefreshing(true)
        mutableCreditBalance.postValue(Resource.loading())
        paladinApi.getCreditBalance(premiseId)
            .observeOnProcessedResource { result ->
                setRefreshing(false)
                mutableCreditBalance.postValue(result)
            }
            .start()
    }
}
