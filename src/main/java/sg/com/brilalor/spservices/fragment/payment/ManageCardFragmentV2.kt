/*
 * Shows one saved payment card and lets the user make it the default card, remove it, or start
 * setting up recurring payments with it. The card comes in as a parcelable argument in onCreate
 * and is drawn by setCreditCardInfo during doBindings. Its external id is passed to the view
 * model's init in onStart. When the view model reports it is initialized, onViewModelInitialized
 * subscribes to its events: these redraw the card, leave after deletion, show errors and open a
 * linked premise or EV screen. Removing a card takes two steps: the remove button picks a warning
 * and opens a confirmation screen, and the result, heard in onCreate, calls removeCard.
 */
package sg.com.brilalor.spservices.fragment.payment

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ManageCardBinding
import dialog.DialogConfig
import app.event.EventObserver
import app.util.ViewUtils.setOnClick
import app.util.ViewUtils.setVisible
import extensions.listenFragmentResult
import java.util.Locale
import app.logging.LogDispatcher
import app.logging.LogLevel
import app.model.BundleData
import app.model.Label
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.ActivityTransition
import sg.com.brilalor.spservices.domain.model.payment.ServiceFilter
import sg.com.brilalor.spservices.fragment.GenericMaintenanceFragment
import sg.com.brilalor.spservices.fragment.PremiseRecurringPaymentFragment
import sg.com.brilalor.spservices.fragment.SetupRecurringPayFragment
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.fragment.ev.EvActiveSubscriptionFragment
import sg.com.brilalor.spservices.model.payment.CreditCard
import sg.com.brilalor.spservices.model.payment.RecurringPremise
import sg.com.brilalor.spservices.model.payment.RecurringSetupEligibility
import sg.com.brilalor.spservices.model.payment.getCardIcon
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.uistate.payment.RecurringAddNewAccountErrorType
import sg.com.brilalor.spservices.viewmodel.payment.ManageCardViewModel
import sg.com.brilalor.spservices.widget.Priority
import app.analytics.ScreenRoutes
import util.StringEventObserver

@AndroidEntryPoint
class ManageCardFragmentV2 : Hilt_ManageCardFragmentV2<ManageCardBinding>() {
    override val containerLayoutId = R.layout.fragment_manage_card_v2
    override val viewModel: ManageCardViewModel by viewModels()
    /**
     * Set only in onCreate from the arguments, and later changed in place when the card becomes
     * the default. Reading it when the argument was missing throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cardDetails: CreditCard

    /**
     * Gates run in a fixed order and stop at the first hit: actions disabled (silent return),
     * recurring payment unsupported (soft update screen), maintenance (maintenance screen), then
     * eligibility. Both the recurring card view and an ONBOARD card event reach setup through
     * here.
     */
    private fun checkAndGoToSetupRecurring() {
        if (viewModel.isActionDisabled()) return
        if (viewModel.featureToggleManager.isRecurringPaymentSupported().not()) {
            navigateSoftUpdate()
            return
        }
        if (viewModel.hasMaintenanceStatus()) {
            navigateTo(GenericMaintenanceFragment.newInstance())
            return
        }
        // Users without uportal scope may always proceed to the setup screen
        val allowNavigation = if (viewModel.hasUportalScope()) {
            if (viewModel.featureToggleManager.isRecurringEligibilityCheckEnabled()) {
                val options = viewModel.cardOptions
                options?.isEmpty() == true ||
                    options?.any { it.eligibility == RecurringSetupEligibility.ELIGIBLE } == true
            } else {
                viewModel.recurringAccounts.isNotEmpty()
            }
        } else {
            true
        }
        // A blocked user gets a dialog; showIneligibleDialog picks which reason it shows.
        if (allowNavigation) {
            navigateTo(SetupRecurringPayFragment.newInstance(cardDetails), null)
        } else {
            showIneligibleDialog()
        }
    }

    /**
     * Opens the soft update screen with the banner and feature name for recurring payment. It does
     * nothing when baseActivity is null.
     */
    private fun navigateSoftUpdate() {
        val arguments = hashMapOf(
            "arg_banner" to R.drawable.banner_payment_update,
            "arg_feature_name" to R.string.payment_recurring_feature
        )
        baseActivity?.let { activity ->
            val bundleData = BundleData(0, 0, false, false, 0, -1, -1, -1, -1, null, null, arguments, null)
            val soft = Label(ScreenRoutes.SOFT_UPDATE_ACTIVITY, bundleData)
            activity.navigateTo(soft)
        }
    }

