package app.repository

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import sg.com.brilalor.spservices.model.charts.CoolingMeterChartResponseModel
import sg.com.brilalor.spservices.api.MuleSoftRetrofitBuilder
import sg.com.brilalor.spservices.api.queries.QueryRequest
import sg.com.brilalor.spservices.api.queries.TengahQueryConstants
import sg.com.brilalor.spservices.api.queries.QueryVariableInput
import sg.com.brilalor.spservices.api.request.tengah.BookingAppointmentRequest
import sg.com.brilalor.spservices.api.request.tengah.CreateAnomalyCaseRequest
import sg.com.brilalor.spservices.api.request.tengah.CoolingPaymentRequest
import sg.com.brilalor.spservices.api.request.tengah.EWSProductRequest
import sg.com.brilalor.spservices.api.request.tengah.GenerateKeyRequest
import sg.com.brilalor.spservices.api.request.tengah.PairFcuRequest
import sg.com.brilalor.spservices.api.request.tengah.QREwsRequest
import sg.com.brilalor.spservices.api.request.tengah.QRInputRequest
import sg.com.brilalor.spservices.api.request.tengah.TengahAvailableSlotsRequest
import sg.com.brilalor.spservices.api.request.tengah.UnpairFcuRequest
import sg.com.brilalor.spservices.api.request.tengah.UpdateFcuNameRequest
import sg.com.brilalor.spservices.api.request.tengah.UpdatingAppointmentRequest
import sg.com.brilalor.spservices.api.request.tengah.UtilityAccountNumberRequest
import sg.com.brilalor.spservices.api.response.tengah.BookingAppointmentInfo
import sg.com.brilalor.spservices.api.response.tengah.BookingAppointmentListResponse
import sg.com.brilalor.spservices.api.response.tengah.BookingAppointmentResponse
import sg.com.brilalor.spservices.api.response.tengah.CoolingPaymentResponse
import sg.com.brilalor.spservices.api.response.tengah.CreateAnomalyCaseResponse
import sg.com.brilalor.spservices.api.response.tengah.EligibleProduct
import sg.com.brilalor.spservices.api.response.tengah.RetrievePaymentEligibility
import sg.com.brilalor.spservices.api.response.tengah.TengahServiceProductResponse
import sg.com.brilalor.spservices.api.response.tengah.CurrentUserResponse
import sg.com.brilalor.spservices.api.response.tengah.EwsPayNowQRResponse
import sg.com.brilalor.spservices.api.response.tengah.FcuPayNowQRResponse
import sg.com.brilalor.spservices.api.response.tengah.GenerateKeyResponse
import sg.com.brilalor.spservices.api.response.tengah.GetMaximumFcuResponse
import sg.com.brilalor.spservices.api.response.tengah.GetPairedFCUsResponse
import sg.com.brilalor.spservices.api.response.tengah.PairFcuResponse
import sg.com.brilalor.spservices.api.response.tengah.PaynowQR
import sg.com.brilalor.spservices.api.response.tengah.SetUserAsOnboardedResponse
import sg.com.brilalor.spservices.api.response.tengah.TengahAvailableSlotResultResponse
import sg.com.brilalor.spservices.api.response.tengah.UnpairFcuResponse
import sg.com.brilalor.spservices.api.response.tengah.UpdateFcuNameResponse
import sg.com.brilalor.spservices.api.response.tengah.UpdatingAppointmentResponse
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.model.tengah.FcuStatusData
import sg.com.brilalor.spservices.model.tengah.PaymentHistory
import sg.com.brilalor.spservices.model.tengah.PaymentHistoryResponse

/**
 * MyTengah's indoor cooling units (FCUs) of the signed-in user, from the cooling service's GraphQL
 * endpoint (`/ccs/graphql`, authenticated). The paired units of each utility account are kept
 * once read, so that the landing checks know whether the user has paired any.
 */
class FcuRepository(retrofitBuilder: MuleSoftRetrofitBuilder) {

    private val service: CcsGraphQlService =
        retrofitBuilder.buildAuthEndpoint().create(CcsGraphQlService::class.java)

    /** The paired units last read per utility account number. */
    private val pairedFcus = ConcurrentHashMap<String, List<GetPairedFCUsResponse.FcuInfo>>()

