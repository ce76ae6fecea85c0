package sg.com.brilalor.spservices.viewmodel.tengah

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.event.ConsumableEvent
import app.event.ContentEvent
import app.payment2.PaymentAvailability
import app.repository.FcuRepository
import app.tengah.coroutines.AppointmentObserver
import app.viewmodel.coroutines.ViewModelDependencies
import fcu.status.AccessRules
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Job
import sg.com.brilalor.spservices.api.response.tengah.BookingAppointmentInfo
import sg.com.brilalor.spservices.api.response.tengah.ServicingBalance
import sg.com.brilalor.spservices.api.response.tengah.TengahAvailableSlotResultResponse
import sg.com.brilalor.spservices.api.response.tengah.TimeSlot
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.utility.AddressDetails
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel
import sg.com.brilalor.spservices.repository.UtilitiesProvider

/**
 * MyTengah servicing (TengahServicingActivity): the selected premise's cooling account, its upcoming
 * appointment, the free slots and the booking or change of an appointment. Shared by the
 * activity's screens.
 */
class TengahAppointmentViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    val utilitiesProvider: UtilitiesProvider,
    val tengahProvider: FcuRepository,
    featureToggleManager: FeatureToggleManager,
    accessRules: AccessRules,
    paymentAvailability: PaymentAvailability,
) : TengahBaseViewModel(vmInjectionWrapper, featureToggleManager, accessRules, paymentAvailability) {

    /** The user's premises that have a cooling account (AppointmentObserver kind 0). */
    @JvmField
    val premiseList = MutableLiveData<List<PremiseResponseModel>>()

    /** The selected premise (AppointmentObserver kind 1). */
    @JvmField
    val premiseResult: LiveData<PremiseResponseModel> = MutableLiveData()

    @JvmField
    var addressDetails: AddressDetails? = null

    /** The cooling account of the selected premise. */
    @JvmField
    var accountNumber: String? = null

    /** The appointment being changed; null books a new one. */
    var selectedAppointmentId: String? = null

    /** The first and last day (yyyy-MM-dd) whose slots are listed. */
    var slotsStartDate: String = ""
    var slotsEndDate: String = ""

    @JvmField
    val selectedTimeSlot = MutableLiveData<TimeSlot?>()

    val availableSlotsResult = MutableLiveData<TengahAvailableSlotResultResponse.ResponseData>()

    val appointmentDetailsResult = MutableLiveData<ContentEvent<BookingAppointmentInfo?>>()
    val appointmentDetails: LiveData<ContentEvent<BookingAppointmentInfo?>> get() = appointmentDetailsResult

    /** True when the account has no pending appointment. */
    val confirmationResult = MutableLiveData<ContentEvent<Boolean>>()

    val insufficientNoticePeriodEvent = MutableLiveData<ConsumableEvent>()

    val servicingBalances = MutableLiveData<ContentEvent<List<ServicingBalance>>>()

    private var bookingJob: Job? = null

    private val premisesObserver = AppointmentObserver(this, 0)
    private val premiseObserver = AppointmentObserver(this, 1)

    init {
        // Not lifecycle bound; removed in onCleared.
        utilitiesProvider.getUtilityAccount().observeForever(premisesObserver)
        utilitiesProvider.getPremises().observeForever(premiseObserver)
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val calendar = Calendar.getInstance()
        slotsStartDate = day.format(calendar.time)
        calendar.add(Calendar.DATE, SLOT_DAYS)
        slotsEndDate = day.format(calendar.time)
    }

    override fun onCleared() {
        utilitiesProvider.getUtilityAccount().removeObserver(premisesObserver)
        utilitiesProvider.getPremises().removeObserver(premiseObserver)
        super.onCleared()
    }

    /** Whether no booking is being sent. */
    fun isRequestIdle(): Boolean = bookingJob?.isActive != true

    /**
     * Books the selected slot for the cooling account, or moves [selectedAppointmentId] to it; the
     * booked appointment is published on [appointmentDetails].
     */
    fun bookAppointment() {
        val account = accountNumber ?: return
        val slot = selectedTimeSlot.value ?: return
        val appointmentId = selectedAppointmentId
        bookingJob = onMain {
            handleErrorAndEmptyBody(
                if (appointmentId == null) tengahProvider.bookAppointment(account, slot.id)
                else tengahProvider.updateAppointment(appointmentId, account, slot.id)
            ).collect {
                appointmentDetailsResult.value = ContentEvent(it)
                confirmationResult.value = ContentEvent(false)
            }
        }
    }

    companion object {
        /** How many days ahead the free slots are listed. */
        const val SLOT_DAYS = 60
    }
}