    override fun doBindings() {
        setTitle(R.string.title_manage_card)
        super.doBindings()
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called, and the FAQ
        // item would not appear.
        setHasOptionsMenu(true)
        setCreditCardInfo()
        binding.buttonRemove.setOnClick {
            // The remove checks run in order. Any option with a pending recurring setup blocks
            // removal first, before the arrangement check or any warning text is built.
            val hasRecurringModal = viewModel.cardOptions?.any { card ->
                card.eligibility == RecurringSetupEligibility.NOT_ELIGIBLE_PENDING_RECURRING
            } == true
            if (hasRecurringModal) {
                showHasPendingRecurringWarningDialog()
                return@setOnClick
            }
            // Blocks only when the toggle is on and toggleState explicitly says removal is not
            // allowed. A null toggleState value does not block, because null == false is false.
            val isDisabled = viewModel.featureToggleManager.isExistingArrangementCheckEnabled() &&
                viewModel.toggleState.value?.allowToRemove == false
            if (isDisabled) {
                showHasExitingArrangementWarningDialog()
                return@setOnClick
            }
            val resources = viewModel.resourceProvider
            val services = viewModel.cardItems.value ?: emptyList()
            // The first matching branch wins. With services [EV] and Eva enabled, the message is
            // the "unavailable" text. With Eva disabled, the same list falls through to the branch
            // that lists the EV name. Empty services with Eva disabled fall to the plain confirm
            // message.
            val warningMessage = when {
                services.isEmpty() && viewModel.featureToggleManager.isEvaEnabled() ->
                    resources.getString(R.string.remove_card_warning_unavailable)
                services.any { it.cardButton.type == ServiceFilter.UTILITIES_MAINTENANCE } ->
                    resources.getString(R.string.remove_card_warning_unavailable)
                services.any { it.cardButton.type == ServiceFilter.EV } && viewModel.featureToggleManager.isEvaEnabled() ->
                    resources.getString(R.string.remove_card_warning_unavailable)
                services.any {
                    it.cardButton.type == ServiceFilter.UTILITIES || it.cardButton.type == ServiceFilter.EV
                } -> {
                    // Lists every linked utilities premise and EV service that uses this card
                    val builder = StringBuilder("")
                    // A UTILITIES entry adds a line only when its data is a RecurringPremise with
                    // a non-blank account number. An EV entry adds one only when its data is a
                    // non-blank String. UTILITIES_MAINTENANCE never gets here, because the branch
                    // above catches it. If every entry is skipped, the warning is formatted with
                    // an empty list.
                    for (service in services) {
                        when (service.cardButton.type) {
                            ServiceFilter.UTILITIES -> {
                                val premise = service.cardButton.data as? RecurringPremise
                                val line = if (premise != null && !premise.accountNumber.isBlank()) {
                                    resources.getStringFormatted(
                                        R.string.recurring_payment_item,
                                        "${premise.fullAddress} (${premise.utilitiesType})"
                                    )
                                } else {
                                    null
                                }
                                line?.let { builder.append(it) }
                            }
                            ServiceFilter.EV -> {
                                val name = service.cardButton.data as? String
                                val line = if (!name.isNullOrBlank()) {
                                    resources.getStringFormatted(
                                        R.string.recurring_payment_item,
                                        "$name (${resources.getString(R.string.ev)})"
                                    )
                                } else {
                                    null
                                }
                                line?.let { builder.append(it) }
                            }
                            else -> {}
                        }
                    }
                    resources.getStringFormatted(R.string.remove_card_warning_services, builder.toString())
                }
                else -> resources.getString(R.string.confirm_remove_card_message)
            }
            // The confirmation screen answers through the fragment result listener registered in
            // onCreate; removal happens only there.
            navigateTo(ConfirmRemoveCardFragment.newInstance(warningMessage))
        }
        // Success comes back as a navigation event, which marks the local card as default and
        // redraws it.
        binding.buttonSetAsDefault.setOnClick { viewModel.setDefaultCard(cardDetails) }
        binding.cardViewRecurringPayment.setOnClick { checkAndGoToSetupRecurring() }
        // Sets the starting state from the current maintenanceStatus; maintenanceMessageEvent
        // updates it later.
        binding.textViewMaintenance.setVisible(viewModel.maintenanceStatus.isNullOrEmpty().not())
    }

    override val scrollingView: ViewGroup get() = binding.scrollView

