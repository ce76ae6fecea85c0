/*
 * Drives an add-card form whose four FormFields check holder name, card number, expiry and CVV,
 * and are handed to the base class for validation once they exist. The init block reads an Amex
 * toggle from preferences to choose currentPattern and publish amexEnabled, then starts
 * FetchPlacementBanner on the main thread. The card-number rules and both add methods pass the
 * view model itself to AddCardValidator and ProcessAddCardCoroutine, which gives those
 * collaborators access to its internal fields. Results go out through pairs of LiveData, each
 * read-only view backed by a mutable holder.
 */
package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.TextContent
import app.analytics.DescriptionText
import app.analytics.StringResolver
import app.repository.PlacementRepository
import sg.com.brilalor.spservices.R
import app.event.ContentEvent
import app.viewmodel.coroutines.AddCardValidator
import app.viewmodel.coroutines.FetchPlacementBanner
import app.viewmodel.coroutines.ProcessAddCardCoroutine
import app.viewmodel.coroutines.ViewModelDependencies
import app.viewmodel.coroutines.FormValidationViewModel
import app.form.FormField
import app.form.FormValidator
import app.form.RegexValidator
import app.form.RequiredRule
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.Placement
import sg.com.brilalor.spservices.model.payment.CardSessionResponseModel
import sg.com.brilalor.spservices.model.payment.CreditCard
import app.domain.AppStateProvider
import app.domain.CreditCardProvider
import app.payment2.CreditCardUseCase

class AddCardViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    formValidator: FormValidator,
    internal val accountRepository: CreditCardProvider,
    appConfigManager: AppStateProvider,
    internal val placementProvider: PlacementRepository,
    private val paymentProvider: CreditCardUseCase,
    internal val featureToggleManager: FeatureToggleManager,
    private val stringProvider: StringResolver
) : FormValidationViewModel(vmInjectionWrapper, formValidator) {

    /**
     * Starts as Visa/Mastercard and is reassigned in init from the Amex toggle; the private setter
     * limits every other class to reading it.
     */
    var currentPattern: Regex = VISA_MASTERCARD_PATTERN
        private set
    private var blockedSubstrings: Array<String> = emptyArray()
    internal val cardSession: LiveData<CardSessionResponseModel> = MediatorLiveData()
    internal val mutableCard = MediatorLiveData<ContentEvent<CreditCard>>()
    val card: LiveData<ContentEvent<CreditCard>> = mutableCard
    internal val mutableAction = MutableLiveData<TextContent>()
    val action: LiveData<TextContent> = mutableAction
    private val mutableResult = MutableLiveData<ContentEvent<DescriptionText>>()
    val result: LiveData<ContentEvent<DescriptionText>> = mutableResult
    val mutableAmexEnabled = MutableLiveData<Boolean>()
    val amexEnabled: LiveData<Boolean> = mutableAmexEnabled
    internal val mutableCardNetwork = MutableLiveData<ContentEvent<CreditCard.CardNetwork>>()
    val cardNetwork: LiveData<ContentEvent<CreditCard.CardNetwork>> = mutableCardNetwork
    val close: LiveData<TextContent> = MutableLiveData()

    val cardHolderValidator = FormField.Builder<CharSequence>(R.id.editTextCardHolder).apply {
        defaultValue = ""
        rules += RequiredRule
        rules += RegexValidator(NAME_PATTERN.toString())
        applyRules()
    }.build()
    val cardNumberValidator = FormField.Builder<CharSequence>(R.id.editTextCardNumber).apply {
        defaultValue = ""
        rules += RequiredRule
        // Each AddCardValidator gets this view model and an index of 0, 1 or 2, so the three
        // card-number rules differ only by that index.
        rules += AddCardValidator(this@AddCardViewModel, 0)
        rules += AddCardValidator(this@AddCardViewModel, 1)
        rules += AddCardValidator(this@AddCardViewModel, 2)
    }.build()
    val expiryDateValidator = FormField.Builder<CharSequence>(R.id.editTextExpiryDate).apply {
        defaultValue = ""
        rules += RequiredRule
        rules += RegexValidator(EXPIRY_PATTERN.toString())
    }.build()
    val cvvValidator = FormField.Builder<CharSequence>(R.id.editTextCvv).apply {
        defaultValue = ""
        rules += RequiredRule
        rules += RegexValidator(CVV_PATTERN.toString())
    }.build()
    internal val mutablePlacement = MutableLiveData<Placement>()

    init {
        // Kotlin runs property initializers and init blocks in source order, so the four fields
        // above are already built here; an init placed before them would pass nulls.
        initFormValidation(arrayOf(
            cardHolderValidator,
            cardNumberValidator,
            expiryDateValidator,
            cvvValidator
        ))
        val preferences = appConfigManager.preferences
        val isAmexEnabled = preferences.readBoolean("feature_toggles_is_amex_enabled")
        currentPattern = if (isAmexEnabled) ALL_CARD_PATTERN else VISA_MASTERCARD_PATTERN
        mutableAmexEnabled.value = isAmexEnabled
        // Runs after the form and the card pattern are set, with this view model passed in.
        onMain { FetchPlacementBanner(this@AddCardViewModel).run() }
    }

    /** Adds the card through the card session of the payment gateway (AddCardManagerImpl). */
    suspend fun addCardWithCardSession(cardNumber: String) = ProcessAddCardCoroutine(this, cardNumber).run()

    /**
     * Adds the card with the plain add-card call. CreditCardUseCase has no add-card call in the
     * build, so this goes through the same card session as [addCardWithCardSession].
     */
    suspend fun addCard(cardNumber: String) = ProcessAddCardCoroutine(this, cardNumber).run()

    // An empty list lets every value through.
    fun containsRestrictedTerm(sequence: CharSequence): Boolean =
        blockedSubstrings.isEmpty() || blockedSubstrings.any { sequence.toString().contains(it) }

    companion object {
        val CVV_PATTERN = Regex("\\d{3,4}")
        /**
         * Month 01–12, then a slash and a two-digit year 18–99: "12/25" passes through 1[0-2] and
         * [2-9][0-9], while "13/25" and "12/17" fail.
         */
        val EXPIRY_PATTERN = Regex("^(1[0-2]|^0[1-9])/(1[8-9]|[2-9][0-9])$")
        /**
         * {0,} accepts any number of digits after the leading 4, so a bare prefix such as "4" or
         * "4111" already matches.
         */
        val VISA_PATTERN = Regex("^4[0-9]{0,}$")
        /**
         * Accepts prefixes 51–55, 2221–2229, 223–229, 23–26, 270–271 and 2720; "2225" matches
         * through 222[1-9], while "2800" matches none.
         */
        val MASTERCARD_PATTERN = Regex("^(5[1-5]|222[1-9]|22[3-9]|2[3-6]|27[01]|2720)[0-9]{0,}$")
        val AMEX_PATTERN = Regex("^3[47][0-9]{0,}$")
        /**
         * Anchored only at the start, so the alternatives test for 16 or 19 leading digits.
         */
        val CARD_NUMBER_PATTERN = Regex("(^[0-9]{16})|(^[0-9]{19})")
        val SIXTEEN_DIGIT_PATTERN = Regex("^[0-9]{16}$")
        val FIFTEEN_DIGIT_PATTERN = Regex("^[0-9]{15}")
        val SIXTEEN_DIGIT_PREFIX_PATTERN = Regex("^[0-9]{16}")
        /**
         * Splices the text of both patterns, with their own ^ and $ anchors, into grouped
         * alternatives; ALL_CARD_PATTERN below adds Amex the same way.
         */
        val VISA_MASTERCARD_PATTERN = Regex("($MASTERCARD_PATTERN)|($VISA_PATTERN)")
        val ALL_CARD_PATTERN = Regex("($MASTERCARD_PATTERN)|($VISA_PATTERN)|($AMEX_PATTERN)")
        val NAME_PATTERN = Regex("[A-Za-z ]+")
    }
}