    /**
     * The units paired under [userId] (a utility account number); the kept list unless [isRefresh]
     * or none is kept. A missing list in the answer counts as none paired.
     */
    fun getPairedFcus(userId: String, isRefresh: Boolean): Flow<ResourceV2<List<GetPairedFCUsResponse.FcuInfo>>> {
        val accountNumber = userId
        val kept = pairedFcus[accountNumber]
        if (!isRefresh && kept != null) {
            return kotlinx.coroutines.flow.flowOf(ResourceV2.Success(kept))
        }
        return service.getPairedFcus(
            QueryRequest(TengahQueryConstants.QUERY_TENGAH_PAIRED_FCUS, UtilityAccountNumberRequest(accountNumber))
        ).map { result ->
            when (result) {
                is ResourceV2.Success -> {
                    val list = result.data?.data?.getPairedFCUs.orEmpty()
                    pairedFcus[accountNumber] = list
                    ResourceV2.Success(list)
                }
                is ResourceV2.Error -> result
            }
        }
    }

    /** Whether any account read so far has a paired unit. */
    suspend fun hasPairedFcus(): Boolean = pairedFcus.values.any { it.isNotEmpty() }

    /**
     * Whether the user has been onboarded to MyTengah under [accountNumber]: Success(false) means
     * the onboarding is still to be shown. A missing user or flag counts as not onboarded.
     */
    fun checkEligibility(accountNumber: String): Flow<ResourceV2<Boolean>> =
        service.getCurrentUser(
            QueryRequest(TengahQueryConstants.QUERY_TENGAH_ONBOARDING, UtilityAccountNumberRequest(accountNumber))
        ).map { result ->
            when (result) {
                is ResourceV2.Success -> ResourceV2.Success(result.data?.data?.user?.isOnboarded == true)
                is ResourceV2.Error -> result
            }
        }

    /** How many units [accountNumber] may pair at most. */
    fun getFcuLimit(accountNumber: String): Flow<ResourceV2<Int>> =
        service.getMaxFcus(
            QueryRequest(TengahQueryConstants.QUERY_MAXIMUM_FCUS_DEVICE, UtilityAccountNumberRequest(accountNumber))
        ).dataOf { it.data?.maximum }

    /** The number of unit slots (device ids) of [accountNumber]: the same maximum as [getFcuLimit]. */
    fun getDeviceIdCount(accountNumber: String): Flow<ResourceV2<Int>> = getFcuLimit(accountNumber)

    /** The thing name and security key of the unit whose QR code is [qrCode], to pair it to [accountNumber]. */
    fun generateFcuKeyAndThingName(
        accountNumber: String,
        qrCode: String
    ): Flow<ResourceV2<GenerateKeyResponse.GenerateFCUKeyAndThingName>> =
        service.generateKey(
            QueryRequest(TengahQueryConstants.MUTATION_GENERATE_KEY, QueryVariableInput(GenerateKeyRequest(accountNumber, qrCode)))
        ).dataOf { it.data?.generateFCUKeyAndThingName }

    /**
     * The unit [thingName] as the cooling service knows it: online once [accountNumber] lists it
     * among its paired units, null while it does not.
     */
    fun getFcuStatus(thingName: String, accountNumber: String): Flow<ResourceV2<FcuStatusData?>> =
        getPairedFcus(accountNumber, true).map { result ->
            when (result) {
                is ResourceV2.Success -> ResourceV2.Success(result.data?.firstOrNull { it.thingName == thingName }?.let {
                    FcuStatusData(false, it.thingName, it.displayName, true, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null)
                })
                is ResourceV2.Error -> ResourceV2.Error(result.error)
            }
        }

    /** Pairs the unit [thingName] to [accountNumber]; a paired unit drops the kept list of that account. */
    fun pairFcu(
        accountNumber: String,
        thingName: String,
        qrCode: String,
        securityKey: String
    ): Flow<ResourceV2<PairFcuResponse.ResponseData>> =
        service.pairFcu(
            QueryRequest(
                TengahQueryConstants.MUTATION_PAIR_FCU,
                QueryVariableInput(PairFcuRequest(accountNumber, thingName, qrCode, securityKey))
            )
        ).dataOf { response ->
            if (response.data?.pairFCU == true) pairedFcus.remove(accountNumber)
            response.data
        }

    /** Unpairs the unit [thingName] from [accountNumber]: true once it is unpaired. */
    fun unpairFcu(accountNumber: String, thingName: String): Flow<ResourceV2<Boolean?>> =
        service.unpairFcu(
            QueryRequest(
                TengahQueryConstants.MUTATION_UNPAIR_FCU,
                QueryVariableInput(UnpairFcuRequest(accountNumber, thingName))
            )
        ).dataOf { response ->
            if (response.data?.unpaired == true) pairedFcus.remove(accountNumber)
            response.data?.unpaired
        }

