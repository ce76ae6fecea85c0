package sg.com.brilalor.spservices.viewmodel

import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.event.ConsumableEvent
import app.event.ContentEvent
import app.viewmodel.coroutines.ViewModelDependencies
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.model.TurnOnDatesResponseModel
import sg.com.brilalor.spservices.model.oem.OemPlanTypeInfo
import sg.com.brilalor.spservices.model.oem.OemSignUpResponseModel
import sg.com.brilalor.spservices.model.oem.RetailerPlan
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel
import sg.com.brilalor.spservices.repository.OemRepository
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.repository.UtilitiesProvider
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * One retailer plan of the Open Electricity Market and its sign-up, shared by the screens of
 * OemRetailerPlanActivity: the plan's details and documents (OemPlanDetailsFragment), the choice of
 * the premise to switch (OemSignUpSelectPremiseFragment), its turn-on date and the sign-up itself
 * (OemSignUpConfirmationFragment), whose answer the success screen shows.
 */
class OemRetailerPlanViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    @JvmField val oemRepository: OemRepository,
    userProvider: UserProvider,
    utilitiesProvider: UtilitiesProvider
) : BaseViewModel(vmInjectionWrapper) {

    companion object {
        /** The monthly consumption (kWh) that the plans' bill estimates are worked out for. */
        const val BASE_KWH = 350
    }

    /** The plan shown and signed up for; set by the plan details screen from its arguments. */
    @JvmField
    var selectedRetailerPlan: RetailerPlan? = null

    var retailerPlan: RetailerPlan?
        get() = selectedRetailerPlan
        set(value) {
            selectedRetailerPlan = value
        }

    val selectedPlan: RetailerPlan?
        get() = selectedRetailerPlan

    /** The plan type whose explanation [planTypeInfoEvent] carries. */
    var planType: String? = null

    val user: LiveData<User> = userProvider.user

    private val utilityAccountResource = utilitiesProvider.utilityAccount

    /** The signed-in user's utility account (its premises and business partners), once loaded. */
    val utilityAccount: UtilityAccountInfoModel?
        get() = utilityAccountResource.value?.peekData()

    /** The premises to choose from, each with its position in the account's list. */
    val premises: List<Pair<PremiseResponseModel, Int>>?
        get() = utilityAccount?.premises?.mapIndexed { index, premise -> Pair(premise, index) }

    /** The premise picked for the sign-up, with its position in [premises]. */
    val premiseSelection = MutableLiveData<Pair<PremiseResponseModel, Int>?>()

    @JvmField
    val selectedPremise: LiveData<Pair<PremiseResponseModel, Int>?> = premiseSelection

    val premise: LiveData<Pair<PremiseResponseModel, Int>?>
        get() = premiseSelection

    /** Asks the premise screen to show its picker over these premises. */
    val showPremisesEvent = MutableLiveData<ContentEvent<Array<PremiseResponseModel>>>()

    val premisesLiveData: LiveData<ContentEvent<Array<PremiseResponseModel>>>
        get() = showPremisesEvent

    val pdfOpenAction = MutableLiveData<ContentEvent<kotlin.Pair<String?, Int>>>()

    private var planTypesInfo: List<OemPlanTypeInfo>? = null

    /** Raised when no explanation stands for the plan's type. */
    val consumableEvent = MutableLiveData<ConsumableEvent>()

    /** The explanation of the plan's type, once the price-plan service has answered the types. */
    val planTypeInfoEvent = MediatorLiveData<ContentEvent<OemPlanTypeInfo>>().apply {
        addSource(oemRepository.mPlanTypesInfo) { result ->
            if (result != null && result.isSuccess) {
                planTypesInfo = result.peekData()?.data
                val info = getPlanTypeInfo(planType)
                if (info != null) value = ContentEvent(info) else consumableEvent.value = ConsumableEvent()
            }
        }
    }

    val signUpEligible = MutableLiveData<ConsumableEvent>()
    val signUpNotEligible = MutableLiveData<ConsumableEvent>()

    val errorEvent = MutableLiveData<ContentEvent<Any?>>()
    val error: LiveData<ContentEvent<Any?>>
        get() = errorEvent

    /** The turn-on date that the picker opens on, and the one picked for the sign-up. */
    var turnOnDate: Calendar? = null
    @JvmField
    var selectedTurnOnDate: Calendar? = null

    @JvmField
    val turnOnDateFailure = MutableLiveData<ConsumableEvent>()

    /** The days that cannot be picked, up to the last day the server offers. */
    val disabledTurnOnDates = MediatorLiveData<ContentEvent<List<Calendar>>>().apply {
        addSource(oemRepository.turnOnDatesResult) { result ->
            if (result != null && result.isSuccess && result.isPending) value = ContentEvent(disabledDays(result.data))
        }
    }

    val turnOnDatesError = MediatorLiveData<ContentEvent<Any?>>().apply {
        addSource(oemRepository.turnOnDatesResult) { result ->
            if (result != null && result.isError && result.isPending) value = ContentEvent(result.error)
        }
        addSource(turnOnDateFailure) { value = ContentEvent(null) }
    }

    val signUpResponse = MediatorLiveData<ContentEvent<OemSignUpResponseModel>>().apply {
        addSource(oemRepository.signUpResult) { result ->
            if (result != null && result.isSuccess && result.isPending) result.data?.let { value = ContentEvent(it) }
        }
    }

    val signUpError = MediatorLiveData<ContentEvent<Any?>>().apply {
        addSource(oemRepository.signUpResult) { result ->
            if (result != null && result.isError && result.isPending) value = ContentEvent(result.error)
        }
    }

    fun getPlanTypeInfo(type: String?): OemPlanTypeInfo? = planTypesInfo?.firstOrNull { it.type == type }

    fun canShowPromotions(): Boolean = !retailerPlan?.promoUrl.isNullOrEmpty()

    fun canShowFactsheet(): Boolean = !retailerPlan?.factsheetUrl.isNullOrEmpty()

    fun canShowTnC(): Boolean = !retailerPlan?.tncUrl.isNullOrEmpty()

    fun canShowMoreInfo(): Boolean = !retailerPlan?.moreInfoUrl.isNullOrEmpty()

    fun openPdf(url: String?, titleId: Int) {
        pdfOpenAction.value = ContentEvent(kotlin.Pair(url, titleId))
    }

    fun isRetailerPlanSelected(): Boolean = !retailerPlan?.planCode.isNullOrEmpty()

    /** Signing up through the app needs a signed-in user with premises; others visit the retailer. */
    fun isSignUpAvailable(): Boolean = isRetailerPlanSelected() && !utilityAccount?.premises.isNullOrEmpty()

    /** Sign up: go on to the premise choice when one of the user's premises may switch. */
    fun signUp() {
        if (utilityAccount?.premises?.any { it.isEligibleForSignUp() } == true) {
            signUpEligible.value = ConsumableEvent()
        } else {
            signUpNotEligible.value = ConsumableEvent()
        }
    }

    private fun disabledDays(dates: TurnOnDatesResponseModel?): List<Calendar> {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val available = dates?.available.orEmpty().mapNotNull {
            try {
                format.parse(it)
            } catch (e: ParseException) {
                null
            }
        }.map { format.format(it) }.toSet()
        val disabled = ArrayList<Calendar>()
        val last = available.maxOrNull() ?: return disabled
        val day = Calendar.getInstance()
        while (format.format(day.time) <= last) {
            if (format.format(day.time) !in available) disabled.add(day.clone() as Calendar)
            day.add(Calendar.DAY_OF_MONTH, 1)
        }
        return disabled
    }
}
