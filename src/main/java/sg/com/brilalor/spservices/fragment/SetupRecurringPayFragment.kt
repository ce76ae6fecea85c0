/*
 * Shows a form for setting up a recurring card payment: the user picks one card and one or more
 * premises accounts, confirms in a dialog, and then moves on to a terms screen. Arguments give the
 * first card and whether the card field can be changed, while the activity-scoped
 * ManagePaymentViewModel supplies the card and eligible-account lists through LiveData that the
 * observers here turn into display text. The card and premises pickers are dialogs whose choices
 * come back as fragment results under the two request keys, and a newly added card comes back from
 * AddCardRecurringActivity. The selection lives in two places, the selectedCard field and
 * viewModel.selectedPremises, and each dialog result, list refresh and back press updates them.
 */
package sg.com.brilalor.spservices.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.analytics.ScreenRoutes
import app.analytics.TextContent
import app.analytics.TextContentObserver
import app.checkout.SelectedAccounts
import databinding.FragmentSetupRecurringPaymentBinding
import app.databinding.ViewModelFactories
import app.event.EventObserver
import extensions.listenFragmentResult
import app.form.EmailTextWatcher
import app.contract.RouteForResultContract
import app.model.BundleData
import app.model.Label
import app.model.RouteRequest
import app.payment.model.EligibleDisplayAccounts
import app.util.SpanUtils
import app.util.ViewUtils.setOnClick
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.AddCardRecurringActivity
import sg.com.brilalor.spservices.activity.MainActivity
import sg.com.brilalor.spservices.fragment.recurring.AcceptTermsAndConditionsListener
import sg.com.brilalor.spservices.fragment.recurring.RecurringPaymentTncFragment
import sg.com.brilalor.spservices.fragment.recurring.RecurringPaymentTncFragmentV2
import sg.com.brilalor.spservices.model.CheckBoxSelectionItem
import sg.com.brilalor.spservices.model.hasUportalScope
import sg.com.brilalor.spservices.model.payment.CreditCard
import sg.com.brilalor.spservices.model.payment.getCardIcon
import sg.com.brilalor.spservices.model.payment.getMaskedCardNumber
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.BaseViewModel
import sg.com.brilalor.spservices.viewmodel.ManagePaymentViewModel

