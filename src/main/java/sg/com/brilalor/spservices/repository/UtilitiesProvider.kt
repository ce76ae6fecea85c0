package sg.com.brilalor.spservices.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import sg.com.brilalor.spservices.api.JarvisApi
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel

/**
 * The signed-in user's utility account (`GET /jarvis/v1/utilities/accounts`) and the premise
 * chosen among its premises.
 */
class UtilitiesProvider(private val jarvisApi: JarvisApi) {

    private val mutableUtilityAccount = MutableLiveData<Resource<UtilityAccountInfoModel>>()
    private val mutablePremise = MutableLiveData<Resource<PremiseResponseModel>>()
    private var user: User? = null

    /** Kotlin callers use both `utilityAccount` and `getUtilityAccount()`. */
    @get:JvmName("utilityAccountLiveData")
    val utilityAccount: LiveData<Resource<UtilityAccountInfoModel>> get() = mutableUtilityAccount

    fun getUtilityAccount(): LiveData<Resource<UtilityAccountInfoModel>> = mutableUtilityAccount

    @get:JvmName("premiseLiveData")
    val premise: LiveData<Resource<PremiseResponseModel>> get() = mutablePremise

    fun observePremise(): LiveData<Resource<PremiseResponseModel>> = mutablePremise

    fun getPremiseResponse(): LiveData<Resource<PremiseResponseModel>> = mutablePremise

    fun getPremises(): List<PremiseResponseModel> =
        mutableUtilityAccount.value?.peekData()?.premises.orEmpty()

    fun selectPremise(premise: PremiseResponseModel?) {
        mutablePremise.postValue(if (premise == null) Resource.error(null) else Resource.success(premise))
    }

    /** Called by UserManagerImpl when a user is set; a signed-in user's accounts are loaded. */
    suspend fun updateUser(user: User, authenticated: Boolean) {
        this.user = user
        if (authenticated) fetchUtilityAccount()
    }

    suspend fun fetchUtilityAccount(): ResourceV2<UtilityAccountInfoModel> {
        mutableUtilityAccount.postValue(Resource.loading(mutableUtilityAccount.value?.peekData()))
        val result = jarvisApi.getUtilityAccounts()
        when (result) {
            is ResourceV2.Success -> {
                val account = result.data
                mutableUtilityAccount.postValue(Resource.success(account))
                // Keep the chosen premise when it is still listed, otherwise take the first one.
                val current = mutablePremise.value?.peekData()
                val premises = account?.premises.orEmpty()
                selectPremise(premises.find { it.id == current?.id } ?: premises.firstOrNull())
            }
            is ResourceV2.Error -> mutableUtilityAccount.postValue(Resource.error(result.error))
            else -> Unit
        }
        return result
    }

    suspend fun refreshUtilityAccount() = fetchUtilityAccount()

    /** Reloads the accounts of the current user; `onboarding` is passed through by callers and unused here. */
    suspend fun refresh(onboarding: Boolean?) {
        if (user != null) fetchUtilityAccount()
    }

    fun clearAccounts() {
        user = null
        mutableUtilityAccount.postValue(null)
        mutablePremise.postValue(null)
    }
}
