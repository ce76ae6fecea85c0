package sg.com.brilalor.spservices.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.repository.BaseRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import sg.com.brilalor.spservices.api.JarvisApi
import sg.com.brilalor.spservices.api.request.LinkUtilityRequestV2
import sg.com.brilalor.spservices.arch.coroutine.CoroutineContext
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.model.UtilitiesAccountResponseModel
import sg.com.brilalor.spservices.model.hasRbacScope
import sg.com.brilalor.spservices.model.hasUportalScope
import sg.com.brilalor.spservices.model.charts.ChartCategory
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel

/**
 * The signed-in user's utilities account (`GET /jarvis/v1/utilities/accounts`) and the premise
 * chosen among its premises. Every load posts its state to [utilityAccount]; the chosen premise
 * stays chosen while the account still lists it, otherwise the first premise is chosen.
 */
class UtilitiesProvider(
    private val jarvisApi: JarvisApi,
    private val coroutineContext: CoroutineContext
) : BaseRepository() {

    private val scope = CoroutineScope(SupervisorJob() + coroutineContext.io)
    private val mutableUtilityAccount = MutableLiveData<Resource<UtilityAccountInfoModel>>()
    private val mutablePremise = MutableLiveData<Resource<PremiseResponseModel>>()
    private val mutableLinkResult = MutableLiveData<Resource<UtilitiesAccountResponseModel>>()
    private var user: User? = null

    @get:JvmName("utilityAccountLiveData")
    val utilityAccount: LiveData<Resource<UtilityAccountInfoModel>> get() = mutableUtilityAccount

    fun getUtilityAccount(): LiveData<Resource<UtilityAccountInfoModel>> = mutableUtilityAccount

    /** The chosen premise. */
    val premise: LiveData<Resource<PremiseResponseModel>> get() = mutablePremise

    @get:JvmName("premiseResponseLiveData")
    val premiseResponse: LiveData<Resource<PremiseResponseModel>> get() = mutablePremise

    val premiseResult: LiveData<Resource<PremiseResponseModel>> get() = mutablePremise

    fun observePremise(): LiveData<Resource<PremiseResponseModel>> = mutablePremise

    fun observePremises(): LiveData<Resource<PremiseResponseModel>> = mutablePremise

    fun getPremises(): LiveData<Resource<PremiseResponseModel>> = mutablePremise

    fun getPremiseResponse(): LiveData<Resource<PremiseResponseModel>> = mutablePremise

    fun getPremiseData(): LiveData<Resource<PremiseResponseModel>> = mutablePremise

    fun premiseLiveData(): LiveData<Resource<PremiseResponseModel>> = mutablePremise

    /** The result of the last utilities account link. */
    fun observeLinkResult(): LiveData<Resource<UtilitiesAccountResponseModel>> = mutableLinkResult

    /** Loads the account once and emits the result (the state is posted as well). */
    @get:JvmName("utilityAccountInfoFlow")
    val utilityAccountInfo: Flow<ResourceV2<UtilityAccountInfoModel>>
        get() = flow { emit(fetchUtilityAccount()) }

    fun getUtilityAccountInfo(): Flow<ResourceV2<UtilityAccountInfoModel>> = utilityAccountInfo

    fun getUtilityAccounts(): Flow<ResourceV2<UtilityAccountInfoModel>> = utilityAccountInfo

    fun fetchUtilityAccounts(): Flow<ResourceV2<UtilityAccountInfoModel>> = utilityAccountInfo

    fun fetchUserUtilityAccounts(): Flow<ResourceV2<UtilityAccountInfoModel>> = utilityAccountInfo

    fun fetchUtilityAccountFlow(): Flow<ResourceV2<UtilityAccountInfoModel>> = utilityAccountInfo

    fun selectPremise(premise: PremiseResponseModel?) {
        mutablePremise.postValue(if (premise == null) Resource.error(null) else Resource.success(premise))
    }

    /** Called by UserManagerImpl when a user is set; a signed-in user's accounts are loaded. */
    suspend fun updateUser(user: User, authenticated: Boolean) {
        this.user = user
        if (authenticated || user.hasUportalScope() || user.hasRbacScope()) fetchUtilityAccount()
    }

    suspend fun fetchUtilityAccount(): ResourceV2<UtilityAccountInfoModel> {
        setRefreshing(true)
        mutableUtilityAccount.postValue(Resource.loading(mutableUtilityAccount.value?.peekData()))
        val result = jarvisApi.getUtilityAccounts()
        when (result) {
            is ResourceV2.Success -> {
                val account = result.data
                if (account != null) mutableUtilityAccount.postValue(Resource.success(account))
                else mutableUtilityAccount.postValue(Resource.error(null))
                // Keep the chosen premise when it is still listed, otherwise take the first one.
                val current = mutablePremise.value?.peekData()
                val premises = account?.premises.orEmpty()
                selectPremise(premises.find { it.id == current?.id } ?: premises.firstOrNull())
            }
            is ResourceV2.Error -> mutableUtilityAccount.postValue(Resource.error(result.error))
        }
        setRefreshing(false)
        return result
    }

    /**
     * Links the utilities account that [request] names to the user and posts the outcome to
     * [observeLinkResult]; after a link the account is loaded again.
     */
    suspend fun linkAccount(request: LinkUtilityRequestV2): ResourceV2<UtilitiesAccountResponseModel> {
        mutableLinkResult.postValue(Resource.loading(null))
        setRefreshing(true)
        val result = jarvisApi.linkUtilityAccount(request)
        setRefreshing(false)
        when (result) {
            is ResourceV2.Success -> {
                mutableLinkResult.postValue(Resource.success(result.data))
                fetchUtilityAccount()
            }
            is ResourceV2.Error -> mutableLinkResult.postValue(Resource.error(result.error))
        }
        return result
    }

    /** Reloads the account in the background (retry buttons). */
    fun refreshUtilityAccount() {
        scope.launch { fetchUtilityAccount() }
    }

    /**
     * Reloads the accounts of the current user. [onboarding] null comes from session changes: the
     * account is loaded for a signed-in user and forgotten otherwise.
     */
    suspend fun refresh(onboarding: Boolean?) {
        val current = user
        if (current != null && (onboarding == true || current.hasUportalScope() || current.hasRbacScope())) {
            fetchUtilityAccount()
        } else if (current == null) {
            clearAccounts(null)
        }
    }

    /** Sets (null: forgets) the chosen premise. */
    fun clearBills(premise: Resource<PremiseResponseModel>?) {
        mutablePremise.postValue(premise)
    }

    /** Sets (null: forgets) the result of the last link. */
    fun clearSegments(linkResult: Resource<UtilitiesAccountResponseModel>?) {
        mutableLinkResult.postValue(linkResult)
    }

    /** Sets (null: forgets) the account, the premise and the user they belong to. */
    fun clearAccounts(account: Resource<UtilityAccountInfoModel>?) {
        if (account == null) user = null
        mutableUtilityAccount.postValue(account)
        mutablePremise.postValue(null)
    }

    private fun loadedAccount(): UtilityAccountInfoModel? =
        mutableUtilityAccount.value?.takeIf { it.isSuccess }?.peekData()

    /** Whether the loaded utilities account has a cooling account (MyTengah servicing) on any premise. */
    fun isServicingLinked(): Boolean = loadedAccount()?.premises.orEmpty().any { premise ->
        premise.accounts?.any { it.utilities?.contains(ChartCategory.UtilityType.COOLING.value) == true } == true
    }

    /** Whether [user] holds a utilities account that can be loaded (uportal or RBAC scope). */
    fun isEligibleUser(user: User?): Boolean = user != null && (user.hasUportalScope() || user.hasRbacScope())

    /** Whether [user] was made by the system from an e-services account rather than signing up. */
    fun isSystemGeneratedUser(user: User?): Boolean =
        user != null && User.ORIGIN_ESERVICE.equals(user.userOrigin, ignoreCase = true)

    /** Whether [user]'s utilities account has been removed or closed (linked, but no longer active). */
    fun isRemoveFlow(user: User?): Boolean {
        val status = loadedAccount()?.status ?: return false
        return user.hasUportalScope() && !STATUS_ACTIVE.equals(status, ignoreCase = true)
    }

    /** Whether [user] is left out of the settled-bills card: an RBAC (corporate) user without own premises. */
    fun isExcluded(user: User?): Boolean =
        user != null && user.hasRbacScope() && loadedAccount()?.activeOwnerPremises.isNullOrEmpty()

    /** Whether an account of the chosen premise supplies electricity. */
    fun isElectricityAvailable(): Boolean =
        mutablePremise.value?.peekData()?.accounts.orEmpty().any { account ->
            account.utilities.orEmpty().any { it.equals(UTILITY_ELECTRIC, ignoreCase = true) }
        }

    private companion object {
        const val STATUS_ACTIVE = "ACTIVE"
        const val UTILITY_ELECTRIC = "electric"
    }
}