    /** Renames the unit [thingName] of [accountNumber] to [name]. */
    fun updateFcuName(
        name: String,
        accountNumber: String,
        thingName: String
    ): Flow<ResourceV2<UpdateFcuNameResponse.ResponseData>> =
        service.updateFcuName(
            QueryRequest(
                TengahQueryConstants.MUTATION_UPDATE_FCU_NAME,
                QueryVariableInput(UpdateFcuNameRequest(name, accountNumber, thingName))
            )
        ).dataOf { response ->
            if (response.data?.updateFCUName == true) pairedFcus.remove(accountNumber)
            response.data
        }

    /** Marks the user of [accountNumber] as onboarded to MyTengah. */
    fun setOnboarded(accountNumber: String): Flow<ResourceV2<Boolean?>> =
        service.setUserAsOnboarded(
            QueryRequest(TengahQueryConstants.MUTATION_TENGAH_ONBOARDING, UtilityAccountNumberRequest(accountNumber))
        ).dataOf { it.data?.onboarded }

    /** The servicing slots between the request's dates. */
    fun getAvailableSlots(
        request: TengahAvailableSlotsRequest
    ): Flow<ResourceV2<TengahAvailableSlotResultResponse.ResponseData>> =
        service.getAvailableSlots(
            QueryRequest(TengahQueryConstants.QUERY_TENGAH_AVAILABLE_SLOTS, QueryVariableInput(request))
        ).dataOf { it.data }

    /** The servicing appointments of the utility account [accountNumber]. */
    fun getBookingAppointments(accountNumber: String): Flow<ResourceV2<BookingAppointmentListResponse>> =
        service.getBookingAppointments(
            QueryRequest(TengahQueryConstants.QUERY_APPOINTMENT_LIST, UtilityAccountNumberRequest(accountNumber))
        )

    /** Books the free slot [slotId] for the utility account [accountNumber]. */
    fun bookAppointment(accountNumber: String, slotId: String): Flow<ResourceV2<BookingAppointmentInfo>> =
        service.bookAppointment(
            QueryRequest(
                TengahQueryConstants.MUTATION_BOOK_APPOINTMENT,
                QueryVariableInput(BookingAppointmentRequest(accountNumber, slotId))
            )
        ).dataOf { it.data?.bookAppointment }

    /** Moves the pending appointment [appointmentId] of [accountNumber] to the free slot [slotId]. */
    fun updateAppointment(appointmentId: String, accountNumber: String, slotId: String): Flow<ResourceV2<BookingAppointmentInfo>> =
        service.updateAppointment(
            QueryRequest(
                TengahQueryConstants.MUTATION_UPDATE_APPOINTMENT,
                QueryVariableInput(UpdatingAppointmentRequest(appointmentId, accountNumber, slotId))
            )
        ).dataOf { it.data?.updateAppointment }

    /** Reports a unit's anomaly ([request]'s error type) so that the service calls the user back. */
    fun createAnomalyCase(request: CreateAnomalyCaseRequest): Flow<ResourceV2<Boolean>> =
        service.createAnomalyCase(
            QueryRequest(TengahQueryConstants.MUTATION_CREATE_ANOMALY_CASE, QueryVariableInput(request))
        ).dataOf { it.data?.succeed }

    /** The user's successful MyTengah payments (units and warranty). */
    fun getPaymentHistories(): Flow<ResourceV2<List<PaymentHistory>>> =
        service.getPaymentHistories(QueryRequest(TengahQueryConstants.QUERY_PAYMENT_HISTORIES))
            .dataOf { it.data?.histories.orEmpty() }

    /** The indoor cooling units' payment due for the unit at [request]'s address (owner's NRIC ending in its nricLast4). */
    fun getPaymentEligibility(request: CoolingPaymentRequest): Flow<ResourceV2<RetrievePaymentEligibility>> =
        service.getPaymentEligibility(QueryRequest(TengahQueryConstants.QUERY_TENGAH_RETRIEVE_PAYMENT_ELIGIBILITY, request))
            .dataOf { it.data?.paymentEligibility }

    /** The warranty and servicing products that the unit at [request]'s address may buy. */
    fun getEligibleProducts(request: EWSProductRequest): Flow<ResourceV2<EligibleProduct>> =
        service.getEligibleProducts(QueryRequest(TengahQueryConstants.QUERY_TENGAH_ELIGIBLE_PRODUCTS, request))
            .dataOf { it.data?.eligibleProduct }

    /** The PayNow QR of the unit order [orderId], for [channel]. */
    fun getPayNowQr(orderId: String, channel: String): Flow<ResourceV2<FcuPayNowQRResponse>> =
        service.getFcuPayNowQr(
            QueryRequest(TengahQueryConstants.QUERY_TENGAH_FCU_PAYNOW, QRInputRequest(orderId, channel))
        )