internal class SetupRecurringPayFragment : Hilt_SetupRecurringPayFragment<FragmentSetupRecurringPaymentBinding>(),
    AcceptTermsAndConditionsListener {
    companion object {
        /**
         * Key that the premises listener in onViewCreated waits on for the checked-items result.
         */
        const val REQUEST_KEY_PREMISES_SELECTION = "premise_selection"

        private const val REQUEST_KEY_CREDIT_CARD_DIALOG = "credit_card_dialog"
        const val ARG_CARD = "arg_card"
        private const val ARG_CARD_SELECT_OPT = "arg_card_select_opt"

        /**
         * With the defaults, no card is preselected and the card field starts disabled, because
         * doBindings passes the boolean to toggleCardSelection.
         */
        fun newInstance(selectedCard: CreditCard? = null, cardSelectOption: Boolean = false): SetupRecurringPayFragment {
            return SetupRecurringPayFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_CARD, selectedCard)
                    putBoolean(ARG_CARD_SELECT_OPT, cardSelectOption)
                }
            }
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSetupRecurringPaymentBinding =
        { inflater, container, _ -> FragmentSetupRecurringPaymentBinding.inflate(inflater, container, false) }
    /**
     * The view model is scoped to the activity, so selectedPremises and the card lists outlive
     * this fragment and are shared with other screens of the same activity.
     */
    override val viewModel: ManagePaymentViewModel by activityViewModels()

    /**
     * Stays null until a card comes from the arguments, a dialog, the add-card screen or the first
     * fetched card; handleCardListUpdate and onResume both branch on it.
     */
    private var selectedCard: CreditCard? = null

    // The newly added card comes back in the result and becomes the selection.
    private val addCardRecurringLauncher = registerForActivityResult(RouteForResultContract()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The same extra key is read by the card dialog listener. If the extra is missing, the
            // selection becomes null and the field shows the select-card prompt until the
            // refetched list picks a card.
            selectedCard = result.data?.getParcelableExtra("sg.com.brilalor.spservices.selection")
            updateSelectedCardDisplay(selectedCard)
            // Refetching makes the cards observer run handleCardListUpdate, which matches the new
            // card by cardExternalId against the fresh list.
            viewModel.fetchCreditCards()
        }
    }

    override fun screenViewTrackData(): TrackData = TrackScreenViewHelper.buildScreenView("Setup Recurring Payment Screen", "Bill and Payment")

    override fun doBindings() {
        setTitle(R.string.setup_recurring)
        super.doBindings()

        // If there are no arguments or the flag is unset, the value is false and the card field is
        // disabled.
        toggleCardSelection(arguments?.getBoolean(ARG_CARD_SELECT_OPT) ?: false)
        selectedCard = arguments?.getParcelable(ARG_CARD)

        setOnClick(binding.textViewSelectPremises) {
            // Only users with the scope see the premises checklist. Anyone else is sent to the
            // link-accounts screen.
            if (viewModel.user.value.hasUportalScope()) {
                showPremisesSelectionDialog(
                    arrayListOf<CheckBoxSelectionItem>().also { items ->
                        viewModel.eligibleAccounts.value?.mapTo(items) {
                            // Each eligible account becomes an item that starts checked when its
                            // account number is already in selectedPremises, so reopening the
                            // dialog keeps earlier choices.
                            CheckBoxSelectionItem(
                                it.addressAndUtilities,
                                viewModel.selectedPremises.contains(it.accountNumber),
                                false,
                                it.accountNumber,
                                viewModel.getRecurringSetupMessage(it.eligibility)
                            )
                        }
                    }
                )
            } else {
                showLinkAccountScreen()
            }
        }

        setOnClick(binding.textViewCardDetails) {
            // Before the first fetch the list is empty, and showCardSelectionDialog then does
            // nothing.
            showCardSelectionDialog(viewModel.cards.value.orEmpty())
        }

        setOnClick(binding.submitButton) {
            viewModel.trackClickEvent("Setup Recurring Payment", "Submit Button")
            showConfirmationDialog()
        }

        context?.let {
            SpanUtils.setLinkText(
                    it,
                    binding.textViewRecurringDesc,
                    R.string.manage_recurring_desc,
                    R.color.chart_mint,
                    object : SpanUtils.ClickableLinkSpan() {
                        override fun onClick(v: View) {
                            viewModel.trackClickEvent("Setup Recurring Payment", "Learn More Button")
                            // The FAQ address is read from app config at click time, so config
                            // changes apply without rebuilding the span.
                            viewModel.navigateToWebView(
                                    viewModel.vmInjectionWrapper.appConfigManager.getConfig().getUrl("urls_faq_recurring_payment"),
                                    titleId = R.string.faq_text_faq
                            )
                        }
                    })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These two view ids are the only fields whose results reach onFieldValidated. They are
        // registered before super.onViewCreated is called.
        setFieldsForValidation(intArrayOf(
                binding.textViewCardDetails.id,
                binding.textViewSelectPremises.id))
        super.onViewCreated(view, savedInstanceState)

        listenFragmentResult(REQUEST_KEY_CREDIT_CARD_DIALOG) { requestKey, bundle ->
            if (requestKey == REQUEST_KEY_CREDIT_CARD_DIALOG) {
                val card = bundle.getParcelable<CreditCard>("sg.com.brilalor.spservices.selection")
                // The add-card placeholder is never stored as the selection. It still goes on to
                // handleAfterCardSelectionDialog, which starts the add-card path for it.
                card?.takeIf { !it.isAddCardPlaceHolder() }?.let {
                    selectedCard = it
                }
                handleAfterCardSelectionDialog(card)
            }
        }
        listenFragmentResult(REQUEST_KEY_PREMISES_SELECTION) { requestKey, bundle ->
            if (requestKey == REQUEST_KEY_PREMISES_SELECTION) {
                // A result with no list under the key leaves the premises selection and text
                // unchanged.
                bundle.getParcelableArrayList<CheckBoxSelectionItem>("sg.com.brilalor.spservices.selection")?.also {
                    updateSelectedPremisesDisplay(it)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Shows the up arrow each time the fragment starts.
        baseActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onResume() {
        super.onResume()
        // A card that is already chosen is kept, so the card list is fetched only when nothing is
        // selected. Eligible accounts are always refetched.
        if (selectedCard == null) {
            viewModel.fetchCreditCards()
        }
        viewModel.fetchNonRecurringAccounts()
        viewModel.checkScamAlert("setup_recurring_announcement")
    }

    override fun onInterceptBackPress(): Boolean {
        // Because selectedPremises lives in the activity-scoped view model, it is cleared here so
        // the choices do not carry over when the screen is opened again.
        viewModel.selectedPremises.clear()
        return super.onInterceptBackPress()
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        binding.textViewCardDetails.apply {
            addTextChangedListener(EmailTextWatcher(this, viewModel))
            // The focus listener validates the card field on each focus change and passes whether
            // the view is visible.
            setOnFocusChangeListener { v, hasFocus ->
                viewModel.formValidator().validateField(binding.textViewCardDetails.id, hasFocus, isVisible)
            }
        }
        // Draws the card that doBindings took from the arguments, or the select-card prompt when
        // there is none.
        updateSelectedCardDisplay(selectedCard)
        binding.textViewRecurringLabel.text = getString(R.string.recurring_payment_desc)

        binding.textViewSelectPremises.apply {
            addTextChangedListener(EmailTextWatcher(this, viewModel))
            setOnFocusChangeListener { v, hasFocus ->
                viewModel.formValidator().validateField(binding.textViewSelectPremises.id, hasFocus, isVisible)
            }
        }

        // Each new card list runs handleCardListUpdate, which can replace or clear selectedCard.
        viewModel.cards.observe(viewLifecycleOwner) {
            handleCardListUpdate(it)
        }

        // Each refreshed account list rebuilds the premises text from the current selection.
        viewModel.eligibleAccounts.observe(viewLifecycleOwner) { premisesAccounts ->
            handlePremisesListUpdate(premisesAccounts)
        }

        viewModel.addCard.observe(viewLifecycleOwner,
                EventObserver {
                    // Fires once per event, so a rotation does not launch the add-card screen
                    // again.
                    addCardRecurringLauncher.launch(RouteRequest(AddCardRecurringActivity::class.java.name, null))
                })

        viewModel.generalError.observe(viewLifecycleOwner, TextContentObserver(context) {
            showDefaultErrorDialog(it)
        })

        viewModel.textCreative.observe(viewLifecycleOwner, EventObserver { creative ->
            binding.scamAlertBannerView.bind(creative) { url ->
                baseActivity?.handleIntent(Intent().apply { data = Uri.parse(url) })
            }
        })
    }

    override fun onFieldValidated(id: Int, isValid: Boolean) {
        if (id == binding.textViewCardDetails.id) {
            setFormFieldValid(binding.textViewCardDetails, binding.textViewCardDetailsError, isValid)
        }

        if (id == binding.textViewSelectPremises.id) {
            // The premises error text is set only when there are no linked accounts. With an empty
            // selection containsAll is true, so the check falls through to the empty-list case.
            // Example: selected {A, B} and eligible {A} gives the plural not-in-list message,
            // because the selection size is 2.
            binding.textViewPremiseError.text = if(!viewModel.config.hasLinkedAccounts()){
                when {
                    !viewModel.eligibleAccountNumbers.containsAll(viewModel.selectedPremises) -> {
                        val isSingleAccount = viewModel.selectedPremises.size == 1
                        getString(
                            if (isSingleAccount) {
                                R.string.manage_recurring_not_in_list_error_single
                            } else {
                                R.string.manage_recurring_not_in_list_error_plural
                            }
                        )
                    }
                    viewModel.eligibleAccountNumbers.isEmpty() -> {
                        getString(R.string.error_no_account_found_after_fetch)
                    }
                    else -> null
                }
            }else{
                null
            }
            // The error text is chosen first, then the field and its error view are updated from
            // isValid.
            setFormFieldValid(
                    binding.textViewSelectPremises,
                    binding.textViewPremiseError,
                    isValid
            )
        }
    }

    override fun onFormValidated(isValid: Boolean) {
        // Submit is enabled only while the whole form passes validation.
        binding.submitButton.isEnabled = isValid
    }

    override fun onBillDueDateError(message: String) {
        showBillDueTodayDialog(message)
    }

    private fun showConfirmationDialog() {
        viewModel.trackScreenView("Setup Recurring Payment Popup Screen", "Bill and Payment")
        // The message shows the masked card number (empty when no card is chosen) and the view
        // model's premises text.
        showDialog(
                title = getString(R.string.setup_recurring),
                message = getString(
                        R.string.manage_recurring_setup_recurring_confirmation_desc,
                        selectedCard?.getMaskedCardNumber().orEmpty(),
                        viewModel.getPremisesText()
                ),
                positiveText = getString(R.string.button_continue),
                onPositive = {
                    viewModel.trackClickEvent("Setup Recurring Payment Popup", "Continue Button")
                    if (context != null) {
                        // A config flag picks the terms screen. V2 also gets the selected premises
                        // and the eligible accounts. Both register this fragment as the acceptance
                        // listener before navigation.
                        val fragment = if (viewModel.config.useRecurringV2()) {
                            RecurringPaymentTncFragmentV2.newInstance(
                                selectedCard,
                                SelectedAccounts(viewModel.selectedPremises),
                                EligibleDisplayAccounts(viewModel.eligibleAccounts.value.orEmpty())
                            )
                                .also {
                                it.acceptanceListener(this)
                            }
                        } else {
                            RecurringPaymentTncFragment.newInstance(selectedCard).also {
                                it.acceptanceListener(this)
                            }
                        }
                        navigateTo(fragment)
                    }
                },
                negativeText = getString(R.string.generic_cancel),
                onNegative = {
                    viewModel.trackClickEvent("Setup Recurring Payment Popup", "Cancel Button")
                }
        )
    }

    private fun showBillDueTodayDialog(message: String) {
        showDialog(
                title = getString(R.string.setup_recurring_due_today_title),
                message = message,
                positiveText = getString(R.string.pay_now),
                onPositive = {
                    context?.let {
                        val intent = Intent().apply {
                            setClass(requireContext(), MainActivity::class.java)
                            // CLEAR_TOP brings an existing MainActivity to the top and removes
                            // activities above it. The extra asks it to open on the bill tab.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            putExtra("sg.com.brilalor.spservices.StartTab", R.id.action_bill)
                        }
                        startActivity(intent)
                    }
                },
                negativeText = getString(R.string.generic_cancel)
        )
    }

    private fun showCardSelectionDialog(cards: List<CreditCard>) {
        // With an empty list no dialog appears. The picker offers an add-card entry, and its
        // choice comes back under REQUEST_KEY_CREDIT_CARD_DIALOG.
        if (cards.isNotEmpty()) {
            baseActivity?.supportFragmentManager?.let {
                CreditCardSelectionDialogFragment.newInstance(
                        label = getString(R.string.single_pay_select_card_title),
                        creditCards = cards,
                        selectedCard = selectedCard,
                        showAddCard = true,
                        uobEnabled = false,
                        requestKey = REQUEST_KEY_CREDIT_CARD_DIALOG
                ).show(it, "")
            }
        }
    }

    private fun showPremisesSelectionDialog(chkboxData: ArrayList<CheckBoxSelectionItem>) {
        // An empty checklist shows nothing, for example when the user has no eligible accounts.
        if (chkboxData.isNotEmpty()) {
            baseActivity?.supportFragmentManager?.let {
                CheckBoxesDialogFragment.newInstance(chkboxData)
                    .show(it, "CheckBoxesDialogFragment")
            }
        }
    }

    private fun toggleCardSelection(state: Boolean) {
            binding.run {
                // Only the enabled state changes. updateSelectedCardDisplay reads it to decide
                // whether a chosen card shows the chevron.
                textViewCardDetails.isEnabled = state
            }
    }

    private fun handleCardListUpdate(cards: List<CreditCard>) {
        // A current selection is looked up again in the new list by cardExternalId. If it is gone,
        // the selection becomes null. With no selection, the first card is taken unless it is the
        // add-card placeholder. For example, [placeholder, A] gives null, not A.
        val cardToSelect = if (selectedCard != null) {
            cards.firstOrNull { it.cardExternalId == selectedCard?.cardExternalId }
        } else {
            cards.firstOrNull().let {
                if (it?.isAddCardPlaceHolder() == true) {
                    null
                } else {
                    it
                }
            }
        }
        selectedCard = cardToSelect
        updateSelectedCardDisplay(cardToSelect)
    }

    private fun updateSelectedCardDisplay(card: CreditCard?) {
        // Keeps the view model's current card the same as what is shown, including null.
        viewModel.currentCard = card
        if (card != null) {
            binding.textViewCardDetails.apply {
                text = card.getMaskedCardNumber()
                setCompoundDrawablesWithIntrinsicBounds(
                    card.getCardIcon(),
                    0,
                    if (isEnabled) R.drawable.ic_chevron_down_16_px else 0,
                    0
                )
            }
        } else {
            binding.textViewCardDetails.apply {
                text = getString(R.string.single_pay_select_card_title)
                setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_card_success_24_px,
                    0,
                    R.drawable.ic_chevron_down_16_px,
                    0
                )
            }
        }
    }

    private fun handleAfterCardSelectionDialog(card: CreditCard?) {
        if (card?.isAddCardPlaceHolder() == true) {
            // More than three cards means the card limit is reached.
            if (viewModel.cards.value!!.size > 3) {
                viewModel._message.postValue(TextContent(R.string.error_card_limit))
            } else {
                // The under-limit branch of the add-card path. The addCard observer in
                // onViewModelInitialized launches AddCardRecurringActivity.
                ViewModelFactories.installFactory(viewModel._addCard)
            }
        } else {
            updateSelectedCardDisplay(card)
        }
    }

    private fun handlePremisesListUpdate(premisesAccounts: List<EligibleDisplayAccounts.AccountRecurringEligibility>) {
        val result = mutableListOf<CheckBoxSelectionItem>()
        // Builds checked items only for selected accounts that are still in the new list. Example:
        // selected {A, C} with a list of A and B gives one checked item for A, so A's text is
        // shown. C has no item, so getCheckedAccountsCount leaves it in selectedPremises.
        viewModel.selectedPremises.forEach { accountNumber ->
            premisesAccounts.firstOrNull { it.accountNumber == accountNumber }
                ?.let {
                    result.add(
                        CheckBoxSelectionItem(
                            it.addressAndUtilities,
                            true,
                            false,
                            it.accountNumber,
                            viewModel.getRecurringSetupMessage(it.eligibility)
                        )
                    )
                }
        }
        updateSelectedPremisesDisplay(result)
    }

    /**
     * Besides counting, this syncs viewModel.selectedPremises: each checked item's label is added
     * and each unchecked one removed. Accounts with no item in the list are left as they are.
     */
    private fun getCheckedAccountsCount(items: List<CheckBoxSelectionItem>): Int {
        var checkedCount = 0
        items.forEach {
            if (it.isChecked) {
                viewModel.selectedPremises.add(it.label)
                checkedCount += 1
            } else {
                // Unchecked items are removed only when they are present.
                if (viewModel.selectedPremises.contains(it.label)) {
                    viewModel.selectedPremises.remove(it.label)
                }
            }
        }
        return checkedCount
    }

    private fun updateSelectedPremisesDisplay(items: List<CheckBoxSelectionItem>) {
        // Counting also syncs selectedPremises before the text is chosen, so onFieldValidated and
        // the confirmation dialog see the same selection as the field.
        when (val checkedCount = getCheckedAccountsCount(items)) {
            0 -> {
                binding.textViewSelectPremises.apply {
                    hint = getString(R.string.manage_dw_hint_select_premises)
                    // Text is cleared only when it is non-empty, which avoids an extra change
                    // callback to the attached text watcher.
                    if (text.isNotEmpty()) {
                        text = ""
                    }
                }
            }
            1 -> {
                // With exactly one checked item, its own text is shown in place of a count.
                items.find { it.isChecked }?.let {
                    binding.textViewSelectPremises.text = it.text
                }
            }
            else -> {
                // Two or more checked items show a formatted count, for example 3 gives the
                // multiple-premises string with 3.
                binding.textViewSelectPremises.text = getString(R.string.multiple_premises_selected_text, checkedCount)
            }
        }
    }

    private fun showLinkAccountScreen() {
        // Opens the link-accounts route through the hosting activity. Nothing happens if the
        // fragment is detached.
        baseActivity?.navigateTo(
            Label(
                ScreenRoutes.LINK_ACCOUNTS_ACTIVITY,
                BundleData(8, 0, false, false, 0, -1, -1, -1, -1, null, null, null, null)
            )
        )
    }
}