    /**
     * Runs at binding time and again after the card becomes the default. The default label and the
     * set-as-default button are always shown opposite to each other.
     */
    private fun setCreditCardInfo() {
        binding.imageView.setImageResource(cardDetails.getCardIcon())
        binding.textViewDefault.setVisible(cardDetails.isDefaultCard)
        binding.buttonSetAsDefault.setVisible(cardDetails.isDefaultCard.not())
        binding.textExpiry.text = String.format(
            Locale.getDefault(),
            getString(R.string.obfuscated_credit_card_number),
            cardDetails.obfuscatedCardNumber
        )
        binding.textCardHolder.text = String.format(
            Locale.getDefault(),
            getString(R.string.obfuscated_recurring_card),
            cardDetails.obfuscatedCardNumber
        )
        binding.textLabelThree.text = getString(
            R.string.recurring_payment_linked_card,
            cardDetails.obfuscatedCardNumber
        )
        // Each %s inserts the value's string form without padding, so month 7 and year 27 give
        // "7/27".
        binding.textLabelTwo.text = String.format(
            Locale.getDefault(),
            EXPIRY_STRING_FORMAT,
            cardDetails.expiryMonth,
            cardDetails.expiryYear
        )
    }

    /**
     * Has only an OK button, so the remove flow simply stops after the warning.
     */
    private fun showHasExitingArrangementWarningDialog() {
        baseActivity?.showListDialog(
            config = DialogConfig(
                iconRes = R.drawable.warning_240_px,
                title = getString(R.string.warning),
                message = getString(R.string.remove_card_warning_message),
                negativeButtonText = getString(R.string.ok),
            )
        )
    }

    private fun showHasPendingRecurringWarningDialog() {
        baseActivity?.showListDialog(
            config = DialogConfig(
                iconRes = R.drawable.warning_240_px,
                title = getString(R.string.pending_recurring_setup_title),
                message = getString(R.string.pending_recurring_setup_message),
                negativeButtonText = getString(R.string.ok),
            )
        )
    }

