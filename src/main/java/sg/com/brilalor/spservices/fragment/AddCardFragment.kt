/*
 * Collects credit card details in a form, then hands the card back to the calling activity once it
 * is saved. Text watchers on the four fields reformat the input as the user types and pass it to
 * the view model's form validator. The validator reports back through onFieldValidated and
 * onFormValidated, which mark each field and enable the save button. Typing a card number sets the
 * detected network on the view model; the cardNetwork observer then limits the field's length and
 * swaps the logo. A card.io scan fills the number field, so it goes through the same watcher path
 * as typed input.
 */
package sg.com.brilalor.spservices.fragment

import app.analytics.DescriptionText
import app.analytics.TrackingEvent
import app.analytics.TextContentObserver
import java.util.Collections.singletonMap
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBindings
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentAddCardBinding
import app.event.ContentEvent
import app.event.EventObserver
import io.card.payment.CardIOActivity
import java.util.Arrays
import java.util.Calendar
import java.util.HashMap
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.Placement
import sg.com.brilalor.spservices.model.payment.CardSessionResponseModel
import sg.com.brilalor.spservices.model.payment.CreditCard
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.AddCardViewModel
import sg.com.brilalor.spservices.widget.Priority
import sg.com.brilalor.spservices.widget.SpButton
import sg.com.brilalor.spservices.widget.SpEditText
import sg.com.brilalor.spservices.widget.SpTextView
import sg.com.brilalor.spservices.widget.TapSafeFrameLayout
import sg.com.brilalor.spservices.widget.home.CarouselBannerAutoSlidingView
import tracking.Analytics
import app.util.ViewUtils.setOnClick
import app.util.ViewUtils.setVisible

