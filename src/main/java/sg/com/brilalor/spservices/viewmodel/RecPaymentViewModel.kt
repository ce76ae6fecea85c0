/*
 * Backs the REC checkout screen by holding the cart and card availability, deciding when submit is
 * allowed, turning order errors into messages and placing the order. On creation it attaches the
 * payment repository and starts loading placements. The card choice, authentication and several
 * state fields come from CheckoutBaseViewModel. createOrder builds a request from the cart and the
 * optional authentication result, then posts the created order. If the order fails, showError
 * posts a message and re-runs updateSubmitEnabled.
 */
package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.rec.order.RecCart
import app.datastore.UserStore
import app.event.ConsumableEvent
import app.event.ContentEvent
import ev.MaintenanceConfig
import app.order.mgc.MgcOrderCreator
import app.order.CreateOrderModel
import app.order.CreateMgcOrderRequestModel
import app.order.PaymentStatus
import app.payment.model.AresInitAuthResult
import sg.com.brilalor.spservices.model.payment.toDeviceInput
import sg.com.brilalor.spservices.model.resource.ResourceV2
import app.payment2.AresInitAuthUseCase
import app.payment2.DeviceMapper
import app.payment2.PaymentAvailability
import app.repository.PaymentRepository
import app.repository.PlacementRepository
import app.payment.PaymentSettings
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.Placement
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.repository.UserProvider
import app.analytics.StringResolver
import app.analytics.TextContent
import app.viewmodel.coroutines.CheckoutBaseViewModel
import app.viewmodel.coroutines.FetchRecPlacementCoroutine
import app.viewmodel.coroutines.ViewModelDependencies

class RecPaymentViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    private val paymentRepository: PaymentRepository,
    internal val userDataStore: UserStore,
    private val stringProvider: StringResolver,
    private val mgcOrderCreator: MgcOrderCreator,
    deviceMapper: DeviceMapper,
    internal val placementProvider: PlacementRepository,
    featureToggleManager: FeatureToggleManager,
    aresInitAuthUseCase: AresInitAuthUseCase,
    paymentAvailability: PaymentAvailability,
    paymentSettings: PaymentSettings,
    maintenanceConfig: MaintenanceConfig,
    userProvider: UserProvider
) : CheckoutBaseViewModel(
    vmInjectionWrapper = vmInjectionWrapper,
    featureToggleManager = featureToggleManager,
    placementProvider = placementProvider,
    stringProvider = stringProvider,
    aresInitAuthUseCase = aresInitAuthUseCase,
    deviceMapper = deviceMapper,
    paymentAvailability = paymentAvailability,
    paymentRepository2 = paymentRepository,
    paymentSettings = paymentSettings,
    maintenanceConfig = maintenanceConfig,
    userProvider = userProvider
) {

    /** The app's configuration (the terms' link and current version). */
    val injectionServices = vmInjectionWrapper.appConfigManager

    /**
     * Null until a cart is set; updateSubmitEnabled then treats the cart as not discounted, and
     * createOrder does nothing.
     */
    var recCart: RecCart? = null

    /**
     * Gates submit even for a fully discounted cart: while this is false, updateSubmitEnabled
     * always posts false.
     */
    var cardsAvailable = false

    private val errorMessage = MutableLiveData<TextContent>()

    val errorMessageLiveData: LiveData<TextContent> = errorMessage

    override val errorState: MutableLiveData<TextContent> = MutableLiveData()

    override val navigationState: MutableLiveData<TextContent> = MutableLiveData()

    val submitEnabled = MutableLiveData<Boolean>()

    /**
     * A read-only view of submitEnabled, typed as a nullable Boolean.
     */
    val submitEnabledLiveData: LiveData<Boolean?> = submitEnabled

    val placementLiveData: MutableLiveData<Placement> = MutableLiveData()

    val promoCodeMessage = MutableLiveData<ContentEvent<String>>()

    val promoCodeMessageLiveData: LiveData<ContentEvent<String>> = promoCodeMessage

    val orderDetail = MutableLiveData<ContentEvent<CreateOrderModel>>()

    val orderDetailLiveData: LiveData<ContentEvent<CreateOrderModel>> = orderDetail

    val promoResult = MutableLiveData<ContentEvent<String>>()

    val promoResultLiveData: LiveData<ContentEvent<String>> = promoResult

    val dialogEvent = MutableLiveData<ConsumableEvent>()

    val dialogLiveData: LiveData<ConsumableEvent> = dialogEvent

    init {
        // The same payment repository is also handed to the base class as paymentRepository2.
        attachRepositories(paymentRepository)
        onMain(block = FetchRecPlacementCoroutine(this, null))
    }

    fun updateSubmitEnabled() {
        // Submit needs available cards and either a selected card or a cart whose promo code
        // brings the payable price to 0. With no card, 0 payable and a 500 discount, the result is
        // cardsAvailable; with 0 payable and 0 discount, it is false.
        val hasSelectedCard = !selectedCardId.isNullOrBlank()
        // Without a selected card, submitting is only possible for a fully discounted cart
        val enabled = if (hasSelectedCard || recCart?.payablePriceInCents == 0L &&
            (recCart?.promoCodeDiscountInCents ?: 0L) > 0L
        ) {
            cardsAvailable
        } else false

        submitEnabled.value = enabled
    }

    fun showError(it: ResourceError) {
        // Five promo code errors share one invalid-code message; product, stock and minimum-fee
        // errors get their own, and anything else gets a generic one.
        val msg = when (it.type) {
            ResourceError.ErrorType.PROMO_CODE_NOT_FOUND,
            ResourceError.ErrorType.PROMO_CODE_NOT_ACTIVE,
            ResourceError.ErrorType.PROMO_GROUP_NOT_ACTIVE,
            ResourceError.ErrorType.PROMO_CODE_EXPIRED,
            ResourceError.ErrorType.PROMO_CODE_FULLY_REDEEMED -> {
                stringProvider.getString(R.string.invalid_promo_code)
            }

            ResourceError.ErrorType.NOT_CURRENT_PRODUCT -> stringProvider.getString(R.string.error_title_not_current_product)
            ResourceError.ErrorType.NOT_ENOUGH_STOCK -> stringProvider.getString(R.string.error_title_not_enough_stock)
            ResourceError.ErrorType.INADEQUATE_TRANSACTION_VALUE -> stringProvider.getString(R.string.error_message_under_min_fee)
            else -> stringProvider.getString(R.string.something_went_wrong_error)
        }
        errorMessage.value = TextContent(msg)
        // Submit state is re-evaluated after each error shown.
        updateSubmitEnabled()
    }

    /**
     * Orders the cart: paid with the selected card that [auth] authenticated (with the promo code,
     * when there is one), or without payment when [auth] is null (a cart the promo code covers).
     * The order's issuer page goes to [orderDetail]; a refused order is shown by [showError].
     */
    fun createOrder(auth: AresInitAuthResult?) {
        // Without a cart, no order is sent and no event is posted.
        val cart = recCart ?: return
        // No auth means a fully redeemed order; with auth, a non-empty promo code makes it
        // partially paid, and a null or empty one makes it fully paid.
        val type = when {
            auth == null -> PaymentStatus.FULLY_REDEEMED
            cart.promoCode.isNullOrEmpty() -> PaymentStatus.FULLY_PAID
            else -> PaymentStatus.PARTIALLY_PAID
        }
        // Card id, init auth id and device info are set only when auth is present, so a fully
        // redeemed order carries none of them.
        val request = CreateMgcOrderRequestModel(
            type = type,
            productSku = cart.sku,
            numOfBlocks = cart.numOfBlocks,
            promoCode = cart.promoCode,
            cardExternalId = auth?.let { selectedCardId },
            initAuthId = auth?.initAuthId,
            deviceInfo = auth?.let { deviceMapper.getDeviceInfo(it.userAgent).toDeviceInput() }
        )
        onMain {
            // Null order data becomes an empty string, and projectName and price come from the
            // cart read when createOrder was called, not from recCart later.
            mgcOrderCreator.createOrder(request).collect { result ->
                when (result) {
                    is ResourceV2.Success -> orderDetail.value = ContentEvent(
                        CreateOrderModel(result.data.orEmpty(), cart.projectName, cart.payablePriceInCents)
                    )
                    is ResourceV2.Error -> showError(result.error)
                }
            }
        }
    }
}