    /** The PayNow QR of the warranty (EWS) product [productId] under [contractId], for [channel]. */
    fun getPaynowQrCode(productId: String, channel: String, contractId: String): Flow<ResourceV2<PaynowQR?>> =
        service.getEwsPayNowQr(
            QueryRequest(
                TengahQueryConstants.QUERY_TENGAH_EWS_PAYNOW,
                QueryVariableInput(QREwsRequest(productId, channel, contractId))
            )
        ).dataOf { it.data?.qrMetadata }

    /** Maps a successful answer through [transform]; errors pass on as they are. */
    private fun <R, T> Flow<ResourceV2<R>>.dataOf(transform: (R) -> T?): Flow<ResourceV2<T>> =
        map { result ->
            when (result) {
                is ResourceV2.Success -> ResourceV2.Success(result.data?.let(transform))
                is ResourceV2.Error -> result
            }
        }

    /**
     * The cooling usage of [accountNumber] for the chart: [groupBy] is the period that holds the
     * bars (day, month or year), from [from] to [to].
     */
    fun getConsumptionData(accountNumber: String, groupBy: String, from: String, to: String): Flow<ResourceV2<CoolingMeterChartResponseModel>> =
        service.getConsumption(accountNumber, groupBy, from, to)

    /** The cooling service's GraphQL operations that this repository sends. */
    interface CcsGraphQlService {
        @GET(COOLING_CHARTS)
        fun getConsumption(
            @Query("account_number") accountNumber: String,
            @Query("grouped_by") groupBy: String,
            @Query("start") from: String,
            @Query("end") to: String
        ): Flow<ResourceV2<CoolingMeterChartResponseModel>>

        @POST(GRAPHQL)
        fun getPairedFcus(@Body request: QueryRequest): Flow<ResourceV2<GetPairedFCUsResponse>>

        @POST(GRAPHQL)
        fun getCurrentUser(@Body request: QueryRequest): Flow<ResourceV2<CurrentUserResponse>>

        @POST(GRAPHQL)
        fun getMaxFcus(@Body request: QueryRequest): Flow<ResourceV2<GetMaximumFcuResponse>>

        @POST(GRAPHQL)
        fun generateKey(@Body request: QueryRequest): Flow<ResourceV2<GenerateKeyResponse>>

        @POST(GRAPHQL)
        fun pairFcu(@Body request: QueryRequest): Flow<ResourceV2<PairFcuResponse>>

        @POST(GRAPHQL)
        fun unpairFcu(@Body request: QueryRequest): Flow<ResourceV2<UnpairFcuResponse>>

        @POST(GRAPHQL)
        fun updateFcuName(@Body request: QueryRequest): Flow<ResourceV2<UpdateFcuNameResponse>>

        @POST(GRAPHQL)
        fun setUserAsOnboarded(@Body request: QueryRequest): Flow<ResourceV2<SetUserAsOnboardedResponse>>

        @POST(GRAPHQL)
        fun getAvailableSlots(@Body request: QueryRequest): Flow<ResourceV2<TengahAvailableSlotResultResponse>>

        @POST(GRAPHQL)
        fun getBookingAppointments(@Body request: QueryRequest): Flow<ResourceV2<BookingAppointmentListResponse>>

        @POST(GRAPHQL)
        fun bookAppointment(@Body request: QueryRequest): Flow<ResourceV2<BookingAppointmentResponse>>

        @POST(GRAPHQL)
        fun updateAppointment(@Body request: QueryRequest): Flow<ResourceV2<UpdatingAppointmentResponse>>

        @POST(GRAPHQL)
        fun createAnomalyCase(@Body request: QueryRequest): Flow<ResourceV2<CreateAnomalyCaseResponse>>

        @POST(GRAPHQL)
        fun getPaymentHistories(@Body request: QueryRequest): Flow<ResourceV2<PaymentHistoryResponse>>

        @POST(GRAPHQL)
        fun getPaymentEligibility(@Body request: QueryRequest): Flow<ResourceV2<CoolingPaymentResponse>>

        @POST(GRAPHQL)
        fun getEligibleProducts(@Body request: QueryRequest): Flow<ResourceV2<TengahServiceProductResponse>>

        @POST(GRAPHQL)
        fun getFcuPayNowQr(@Body request: QueryRequest): Flow<ResourceV2<FcuPayNowQRResponse>>

        @POST(GRAPHQL)
        fun getEwsPayNowQr(@Body request: QueryRequest): Flow<ResourceV2<EwsPayNowQRResponse>>
    }

    companion object {
        const val GRAPHQL: String = "/ccs/graphql"

        /** The cooling usage chart (chosen path; the stub server serves it). */
        const val COOLING_CHARTS: String = "/ccs/v1/charts"
    }
}