    /**
     * Pending eGIRO outranks pending recurring, which outranks plain ineligibility. If the options
     * hold both pending states, the eGIRO dialog is shown. With the eligibility toggle off, the
     * result is always NOT_ELIGIBLE.
     */
    private fun showIneligibleDialog() {
        val errorType = if (viewModel.featureToggleManager.isRecurringEligibilityCheckEnabled()) {
            when {
                viewModel.cardOptions?.any {
                    it.eligibility == RecurringSetupEligibility.NOT_ELIGIBLE_PENDING_EGIRO
                } == true -> RecurringAddNewAccountErrorType.PENDING_EGIRO
                viewModel.cardOptions?.any {
                    it.eligibility == RecurringSetupEligibility.NOT_ELIGIBLE_PENDING_RECURRING
                } == true -> RecurringAddNewAccountErrorType.PENDING_RECURRING
                else -> RecurringAddNewAccountErrorType.NOT_ELIGIBLE
            }
        } else {
            RecurringAddNewAccountErrorType.NOT_ELIGIBLE
        }
        when (errorType) {
            RecurringAddNewAccountErrorType.PENDING_EGIRO -> {
                val cta = getString(R.string.ok)
                showDialog(
                    title = getString(R.string.pending_egiro_dialog_title),
                    message = getString(R.string.pending_egiro_dialog_message),
                    negativeText = cta
                )
            }
            RecurringAddNewAccountErrorType.PENDING_RECURRING -> {
                val cta = getString(R.string.ok)
                showDialog(
                    title = getString(R.string.pending_recurring_warning_title),
                    message = getString(R.string.pending_recurring_warning_message),
                    negativeText = cta
                )
            }
            RecurringAddNewAccountErrorType.NOT_ELIGIBLE -> {
                val cta = getString(R.string.ok)
                showDialog(
                    title = getString(R.string.recurring_payment),
                    message = getString(R.string.recurring_payment_all_owned_premises),
                    negativeText = cta
                )
            }
            else -> showDefaultErrorDialog(getString(R.string.generic_error))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs when there are no arguments or no card under ARGUMENTS_CARD. The activity is
        // finished and an error is logged. A shared LogDispatcher is created under a class lock if
        // none exists yet. Execution still goes on to register the result listener.
        arguments?.getParcelable<CreditCard>(ARGUMENTS_CARD)?.let {
            cardDetails = it
        } ?: also {
            baseActivity?.finish()
            val message = "Credit card not found"
            val logDispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                if (LogDispatcher.instance == null) {
                    LogDispatcher.instance = LogDispatcher()
                }
                LogDispatcher.instance
            }
            logDispatcher?.logDefault(TAG, message, LogLevel.ERROR)
        }
        // The key must match the one the confirmation screen sends. A bundle without
        // args_should_remove reads as false, so the card is kept.
        listenFragmentResult("confirm_remove_card_request_code") { requestKey, bundle ->
            val removeCard = requestKey == "confirm_remove_card_request_code" &&
                bundle.getBoolean("args_should_remove")
            if (removeCard) {
                viewModel.removeCard(cardDetails)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first makes the FAQ item the only entry, whatever was inflated before.
        menu.clear()
        inflater.inflate(R.menu.faq_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_faq -> {
                // The FAQ link is read from remote config under urls_faq_recurring_payment, so it
                // can change without a new build.
                viewModel.navigateToWebView(
                    viewModel.configRepository.remoteConfig().getString("urls_faq_recurring_payment"),
                    titleId = R.string.recurring_payment
                )
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        createFakeToolbarOverlayEffect(R.string.title_manage_card)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back from another screen reloads the data for the same
        // card's external id.
        viewModel.init(cardDetails.cardExternalId)
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so it is dropped with the view and added again
     * on the next init.
     */
    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        binding.textViewUnavailable.setVisible(viewModel.isActionDisabled())
        // Removes maintenanceDialogEvent observers that use this fragment as owner; here
        // maintenance shows only as inline text.
        viewModel.maintenanceDialogEvent.removeObservers(this)
        viewModel.maintenanceMessageEvent
            .observe(viewLifecycleOwner) { message ->
                binding.textViewMaintenance.setVisible(message.isNullOrEmpty().not())
            }
        // Treats any navigation event as a successful set-as-default. The local card is changed
        // and redrawn without fetching it again.
        viewModel.navigation.observe(viewLifecycleOwner, EventObserver {
            cardDetails.isDefaultCard = true
            setCreditCardInfo()
        })
        viewModel.banner.observe(viewLifecycleOwner, StringEventObserver(context) { msg ->
            showDefaultErrorDialog(msg)
        })
        // A delete event leaves the screen, going back to the previous one.
        viewModel.deleteState.observe(viewLifecycleOwner, EventObserver {
            baseActivity?.onBackPressed()
        })
        viewModel.errorMessage.observe(viewLifecycleOwner, StringEventObserver(context) { msg ->
            showDialog(
                title = getString(R.string.error),
                message = msg,
                imageResource = R.drawable.fail_2_240_px,
                secondaryButtonTitle = getString(R.string.ok),
                priority = Priority.HIGH_PRIORITY
            )
        })
        // For UTILITIES and UTILITIES_MAINTENANCE, data must be a RecurringPremise; the hard cast
        // throws otherwise. ONBOARD goes through the same gates as tapping the recurring card, and
        // other types are ignored.
        viewModel.cardDetails.observe(viewLifecycleOwner, EventObserver { it ->
            val animation = ActivityTransition.SLIDE_LEFT_RIGHT
            when (it.type) {
                ServiceFilter.UTILITIES, ServiceFilter.UTILITIES_MAINTENANCE -> {
                    val premise = it.data as RecurringPremise
                    navigateTo(PremiseRecurringPaymentFragment.newInstance(premise), animation)
                }
                ServiceFilter.EV ->
                    navigateTo(EvActiveSubscriptionFragment.newInstance(), animation)
                ServiceFilter.ONBOARD -> checkAndGoToSetupRecurring()
                else -> {}
            }
        })

        // Decides only whether the remove button is enabled. The click handler separately reads
        // allowToRemove from the same value.
        viewModel.toggleState.observe(viewLifecycleOwner) { b ->
            binding.buttonRemove.isEnabled = b.shouldEnable
        }
    }

    /**
     * Reports this screen as "Manage Card Screen" in the "Profile" section.
     */
    override fun screenViewTrackData(): TrackData =
        TrackScreenViewHelper.buildScreenView("Manage Card Screen", "Profile")

    @Suppress("CompanionObjectInExtension")
    companion object {
        @Suppress("ScopeFunctionInFactoryMethod")
        fun newInstance(creditCard: CreditCard) = ManageCardFragmentV2().apply {
            arguments = Bundle().apply {
                putParcelable(ARGUMENTS_CARD, creditCard)
            }
        }

        private const val ARGUMENTS_CARD = "ARGUMENTS_CARD"
        private const val TAG = "ManageCardFragmentV2"
        private const val EXPIRY_STRING_FORMAT = "%s/%s"
    }
}