/**
 * A [BaseFragment] that displays the form to add a credit card.
 *
 * Use the [AddCardFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
@AndroidEntryPoint
class AddCardFragment : Hilt_AddCardFragment<FragmentAddCardBinding>(),
    View.OnFocusChangeListener {

    companion object {
        private const val TAG = "AddCardFragment"
        /**
         * Limits count the grouping spaces added by afterTextChangedCardNumber. For example, 23
         * characters hold 19 digits as 4-4-4-4-3 plus four spaces, 19 hold 16 digits plus three
         * spaces, and 18 hold 15 digits plus three spaces.
         */
        private const val DEFAULT_CARD_NUMBER_LENGTH = 19
        private const val VISA_CARD_NUMBER_LENGTH = 23
        private const val MASTER_CARD_NUMBER_LENGTH = 19
        private const val AMEX_CARD_NUMBER_LENGTH = 18

        private const val TWO = 2
        private const val THREE = 3
        private const val FIVE = 5
        private const val TWELVE = 12
        private const val ZERO = 0
        private const val ONE = 1

        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment [AddCardFragment].
         */
        fun newInstance() = AddCardFragment()
    }

    /**
     * Builds the binding by looking up every required child by id instead of calling the generated
     * inflate. The first lookup that returns null ends the run block, and the exception then names
     * the id that was missing.
     */
    override val bindingInflater: (
        LayoutInflater, ViewGroup?, Boolean
    ) -> FragmentAddCardBinding
        get() = inflate@{ inflater, container, _ ->
            val view = inflater.inflate(R.layout.fragment_add_card, container, false)
            // Id of the first required view that could not be found
            var missingId = R.id.addCardContainer
            // Leaving this block by return@run means one view was missing, so execution falls
            // through to the throw below with missingId still holding that view's id.
            run {
                val addCardContainer =
                    ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.addCardContainer) ?: return@run
                // The root view is cast directly, and it is passed twice to the binding
                // constructor: once as the root and once as addCardLayout.
                val addCardLayout = view as TapSafeFrameLayout
                missingId = R.id.buttonSaveCard
                val buttonSaveCard =
                    ViewBindings.findChildViewById<SpButton>(view, R.id.buttonSaveCard) ?: return@run
                missingId = R.id.cardHolderExample
                val cardHolderExample =
                    ViewBindings.findChildViewById<SpTextView>(view, R.id.cardHolderExample) ?: return@run
                missingId = R.id.cardNumberExample
                val cardNumberExample =
                    ViewBindings.findChildViewById<SpTextView>(view, R.id.cardNumberExample) ?: return@run
                missingId = R.id.cvvExample
                val cvvExample =
                    ViewBindings.findChildViewById<SpTextView>(view, R.id.cvvExample) ?: return@run
                missingId = R.id.editTextCardHolder
                val editTextCardHolder =
                    ViewBindings.findChildViewById<SpEditText>(view, R.id.editTextCardHolder) ?: return@run
                missingId = R.id.editTextCardNumber
                val editTextCardNumber =
                    ViewBindings.findChildViewById<SpEditText>(view, R.id.editTextCardNumber) ?: return@run
                missingId = R.id.editTextCvv
                val editTextCvv =
                    ViewBindings.findChildViewById<SpEditText>(view, R.id.editTextCvv) ?: return@run
                missingId = R.id.editTextExpiryDate
                val editTextExpiryDate =
                    ViewBindings.findChildViewById<SpEditText>(view, R.id.editTextExpiryDate) ?: return@run
                missingId = R.id.expiryDateExample
                val expiryDateExample =
                    ViewBindings.findChildViewById<SpTextView>(view, R.id.expiryDateExample) ?: return@run
                missingId = R.id.imageViewCreditCardLogo
                val imageViewCreditCardLogo =
                    ViewBindings.findChildViewById<ImageView>(view, R.id.imageViewCreditCardLogo) ?: return@run
                missingId = R.id.placementBannerView
                val placementBannerView =
                    ViewBindings.findChildViewById<CarouselBannerAutoSlidingView>(view, R.id.placementBannerView)
                        ?: return@run
                missingId = R.id.scrollViewCard
                val scrollViewCard =
                    ViewBindings.findChildViewById<ScrollView>(view, R.id.scrollViewCard) ?: return@run
                missingId = R.id.textViewCardHolderLabel
                val textViewCardHolderLabel =
                    ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewCardHolderLabel) ?: return@run
                missingId = R.id.textViewCardNumberLabel
                val textViewCardNumberLabel =
                    ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewCardNumberLabel) ?: return@run
                missingId = R.id.textViewCardNumberScan
                val textViewCardNumberScan =
                    ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewCardNumberScan) ?: return@run
                missingId = R.id.textViewCvvLabel
                val textViewCvvLabel =
                    ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewCvvLabel) ?: return@run
                missingId = R.id.textViewExpiryDateLabel
                val textViewExpiryDateLabel =
                    ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewExpiryDateLabel) ?: return@run
                // Reached only when all lookups succeed, so this is the only non-throwing exit of
                // the lambda.
                return@inflate FragmentAddCardBinding(
                    addCardLayout, addCardContainer, addCardLayout,
                    buttonSaveCard, cardHolderExample, cardNumberExample, cvvExample, editTextCardHolder,
                    editTextCardNumber, editTextCvv, editTextExpiryDate, expiryDateExample, imageViewCreditCardLogo,
                    placementBannerView, scrollViewCard, textViewCardHolderLabel, textViewCardNumberLabel,
                    textViewCardNumberScan, textViewCvvLabel, textViewExpiryDateLabel
                )
            }
            // getResourceName turns the numeric id into its resource name, so the message
            // identifies the missing view.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

    override val scrollingView: ViewGroup
        get() = binding.scrollViewCard

    override val viewModel: AddCardViewModel by viewModels()
    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    override val containerLayoutId = R.layout.fragment_add_card

    /**
     * The secure flag is added here and removed in onDestroy, so it covers the fragment's whole
     * lifetime, not just while its view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        addSecureFlag()
    }

    override fun onDestroy() {
        super.onDestroy()
        removeSecureFlag()
    }

    /**
     * Wires each input to the validator and sets up focus and click handling. The card number and
     * expiry fields go through formatting helpers first, while the holder and CVV text goes to the
     * validator unchanged.
     */
    override fun doBindings() {
        binding.editTextCardHolder.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) =
                    viewModel.formValidator().validate(R.id.editTextCardHolder, s)

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) = Unit
            }
        )
        binding.editTextCardNumber.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Forces the non-null Editable because the formatter edits it in place.
                    afterTextChangedCardNumber(s!!)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            }
        )
        binding.editTextExpiryDate.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    onAfterExpiryDateChanged(s.toString())
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    // Records the length before each edit so onAfterExpiryDateChanged can tell
                    // whether characters were added or deleted. Auto-formatting only runs when the
                    // text did not get shorter.
                    previousLength = binding.editTextExpiryDate.text.toString().length
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            }
        )
        binding.editTextCvv.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    viewModel.formValidator().validate(R.id.editTextCvv, s)
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                    Unit
            }
        )

        // The fragment listens for focus on all four fields so the validator can react to focus
        // changes as well as text changes.
        binding.editTextCardHolder.onFocusChangeListener = this
        binding.editTextCardNumber.onFocusChangeListener = this
        binding.editTextExpiryDate.onFocusChangeListener = this
        binding.editTextCvv.onFocusChangeListener = this
        binding.textViewCardNumberScan.setOnClick { onScanCardClicked() }
        // Hides the keyboard first, then submits the number held by the view model's card number
        // validator, not the field text. The feature toggle picks between the card-session flow
        // and the plain add-card call.
        binding.buttonSaveCard.setOnClick {
            baseActivity?.hideKeyboardFromFocus()
            val cardNumber = viewModel.cardNumberValidator.value.toString()
            if (viewModel.featureToggleManager.isBolt2CardManagementEnabled()) {
                viewModel.onMain { viewModel.addCardWithCardSession(cardNumber) }
            } else {
                viewModel.onMain { viewModel.addCard(cardNumber) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The same string resource id is used here and in setTitle in onViewCreated.
        createFakeToolbarOverlayEffect(2131891570)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The four field ids are registered for validation before super.onViewCreated runs.
        setFieldsForValidation(
            intArrayOf(
                binding.editTextCardHolder.id, binding.editTextCardNumber.id,
                binding.editTextCvv.id, binding.editTextExpiryDate.id
            )
        )

        // Filter touches while obscured until the overlay dialog has been seen.
        binding.addCardLayout.filterTouchesWhenObscured = !viewModel.hasSeenOverlayDialog()
        binding.addCardLayout.setOnDetectOverlapListener(
            object : TapSafeFrameLayout.OnDetectOverlapListener {
                override fun onDetect() {
                    showOverlayDialog(binding.addCardLayout)
                }
            })

        super.onViewCreated(view, savedInstanceState)
        setTitle(2131891570)
    }

    /**
     * Observes the view model's outputs and turns each into UI. The outputs are dialogs for close,
     * action and result messages, a success dialog that returns the card, the network-specific
     * length filter and logo, and the promotions banner.
     */
    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        viewModel.close.observe(
            viewLifecycleOwner,
            TextContentObserver(context) {
                showDialog(
                    title = resources.getString(2131890255),
                    message = it,
                    negativeText = resources.getString(2131891679)
                )
            }
        )
        // EventObserver handles each added-card event through this callback. The success dialog's
        // positive button sends the card back as the "sg.com.brilalor.spservices.selection" extra
        // with RESULT_OK, then leaves the screen through onBackPressed.
        viewModel.card.observe(
            viewLifecycleOwner,
            EventObserver { card ->
                // we dismiss the add card screen after telling the user that we have added the card
                showDialog(
                    title = getString(2131890983),
                    message = getString(2131886153),
                    positiveText = getString(2131890245),
                    icon = R.drawable.ic_success_with_tick,
                    onPositive = {
                        val activity = baseActivity ?: return@showDialog
                        Intent().let {
                            it.putExtra("sg.com.brilalor.spservices.selection", card)
                            activity.setResult(Activity.RESULT_OK, it)
                            activity.onBackPressed()
                        }
                    }
                )
            }
        )
        viewModel.action.observe(
            viewLifecycleOwner,
            TextContentObserver(context) {
                // One specific message string selects a different title, no icon (0) and a
                // different button label. Any other message gets the failure icon layout. The
                // three resource ids are unpacked from the array in that order.
                val (titleRes, iconRes, positiveRes) =
                    when (it) {
                        getString(2131887227) -> arrayOf(
                            2131890255,
                            0,
                            2131891679
                        )
                        else -> arrayOf(
                            2131886355,
                            R.drawable.ic_fail_add_card,
                            2131890245
                        )
                    }
                showDialog(
                    title = getString(titleRes),
                    message = it,
                    imageResource = iconRes,
                    primaryButtonTitle = getString(positiveRes),
                    priority = Priority.MEDIUM_PRIORITY
                )
            }
        )
        // Failure descriptions arrive as DescriptionText and are resolved with a null argument
        // before being shown with the same failure icon and priority as the action dialog.
        viewModel.result.observe(
            viewLifecycleOwner,
            EventObserver { description: DescriptionText ->
                showDialog(
                    title = getString(2131886150),
                    message = description.resolveDescription(null),
                    imageResource = R.drawable.ic_fail_add_card,
                    primaryButtonTitle = getString(2131890245),
                    priority = Priority.MEDIUM_PRIORITY
                )
            }
        )

        viewModel.cardSession.observe(
            viewLifecycleOwner,
            Observer<CardSessionResponseModel> { }
        )

        // Each detected network first applies the maximum length, which may also truncate the
        // current text, and then updates the logo from CreditCard.getCardIcon.
        viewModel.cardNetwork.observe(
            viewLifecycleOwner,
            EventObserver { it ->
                val fixedCardNumberLength = getCardLength(it)
                applyLengthFilter(fixedCardNumberLength)
                binding.imageViewCreditCardLogo.setImageResource(CreditCard.getCardIcon(it))
            }
        )

        // A null placement, null content or empty content list hides the banner. Otherwise the
        // banner binds the creatives, and the click and impression callbacks track each creative
        // by its index in content.
        viewModel.mutablePlacement.observe(viewLifecycleOwner) { placement: Placement? ->
            val content = placement?.content?.takeIf { it.isNotEmpty() }
            if (content != null) {
                binding.placementBannerView.setVisible(true)
                binding.placementBannerView.bindCreatives(
                    content,
                    viewLifecycleOwner,
                    { intent, _, index ->
                        baseActivity?.openExternalIntent(intent)
                        // The click callback opens the creative's intent through the activity when
                        // one is attached, but tracks the click either way.
                        viewModel.trackCreativeClick("Add Card - Promotions", content[index], index)
                    },
                    { index ->
                        viewModel.trackCreativeImpression("Add Card - Promotions", content[index], index)
                    }
                )
            } else {
                binding.placementBannerView.setVisible(false)
            }
        }
    }

    override fun screenViewTrackData(): TrackData =
        TrackScreenViewHelper.buildScreenView("Payment Add Card Screen", "Bill and Payment")

    /**
     * Depending on the type of card currently being entered, set filter for accepted number of characters in the card
     * @param fixedCardNumberLength length of card number.
     */
    private fun applyLengthFilter(fixedCardNumberLength: Int) {
        // Text already longer than the new limit is cut first, for example when the network
        // changes to one with a shorter limit. setText triggers the card number watcher again,
        // which reformats the shortened text.
        val cardValue = binding.editTextCardNumber.text.toString()
        if (cardValue.length > fixedCardNumberLength) {
            binding.editTextCardNumber.setText(cardValue.substring(0, fixedCardNumberLength))
        }
        val restrictCardLength = InputFilter.LengthFilter(fixedCardNumberLength)
        // Only the first LengthFilter in the array is replaced, so other filters keep their
        // positions. The modified array is assigned back to the field so the change takes effect.
        var existingFilters = binding.editTextCardNumber.filters
        var isAdded = false
        for (i in existingFilters.indices) {
            if (existingFilters[i] is InputFilter.LengthFilter) {
                existingFilters[i] = restrictCardLength
                binding.editTextCardNumber.filters = existingFilters
                isAdded = true
                break
            }
        }
        // With no LengthFilter present, the array is copied one slot larger and the new filter is
        // appended at the end.
        if (!isAdded) {
            existingFilters = Arrays.copyOf(existingFilters, existingFilters.size + 1)
            existingFilters[existingFilters.size - 1] = restrictCardLength
            binding.editTextCardNumber.filters = existingFilters
        }
    }

    /**
     * Last formatted card number, used to skip reformatting text that is already formatted.
     */
    private var lastCreditCardNumber: String = ""

    /**
     * Formats the card number in groups of four, detects its card network and validates it.
     */
    private fun afterTextChangedCardNumber(editable: Editable) {
        // The guard stops endless recursion. editable.replace fires this watcher again, and on
        // that nested call the text already equals lastCreditCardNumber, so nothing is replaced.
        // For example, "41111111" loses its spaces, becomes "4111 1111 " after a space is added
        // behind each four digits, and is trimmed to "4111 1111".
        if (lastCreditCardNumber != editable.toString()) {
            lastCreditCardNumber = editable.toString().replace(" ", "")
                .replace("([0-9]{4})".toRegex(), "$0 ").trim()
            editable.replace(0, editable.length, lastCreditCardNumber)
        }
        // Re-reads the field after formatting and strips spaces and control characters, so the
        // patterns and validator see digits only.
        val potentialCreditCardNumber =
            binding.editTextCardNumber.text.toString().replace(" ", "").trim { it <= ' ' }

        when {
            // Patterns are tried in order: Visa, Mastercard, then Amex only when amexEnabled is
            // exactly true. A number matching none of them falls back to OTHERS. Each keystroke
            // posts a new ContentEvent, even when the network has not changed.
            AddCardViewModel.VISA_PATTERN.matches(potentialCreditCardNumber) ->
                viewModel.mutableCardNetwork.value = ContentEvent(CreditCard.CardNetwork.VISA)
            AddCardViewModel.MASTERCARD_PATTERN.matches(potentialCreditCardNumber) ->
                viewModel.mutableCardNetwork.value = ContentEvent(CreditCard.CardNetwork.MASTERCARD)
            viewModel.amexEnabled.value == true && AddCardViewModel.AMEX_PATTERN.matches(potentialCreditCardNumber) ->
                viewModel.mutableCardNetwork.value = ContentEvent(CreditCard.CardNetwork.AMEX)
            else ->
                viewModel.mutableCardNetwork.value = ContentEvent(CreditCard.CardNetwork.OTHERS)
        }

        // Only numbers longer than five characters are checked
        val showExamples =
            potentialCreditCardNumber.length > 5 && (!viewModel.containsRestrictedTerm(
                potentialCreditCardNumber
            ) || !viewModel.currentPattern.matches(potentialCreditCardNumber.toString()))
        if (showExamples) {
            binding.cardNumberExample.setText(2131886945)
        } else {
            binding.cardNumberExample.setText(2131886944)
        }
        // Validation runs on every change, using the digits-only number rather than the spaced
        // text.
        viewModel.formValidator().validate(R.id.editTextCardNumber, potentialCreditCardNumber)
    }

    /**
     * Processes the scanned card results returned from card io.
     */
    private val scanLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { handleScanResult(it) }

    /**
     * Handle the result of the card scanning request.
     */
    private fun handleScanResult(result: ActivityResult) {
        // The result is ignored when there is no data, no scan extra, or a scan without a card
        // number. Success is tracked only when a number was actually returned.
        val scanResult = result.data?.takeIf {
            it.hasExtra("io.card.payment.scanResult")
        }?.getParcelableExtra<io.card.payment.CreditCard>("io.card.payment.scanResult")

        val creditCardNumber = scanResult?.cardNumber ?: return
        val param = singletonMap("category", "scan_card")
        Analytics.track(
            TAG,
            TrackingEvent("success", param)
        )
        // Setting the text fires the card number watcher, so the scanned number is grouped, its
        // network detected and validated just like typed input.
        binding.editTextCardNumber.setText(creditCardNumber)
    }

    /**
     * Called when the scan card image/button is pressed.
     */
    private fun onScanCardClicked() {
        // Nothing happens when the fragment has no base activity.
        baseActivity?.let { activity ->
            val param = HashMap<String, String>()
            // The click is tracked with the numeric view id converted to a string.
            param["id"] = R.id.textViewCardNumberScan.toString()
            Analytics.track(
                TAG,
                TrackingEvent("click", param)
            )

            activity.hideKeyboardFromFocus()

            // Configures card.io with the extras it reads by name. The PayPal flag and logo are
            // off, the guide uses the app's turquoise colour, the instructions and overlay layout
            // are the app's own, and the confirmation and manual-entry screens are skipped so the
            // scanner returns straight away.
            val intent = Intent(activity, CardIOActivity::class.java).apply {
                putExtra("io.card.payment.intentSenderIsPayPal", false)
                putExtra("io.card.payment.hideLogo", true)
                putExtra(
                    "io.card.payment.guideColor",
                    ContextCompat.getColor(activity, R.color.turquoise_blue)
                )
                putExtra("io.card.payment.scanInstructions", getString(2131890450))
                putExtra("io.card.payment.suppressConfirmation", true)
                putExtra("io.card.payment.suppressManual", true)
                putExtra("io.card.payment.scanOverlayLayoutId", R.layout.layout_scan_card_overlay)
            }
            scanLauncher.launch(intent)
            Analytics.track(
                "CardIOActivity",
                TrackingEvent("screen_view")
            )
        }
    }

    /**
     * Validation of card details was successful.
     *
     * @param isValid True if the card details were all valid
     */
    override fun onFormValidated(isValid: Boolean) {
        // The save button is enabled only while the validator reports the whole form as valid.
        binding.buttonSaveCard.isEnabled = isValid
    }

    /**
     * @param viewId view for which we need to update view for.
     * @param isValidated if success then true else false.
     */
    override fun onFieldValidated(@IdRes viewId: Int, isValidated: Boolean) {
        // Each field is paired with the example text shown beneath it. Ids other than these four
        // are ignored.
        when (viewId) {
            R.id.editTextCardHolder ->
                setFormFieldValid(binding.editTextCardHolder, binding.cardHolderExample, isValidated)
            R.id.editTextCardNumber ->
                setFormFieldValid(binding.editTextCardNumber, binding.cardNumberExample, isValidated)
            R.id.editTextExpiryDate ->
                setFormFieldValid(
                    binding.editTextExpiryDate,
                    binding.expiryDateExample,
                    isValidated
                )
            R.id.editTextCvv ->
                setFormFieldValid(binding.editTextCvv, binding.cvvExample, isValidated)
        }
    }

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Passes the fragment's visibility along so the validator knows whether the form is
        // currently shown.
        viewModel.formValidator().onFocusChanged(view.id, hasFocus, this.isVisible)
    }

    /**
     * return max length of the card number based on the card network
     */
    private fun getCardLength(cardNetwork: CreditCard.CardNetwork) = when (cardNetwork) {
        CreditCard.CardNetwork.MASTERCARD -> MASTER_CARD_NUMBER_LENGTH
        CreditCard.CardNetwork.AMEX -> AMEX_CARD_NUMBER_LENGTH
        CreditCard.CardNetwork.VISA -> VISA_CARD_NUMBER_LENGTH
        else -> DEFAULT_CARD_NUMBER_LENGTH
    }

    /**
     * Length of the expiry date text before the current change.
     */
    private var previousLength: Int = 0

    /**
     * Formats the expiry date when the text changes and triggers its validation.
     */
    private fun onAfterExpiryDateChanged(s: String) {
        // Flags whether the expiry text holds a complete MM/YY that is not in the past. It stays
        // false unless the date check below sets it.
        var return_value = false
        var val1 = s
        val length = val1.length
        // This loop trims characters at or below the space character from both ends without
        // building a new string. i2 moves forward past leading ones and i moves back past trailing
        // ones, so length1 is the trimmed length.
        var i = length - ONE
        var i2 = 0
        var leadingSet = false
        while (i2 <= i) {
            val match: Boolean =
                if (!leadingSet) val1[i2] <= ' ' else val1[i] <= ' '

            if (!leadingSet) {
                if (!match) {
                    leadingSet = true
                } else {
                    i2 += 1
                }
            } else {
                if (!match) {
                    break
                }
                i -= 1
            }
        }
        val length1 = val1.subSequence(i2, i + 1).toString().length
        // Format the month while characters are added and the text is shorter than three characters
        if (previousLength <= length1 && length1 < THREE && length1 > ZERO) {
            val intValue: Int =
                binding.editTextExpiryDate.text.toString().toIntOrNull() ?: 0
            // A first digit of 2 to 9 can only start a single-digit month, so "3" becomes "03/"
            // with the cursor after the slash.
            if (length1 == ONE && intValue >= TWO) {
                binding.editTextExpiryDate.setText("0$intValue/")
                binding.editTextExpiryDate.setSelection(THREE)
            } else if (length1 == TWO && intValue <= TWELVE) {
                binding.editTextExpiryDate.setText("$s/")
                binding.editTextExpiryDate.setSelection(THREE)
            } else if (length1 == TWO && intValue > TWELVE) {
                binding.editTextExpiryDate.setText("1")
                binding.editTextExpiryDate.setSelection(ONE)
            }
        }

        // Digits only, used for the MMYY check. Inner spaces are kept, so " 1/25" would not reach
        // four characters.
        val text = s.replace("/", "").trim { it <= ' ' }
        // Text longer than MM/YY goes to the validator unchanged, and the date check is skipped.
        if (length1 > FIVE) {
            viewModel.formValidator().validate(R.id.editTextExpiryDate, s)
            return
        }
        // Only a five-character value such as "08/27", which leaves four characters once the slash
        // is removed, is compared with the calendar.
        if (length1 == FIVE && text.length == 4) { // Value should be mmyy format and hence length should be 4
            //Capture Present year and Month
            val instance: Calendar = Calendar.getInstance()

            // Calendar.MONTH counts from 0, so 1 is added to compare it with the card's 1-based
            // month.
            val year = instance.get(Calendar.YEAR) % 100 //2 digit value

            val month: Int = instance.get(Calendar.MONTH) + 1

            val cardMonth: Int? = text.substring(0, 2).trim().toIntOrNull()

            val cardYear: Int? = text.substring(2, 4).trim().toIntOrNull()

            //Invalid DD (or) Expired date if YY<currentYear, or if YY == currentYear, and MM < curMonth
            if (cardMonth != null && cardYear != null &&
                (cardYear > year || cardYear == year && cardMonth >= month)
            ) {
                return_value = if (cardMonth > ZERO) {
                    true
                } else {
                    return_value
                }
            }
        }
        // Any value that fails the checks is passed to the validator as the string "0" in place of
        // the entered text.
        if (!return_value) {
            viewModel.formValidator().validate(R.id.editTextExpiryDate, "0")
            return
        }
        // Reached only after a successful date check, so the validator receives the formatted
        // MM/YY text.
        viewModel.formValidator().validate(R.id.editTextExpiryDate, s)
    }
}
