/*
 * Confirms an EV charging session for one charger, lets the user choose a payment card and an
 * optional voucher, and then starts charging. newInstance packs a ChargerInfo into the arguments.
 * onViewCreated reads it back and passes it to setDetails, which builds the UI model, stores the
 * charger in chargerInfo and decides whether cards and vouchers need loading. The observers
 * registered in onViewModelInitialized then fill in cards, voucher visibility and dialogs as the
 * view model publishes them. A chosen voucher comes back as a fragment result and is kept in
 * viewModel.selectedFee. The start button may go through a deposit dialog before
 * StartChargingAction runs.
 */
package sg.com.brilalor.spservices.fragment.ev

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.binding.BindingAdapters
import app.ev.coroutines.TaltaniaVouchersFetcher
import app.ev.coroutines.StartChargingAction
import app.checkout.CheckoutCardModel
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.EvChargingBaseBinding
import app.dialog.ChargingRateInfoDialog
import app.event.EventObserver
import app.selrero.SelreRoInfoUiModel
import app.selrero.EvRewardUiModel
import app.selrero.IdleFeeUiModel
import app.selrero.PricingTier
import app.selrero.UserQuotaUiModel
import app.ev.model.ChargerInfo
import app.model.Label
import app.analytics.ScreenRoutes
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.AddCardFragment
import sg.com.brilalor.spservices.fragment.GenericMaintenanceFragment
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.ev.ConfirmChargeViewModelV3
import sg.com.brilalor.spservices.widget.Priority
import app.ui.CheckBoxDialog
import app.util.DateTextUtils
import app.util.ViewUtils.setOnClick
import app.util.ViewUtils.setVisible

@AndroidEntryPoint
class ConfirmChargeFragmentV3: Hilt_ConfirmChargeFragmentV3<EvChargingBaseBinding>() {

    override val containerLayoutId = R.layout.fragment_confirm_charge_v3
    /**
     * Scoped to this fragment; it holds the selected card, the selected voucher (selectedFee) and
     * the live data observed in onViewModelInitialized.
     */
    override val viewModel by viewModels<ConfirmChargeViewModelV3>()

    override fun doBindings() {
        super.doBindings()
        // A result posted under this key replaces the current voucher with the bundle's
        // parcelable. If that key is missing from the bundle, getParcelable returns null and the
        // selection is cleared. The applied label is refreshed after each result.
        setFragmentResultListener(EXTRA_SELECTED_VOUCHER_RESULT) { requestKey, bundle ->
            if (requestKey == EXTRA_SELECTED_VOUCHER_RESULT) {
                viewModel.selectedFee = bundle.getParcelable("arg_selected_ev_voucher")
                updateSelectedVoucher()
            }
        }
        // The host activity gets a blank title and the primary toolbar tint while this screen is
        // shown.
        baseActivity?.let { activity ->
            activity.title = ""
            activity.setPrimaryToolbarTint()
        }
        // Adding a card goes through the access-control check in navigateToAddCard, a tapped card
        // is stored by the view model, and the update-app link routes to the manage payment
        // screen.
        binding.checkoutCards.run {
            onAddCardClicked = {
                navigateToAddCard()
            }
            onCardSelected = { model ->
                viewModel.selectCard(model)
            }
            onUpdateAppClicked = {
                viewModel.navigate(Label(ScreenRoutes.MANAGE_PAYMENT_ACTIVITY))
            }
        }
        // When isEvaEnabled is true, both fee info icons open the combined bottom sheet. Otherwise
        // they fall back to the single charging-rate dialog, while the generic info icon always
        // opens the bottom sheet.
        binding.chargerInfoView.run {
            onChargingFeeInfoClicked = {
                if (viewModel.isEvaEnabled()) this@ConfirmChargeFragmentV3.onAnyInfoClicked() else onRateInfoClicked()
            }
            onExcessFeeInfoClicked = {
                if (viewModel.isEvaEnabled()) this@ConfirmChargeFragmentV3.onAnyInfoClicked() else onRateInfoClicked()
            }
            onAnyInfoClicked = { this@ConfirmChargeFragmentV3.onAnyInfoClicked() }
        }
        binding.ctaButton.setOnClick { onStartChargingClicked() }
        // The voucher picker opens only once feeTiersLive holds a list. The list is copied into an
        // ArrayList for newInstance, and the current selection is passed so the picker can show
        // it.
        binding.voucherView.setOnClick {
            viewModel.trackClickEvent("EV Start Charging", "Voucher Button")
            viewModel.feeTiersLive.value?.let { feeList ->
                navigateTo(EvSelectVoucherFragment.newInstance(ArrayList(feeList),viewModel.selectedFee))
            }
        }
        // Syncs the applied label with any selectedFee the view model already holds, for example
        // after the view is recreated.
        updateSelectedVoucher()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing the menu first leaves help as the only action this screen contributes.
        menu.clear()
        inflater.inflate(R.menu.help_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Tracks the tap and opens the FAQ page whose URL comes from the app config key.
            R.id.action_help -> {
                viewModel.trackClickEvent("EV Start Charging", "Help Button")
                viewModel.navigateToWebView(
                    viewModel.appConfigManager.getConfig().getString("urls_faq_eva_how_to_charge"),
                    titleId = 2131891588
                )
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This call is needed for onCreateOptionsMenu and onOptionsItemSelected to be called.
        setHasOptionsMenu(true)
        // Without a ChargerInfo argument there is nothing to confirm, so the host activity is
        // finished. setDetails is the only place chargerInfo is assigned, so every click handler
        // depends on this step.
        arguments?.getParcelable<ChargerInfo>(EXTRA_CHARGER_INFO)?.let { info ->
            setDetails(info)
        } ?: baseActivity?.finish() // close this if no extra and cant setdetails()
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // Session state pushed later replaces the model that setDetails first bound to the same
        // view.
        viewModel.chargeSessionStateLive.observe(viewLifecycleOwner) { info ->
            binding.chargerInfoView.setData(info)
        }
        viewModel.cardsLiveData.observe(viewLifecycleOwner) { cards ->
            onCardsFetched(cards)
        }
        viewModel.scamAlertState.observe(viewLifecycleOwner, EventObserver { it ->
                val (title, message) = it
                val primary = getString(R.string.ok)
                showDialog(title, message, positiveText = primary)
            })
        // The voucher group is shown only when there is at least one fee tier and isFeatureActive
        // is true; an empty list hides it.
        viewModel.feeTiersLive.observe(viewLifecycleOwner) { filteredFees ->
            binding.voucherGroup.isVisible = filteredFees.isNotEmpty() && viewModel.isFeatureActive()
        }
        // Each charge result event is handled as a rejected voucher: the selection is cleared, the
        // applied label is hidden and an explanatory dialog is shown.
        viewModel.chargeResultLive.observe(viewLifecycleOwner, EventObserver {
            viewModel.selectedFee = null
            updateSelectedVoucher()
            val title = getString(R.string.invalid_voucher)
            val message = getString(R.string.invalid_voucher_popup_desc)
            val primary = getString(R.string.ok)
            showDialog(title = title, message = message, positiveText = primary)
        })
    }

    /**
     * The screen-view event carries the user type and user id as extra values.
     */
    override fun screenViewTrackData(): TrackData {
        return TrackScreenViewHelper.screenViewBuilder("EV Start Charging Screen", "Electric Vehicle")
            .setExtraValues("eva_user", viewModel.getUserType())
            .setExtraValues("eva_subscription", viewModel.getUserId())
            .build()
    }

    /**
     * Returns the inherited creation extras unchanged.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    /**
     * Card adding is gated by access control. When it is disabled, the maintenance screen gets the
     * title and message from getMaintenance, and either may be null.
     */
    private fun navigateToAddCard() {
        if (viewModel.accessControl.isEnabled()) {
            navigateTo(AddCardFragment.newInstance())
        } else {
            val maintenanceInfo = viewModel.accessControl.getMaintenance()
            navigateTo(GenericMaintenanceFragment.newInstance(
                titleText = maintenanceInfo?.title,
                messageText = maintenanceInfo?.message))
        }
    }

    /**
     * Set only by setDetails and read by the start-charging and info handlers; it stays null until
     * setDetails runs.
     */
    private var chargerInfo: ChargerInfo? = null

    private fun setDetails(info: ChargerInfo) {
        chargerInfo = info
        binding.chargerInfoView.setData(info.run {
            // The power text joins powerType and maxPower with a space, so AC and 22 become "AC
            // 22".
            SelreRoInfoUiModel(driverType, info.location, "$powerType $maxPower", authAmount = authAmount).apply {
                // A reward is shown only for the unit "LEAF". Its text is the reward description
                // when that toggle is on; otherwise it is the template filled with step, or with
                // an empty string when step is null.
                info.reward?.let {
                    if (it.unit == "LEAF") {
                        val value = it.value ?: ""
                        val msg: String = if (viewModel.evServiceHolder.featureToggleManager.isRewardDescriptionEnabled()) {
                            it.description
                        } else {
                            viewModel.evServiceHolder.stringProvider.getStringFormatted(
                                R.string.factor_reward_template,
                                (it.step ?: "").toString()
                            )
                        }
                        reward = EvRewardUiModel(value.toString(), msg)
                    }
                }
                // Idle fee details appear only with the EvaV2 toggle, and any null field is shown
                // as an empty string.
                if (viewModel.evServiceHolder.featureToggleManager.isEvaV2Enabled()) {
                    info.idleFee?.let {
                        idleFee = IdleFeeUiModel(
                            it.maxFee ?: "",
                            it.rateValue ?: "",
                            it.rateStepUnit ?: "",
                            it.gracePeriodValue ?: "",
                            it.gracePeriodUnit ?: ""
                        )
                    }
                }

                // The pricing tier picks the fields to fill. FREE sets none. PUBLIC sets the
                // tariff as the charging rate. DISCOUNTED sets the discounted price as the rate
                // and keeps the tariff alongside it. FLEET sets a sponsorship message. SUBSCRIBER
                // sets the quota.
                when (driverType) {
                    PricingTier.FREE -> {
                    }
                    PricingTier.PUBLIC -> {
                        chargingRate = info.tariffPrice
                    }
                    PricingTier.DISCOUNTED -> {
                        chargingRate = info.discountedPrice
                        tariffRate = info.tariffPrice
                    }
                    PricingTier.FLEET -> {
                        // A missing fleetInfo counts as unsponsored, so the non-null assertion
                        // below is reached only when fleetInfo exists.
                        val isSponsored = info.fleetInfo?.isSponsored ?: false
                        fleetMessage = if (isSponsored) {
                            viewModel.evServiceHolder.stringProvider.getStringFormatted(R.string.ev_fleet_sponsored, info.fleetInfo!!.name)
                        } else {
                            viewModel.evServiceHolder.stringProvider.getString(R.string.ev_fleet_unsponsored)
                        }
                        // With EvaV2 on, an unsponsored fleet driver is shown a charging rate of
                        // "0".
                        if (viewModel.evServiceHolder.featureToggleManager.isEvaV2Enabled() && !isSponsored)
                            chargingRate = "0"
                    }
                    PricingTier.SUBSCRIBER -> {
                        info.userQuotaInfo?.let { quotaInfo ->
                            userQuota = UserQuotaUiModel(
                                quotaInfo.available,
                                quotaInfo.total,
                                quotaInfo.excessRate,
                                quotaInfo.quotaUnit,
                                quotaInfo.excessFeeRule,
                                quotaInfo.planName
                            )
                        }
                    }
                }
            }
        })
        // Payment is needed unless the tier is FREE and the idle fee is not paid by the driver.
        // For example, FREE with paidByDriver true still loads cards. In that case the button
        // stays disabled until onCardsFetched finds a selected card; otherwise it is enabled at
        // once.
        if (info.driverType != PricingTier.FREE || info.idleFee?.paidByDriver == true) {
            viewModel.showAnnouncement("infinity_ev_checkout_announcement")
            viewModel.refreshCards("EVA")
            BindingAdapters.setEnabledState(binding.ctaButton, false)
        } else {
            BindingAdapters.setEnabledState(binding.ctaButton, true)
        }

        // Vouchers are fetched off the main thread only for paid tiers while the feature is
        // active; the results arrive through feeTiersLive.
        if (info.driverType != PricingTier.FREE && viewModel.isFeatureActive()) {
            viewModel.onIO { TaltaniaVouchersFetcher(viewModel).fetch() }
        }
    }

    /**
     * Cards are marked unavailable when isFeatureEnabled is false.
     */
    private fun onCardsFetched(result: List<CheckoutCardModel>) {
        binding.checkoutCards.updateCards(
            cards = result,
            isUnavailable = !viewModel.isFeatureEnabled()
        )
        binding.checkoutCardsGroup.setVisible(true)
        // The add-card footer shows while fewer than three cards exist: with 2 cards it shows,
        // with 3 it hides.
        binding.checkoutCardsFooter.isVisible = result.size < 3
        // Starting is allowed only when the view model has a non-blank selectedCardId.
        BindingAdapters.setEnabledState(binding.ctaButton, !viewModel.selectedCardId.isNullOrBlank())
    }

    private fun onStartChargingClicked() {
        viewModel.trackClickEvent("EV Start Charging", "Start Charging Button")

        // The deposit dialog is skipped when the charger has no authAmount, or when the current
        // user's id is one of the comma-separated allowedUserIds. For example, "a,b" with user "b"
        // starts charging directly.
        if (chargerInfo?.authAmount.isNullOrBlank() || viewModel.userRepository.allowedUserIds.split(",").any { it == viewModel.userRepository.userLiveData.value?.id }) {
            startCharging()
        } else {
            showCardAuthorizationDialog()
        }
    }

    private fun showCardAuthorizationDialog() {
        // Nothing is shown when the fragment is not attached to a base activity.
        baseActivity?.let { activity ->
            viewModel.trackScreenView(TrackScreenViewHelper.screenViewBuilder("EV Start Charging Deposit Required Popup Screen", "Electric Vehicle")
                .setExtraValues("eva_user", viewModel.getUserType())
                .setExtraValues("eva_subscription", viewModel.getUserId())
                .build())
            // Mirrors the checkbox and is read by both button handlers, which pick their analytics
            // label from it.
            var checked = false
            val builder = CheckBoxDialog.Builder(activity, Priority.MEDIUM_PRIORITY)
            builder.setTitle2(getString(R.string.auth_capture_dialog_title))
            builder.setMessage(getString(R.string.ev_charging_info_authorize_desc, chargerInfo?.authAmount ?: ""))
            builder.setNegativeButton(getString(R.string.cancel)) {
                viewModel.trackClickEvent(
                    "EV Start Charging Deposit Required Popup",
                    if (checked) "Cancel - Do not remind me again Button" else "Cancel Button"
                )
            }
            builder.setPositiveButton(getString(R.string.button_continue)) {
                viewModel.trackClickEvent(
                    "EV Start Charging Deposit Required Popup",
                    if (checked) "Continue - Do not remind me again Button" else "Continue Button"
                )
                // Only Continue stores the do-not-remind choice; Cancel just records the click.
                if (checked) viewModel.userRepository.skipDepositPopup()
                startCharging()
            }
            builder.setCheckBox(getString(R.string.do_not_remind)) { _, isChecked -> checked = isChecked }
            val dialog = builder.build()
            // The dialog is registered with the activity's dialog tracker before it is shown.
            activity.dialogTracker.add(dialog)
            dialog.show()
        }
    }

    /**
     * RESULT_OK is set on the host activity before StartChargingAction runs on the main
     * dispatcher. If chargerInfo is null, a generic error dialog is shown instead.
     */
    private fun startCharging() {
        chargerInfo?.let {
            activity?.setResult(Activity.RESULT_OK)
            viewModel.onMain { StartChargingAction(viewModel, it).start() }
        } ?: showDefaultErrorDialog(getString(R.string.generic_error))
    }

    /**
     * The rate button is built from the subscriber excess fee rule, which is null for other tiers
     * or when quota info is missing. The dialog's link opens in a web view.
     */
    private fun onRateInfoClicked() {
        viewModel.trackClickEvent(CHARGING_INFO, INFO_ICON)

        getContextForDialog { context ->
                val excessFeeRule = chargerInfo?.userQuotaInfo?.excessFeeRule
                val chargingFeeButton = viewModel.buildChargingRateButton(excessFeeRule)
                ChargingRateInfoDialog(context, chargingFeeButton) {
                    viewModel.navigateToWebView(chargingFeeButton.link.orEmpty(), titleId = 2131891588)
                }.show()
                viewModel.trackClickEvent("EV Start Charging", chargingFeeButton.eventLabel)
            }
    }

    private fun onAnyInfoClicked() {
        viewModel.trackClickEvent(CHARGING_INFO, INFO_ICON)
        // Returns silently if the fragment is detached, before any text is built.
        val baseActivity = activity ?: return
        val idleFeeText: String? = chargerInfo?.run {
            idleFee?.let {
                // The applicable period bounds are reformatted from the pattern
                // yyyy-MM-dd'T'HH:mm:ss'Z' to the 12-hour h:mm a form used in the message.
                val startTime = DateTextUtils.reformatUtcString(
                    it.applicablePeriodStartTime,
                    "yyyy-MM-dd'T'HH:mm:ss'Z'",
                    "h:mm a"
                )
                val endTime = DateTextUtils.reformatUtcString(
                    it.applicablePeriodEndTime,
                    "yyyy-MM-dd'T'HH:mm:ss'Z'",
                    "h:mm a"
                )
                with(viewModel.evServiceHolder.stringProvider) {
                    getStringFormatted(
                        R.string.idle_fee_message,
                        idleFee?.gracePeriodValue ?: "",
                        idleFee?.gracePeriodUnit ?: "",
                        idleFee?.rateValue ?: "",
                        idleFee?.rateStepUnit ?: "",
                        idleFee?.maxFee ?: "",
                        startTime,
                        endTime
                    )
                }
            }
        }

        // PUBLIC and DISCOUNTED show the charging details text. FLEET shows it only when
        // unsponsored. SUBSCRIBER shows the excess fee with its rate. FREE, or a null chargerInfo,
        // shows neither.
        val chargingFeeText: String?
        val excessFeeText: String?
        when (chargerInfo?.driverType) {
            PricingTier.PUBLIC,
            PricingTier.DISCOUNTED -> {
                chargingFeeText = viewModel.evServiceHolder.stringProvider.getString(R.string.charging_details_body)
                excessFeeText = null
            }
            PricingTier.FLEET -> {
                chargingFeeText = if (chargerInfo?.fleetInfo?.isSponsored == true) {
                    null
                } else {
                    viewModel.evServiceHolder.stringProvider.getString(R.string.charging_details_body)
                }
                excessFeeText = null
            }
            PricingTier.SUBSCRIBER -> {
                chargingFeeText = null
                excessFeeText = viewModel.evServiceHolder.stringProvider.getStringFormatted(
                    R.string.excess_fee_message,
                    chargerInfo?.userQuotaInfo?.excessRate ?: ""
                )
            }
            else -> {
                chargingFeeText = null
                excessFeeText = null
            }
        }

        ConfirmChargeInfoBottomSheetFragment.newInstance(
            idleFeeDescription = idleFeeText,
            chargingRateDescription = chargingFeeText,
            insufficientCreditsDescription = excessFeeText
        ).show(baseActivity.supportFragmentManager, "ConfirmChargeInfoBottomSheetFragment")

        // The analytics label comes from the same rate-button builder used by the single dialog,
        // so both info paths report the same event label.
        val excessFeeRule = chargerInfo?.userQuotaInfo?.excessFeeRule
        val chargingFeeButton = viewModel.buildChargingRateButton(excessFeeRule)
        viewModel.trackClickEvent("EV Start Charging", chargingFeeButton.eventLabel)
    }

    private fun updateSelectedVoucher() {
        // The label shows only when the loaded fee tiers contain the selected voucher; before any
        // tiers load it stays hidden.
        binding.tvApplied.isVisible = viewModel.feeTiersLive.value?.contains(viewModel.selectedFee) ?: false
    }

    companion object {
        const val TAG = "ConfirmChargeFragmentV3"
        /**
         * The same key must be used by newInstance to store the ChargerInfo and by onViewCreated
         * to read it back.
         */
        private const val EXTRA_CHARGER_INFO = "sg.com.brilalor.spservices.Validate"
        fun newInstance(model: ChargerInfo) = ConfirmChargeFragmentV3().apply {
            arguments = Bundle().apply {
                putParcelable(EXTRA_CHARGER_INFO, model)
            }
        }

        /**
         * Public so that a result can be posted under the same key the listener in doBindings
         * waits for.
         */
        const val EXTRA_SELECTED_VOUCHER_RESULT = "arg_extra_selected_voucher_result"
        private const val CHARGING_INFO: String = "Charging Info"
        private const val INFO_ICON: String = "Info Icon"
    }
}
