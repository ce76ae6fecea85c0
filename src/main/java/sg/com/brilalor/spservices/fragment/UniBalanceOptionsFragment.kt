/*
 * Shows the user's UNI$ balance and either lets them pick a redemption option or sends them to
 * change the payment method when no option is offered. onResume asks the activity-scoped view
 * model to fetch options for the selected cart item's paying amount, and the observer on
 * uniBalanceOptions then switches the screen between the insufficient-balance state and the
 * selection state. Choosing an option opens a list dialog whose result returns under a
 * fragment-result key, which updates the view model's selected index and the summary text. The CTA
 * button's action follows its current text, which whichever state was shown last has set.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.analytics.ScreenRoutes
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentUniBalanceOptionsBinding
import extensions.listenFragmentResult
import app.model.BundleData
import app.model.Label
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.payment.UniBalanceOptions
import sg.com.brilalor.spservices.viewmodel.CheckoutUndViewModel
import sg.com.brilalor.spservices.widget.Priority
import app.util.formatCentsAsCurrency
import app.util.formatInteger
import app.util.isHttpUrl
import app.util.ViewUtils.makeLinksClickable
import app.util.ViewUtils.setOnClick
import app.util.toSpannedHtml

/**
 * @see [UniRedeemOverviewFragment]
 */
@AndroidEntryPoint
class UniBalanceOptionsFragment :
    BaseViewBindingFragment<FragmentUniBalanceOptionsBinding>() {

    /**
     * Scoped to the host activity, so selectedIndex, selectedPayableIds and the fetched options
     * are shared with other fragments of the same activity, such as the overview pushed by the
     * Next button.
     */
    override val viewModel: CheckoutUndViewModel by activityViewModels()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentUniBalanceOptionsBinding
        get() = { inflater, container, _ ->
            FragmentUniBalanceOptionsBinding.inflate(inflater, container, false)
        }

    /**
     * Resets the selected redemption option before the back navigation is handled.
     *
     * @see [viewModel.selectedIndex]
     */
    override fun onInterceptBackPress(): Boolean {
        // Without this reset, reopening the screen would preselect the earlier choice, because the
        // view model outlives this fragment.
        viewModel.selectIndex(0)
        return super.onInterceptBackPress()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from another screen fetches again. An amount that
        // converts to 0 or less skips the fetch and leaves the last shown state. For example, 1250
        // is sent as "1250".
        viewModel.selectedCartItem?.payingAmount?.takeIf { it.toInt() > 0 }?.toInt()?.let {
            viewModel.fetchUniBalanceOptions(it.toString())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateActionBarStyle(titleRes = R.string.sp_services_uni_dollar)

        binding.textViewInsufficientBalLearnMore.setOnClick {
            val url = viewModel.appConfigManager.remoteConfig()
                .getString("urls_faq_uob_insufficient_balance")
            // An empty or non-http remote-config value makes the tap do nothing, with no tracking.
            if (url?.isHttpUrl() == true && url.isNotEmpty()) {
                viewModel.trackClickEvent(
                    "UOB Redeem UNI\$ - Insufficient UNI\$",
                    "Learn More Button"
                )
                baseActivity?.navigateTo(Label(url))
            }
        }

        binding.buttonCta.setOnClick {
            // The button has two roles, and its text decides which one runs.
            // showInsufficientBalanceDisplay sets the change-payment text and showOptionsSelection
            // sets the next text.
            when (binding.buttonCta.text) {
                getString(R.string.sp_uni_change_payment) -> {
                    viewModel.trackClickEvent(
                        "UOB Redeem UNI\$ - Insufficient UNI\$",
                        "Change Payment Method Button"
                    )
                    // This is the same route and bundle that the primary button of
                    // showCardErrorDialog uses.
                    baseActivity?.navigateTo(
                        Label(
                            ScreenRoutes.PAYMENT_CARD_ACTIVITY,
                            BundleData(8, 0, false, false, 101, -1, -1, -1, -1, null, null, null, null)
                        )
                    )
                }

                getString(R.string.sp_vnb_next) -> {
                    viewModel.trackClickEvent("UOB Redeem UNI\$ - Select UNI\$", "Next Button")
                    navigateTo(UniRedeemOverviewFragment.newInstance())
                }
            }
        }

        binding.textViewSelection.setOnClick {
            val uniOptions: Pair<List<String>, List<String>> = viewModel.selectedPayableIds
            // Taps do nothing while either the display list or the footnote list is empty, so the
            // dialog opens only after the observer has filled both.
            if (uniOptions.first.isNotEmpty() && uniOptions.second.isNotEmpty()) {
                showOptionsSelectionDialog(uniOptions.first, uniOptions.second)
            }
        }

        listenFragmentResult(REQUEST_KEY_UNI_DOLLAR_SELECTION) { requestKey, bundle ->
            if (requestKey == REQUEST_KEY_UNI_DOLLAR_SELECTION) {
                // Bundle.getInt returns 0 when the key is absent, so a result without an index
                // selects the first option.
                val selectionIndex = bundle.getInt("sg.com.brilalor.spservices.selection")
                viewModel.selectIndex(selectionIndex)
                val uniOptions = viewModel.uniBalanceOptions.value
                // The option list's max stands for the available UNI$ in the summary, the same
                // value the observer passes.
                val uniAvailable = uniOptions?.max ?: 0
                updateSelectionDisplay(uniAvailable, uniOptions?.options?.get(selectionIndex))
            }
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        // The banner text comes from remote config as HTML. Links in it are tracked and opened in
        // a web view only when they are http URLs. An empty or missing value leaves the layout's
        // own note text.
        viewModel.appConfigManager.remoteConfig()
            .getString("uob_uni_dollar_config_banner_display")
            ?.takeIf { it.isNotEmpty() }?.let {
                binding.textViewRedemptionNote.text = it.toSpannedHtml()
                binding.textViewRedemptionNote.makeLinksClickable(false) { url, _ ->
                    if (url.isHttpUrl()) {
                        viewModel.trackClickEvent(
                            "UOB Redeem UNI\$ - Select UNI\$",
                            "Learn More Button"
                        )
                        viewModel.navigateToWebView(url, titleId = R.string.sp_title_empty)
                    }
                }
            }

        viewModel.uniBalanceOptions.observe(
            viewLifecycleOwner,
            Observer { options ->
                options.balance?.let {
                    // The currency label becomes visible only together with a non-null balance.
                    binding.textViewBalanceDisplay.text = it.formatInteger()
                    binding.textViewBalanceCurrency.visibility = View.VISIBLE
                }
                // Only an empty, non-null list counts as insufficient balance. A null list takes
                // the selection branch with empty lists, so the selection shows 0 and taps on it
                // are ignored.
                if (options.options?.isEmpty() == true) {
                    showInsufficientBalanceDisplay(options.min)
                } else {
                    // Display texts and footnotes for the selection dialog
                    val uniOptions = Pair(ArrayList<String>(), ArrayList<String>())
                    (options.options ?: emptyList()).forEach { option ->
                        uniOptions.first.add(
                            viewModel.context.getString(R.string.sp_format_uni_dollar_option)
                                .format((option.und ?: 0).formatInteger())
                        )
                        // Each option adds one display line and one footnote at the same index,
                        // which keeps the two lists aligned for the dialog.
                        uniOptions.second.add((option.cents ?: 0).formatCentsAsCurrency())
                    }
                    viewModel.selectedPayableIds = uniOptions
                    showOptionsSelection()
                    // Shows the option selected earlier, or the first option when that selection
                    // is not in the list.
                    val selectedOption = options.options?.getOrNull(viewModel.selectedIndex)
                    if (selectedOption == null) viewModel.selectIndex(0)
                    updateSelectionDisplay(options.max, selectedOption ?: options.options?.firstOrNull())
                }
            }
        )

        viewModel.genericErrorMessage.observe(viewLifecycleOwner, defaultErrorHandler)
        viewModel.uniDollarErrorMessage.observe(
            viewLifecycleOwner, Observer { errorMessage ->
                getContextForDialog { showCardErrorDialog(errorMessage.resolve(it)) }
            }
        )
    }

    /**
     * A null minimum is shown as 0 in the insufficient-balance message.
     */
    private fun showInsufficientBalanceDisplay(minRequired: Int?) {
        binding.groupInsufficientBalance.visibility = View.VISIBLE
        binding.groupOptionsSelection.visibility = View.GONE
        binding.buttonCta.text = getString(R.string.sp_uni_change_payment)
        binding.buttonCta.visibility = View.VISIBLE
        binding.textViewInsufficientBalDesc.text =
            getString(R.string.sp_format_uni_insufficient_balance, minRequired ?: 0)
        binding.textViewRedemptionNote.visibility = View.GONE

        // the balance display wraps its content without margins
        val params = (binding.layoutBalanceDisplay.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = ConstraintLayout.LayoutParams.WRAP_CONTENT
            height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            setMargins(0, 0, 0, 0)
        }
        binding.layoutBalanceDisplay.layoutParams = params

        viewModel.trackScreenView(
            "UOB Redeem UNI\$ Screen - Insufficient UNI\$",
            "Bill and Payment"
        )
    }

    private fun showOptionsSelection() {
        binding.groupInsufficientBalance.visibility = View.GONE
        binding.groupOptionsSelection.visibility = View.VISIBLE
        binding.buttonCta.text = getString(R.string.sp_vnb_next)
        binding.buttonCta.visibility = View.VISIBLE
        // Places the CTA below the selection note. The insufficient-balance state does not call
        // this and keeps the constraints from the layout file.
        realignCtaPosition(binding.textViewSelectionNote.id)

        viewModel.trackScreenView(
            "UOB Redeem UNI\$ Screen - Select UNI\$",
            "Bill and Payment"
        )
    }

    private fun showOptionsSelectionDialog(
        listDisplay: List<String>,
        listFootnote: List<String>
    ) {
        // The dialog opens with the current selectedIndex preselected. It receives the request key
        // so that its result reaches the listener registered in onViewCreated.
        baseActivity?.supportFragmentManager?.let {
            ListSelectionDialogFragment.newInstance(
                viewModel.selectedIndex, "", listDisplay,
                REQUEST_KEY_UNI_DOLLAR_SELECTION, listFootnote
            ).show(it, "")
        }
    }

    private fun updateSelectionDisplay(
        uniAvailable: Int?,
        option: UniBalanceOptions.RedemptionOption?
    ) {
        // For example, an option worth 2500 cents with a max of 3000 builds the summary from
        // formatCentsAsCurrency(2500) and formatInteger(3000). A null option shows 0 for all
        // values.
        val payingDollars = (option?.cents ?: 0).formatCentsAsCurrency()
        val uniDollarToPay = (uniAvailable ?: 0).formatInteger()
        binding.textViewSelection.text = (option?.und ?: 0).formatInteger()
        binding.textViewSelectionNote.text =
            getString(R.string.sp_format_uni_payment_summary, payingDollars, uniDollarToPay)
    }

    /**
     * Anchors the CTA button below the view with the given id.
     */
    private fun realignCtaPosition(@IdRes aboveId: Int) {
        // The cast needs the binding root to be a ConstraintLayout, otherwise it throws
        // ClassCastException.
        val constraintLayout = binding.root as ConstraintLayout
        ConstraintSet().run {
            clone(constraintLayout)
            val buttonCtaId = binding.buttonCta.id
            // Converts DEFAULT_PADDING from dp to pixels and rounds to the nearest pixel. At
            // density 2.0 this gives 14 * 2 + 0.5 = 28.5, which becomes 28, and at 2.625 it gives
            // 37.25, which becomes 37.
            val padding = (requireContext().resources.displayMetrics.density * DEFAULT_PADDING + 0.5f).toInt()
            connect(buttonCtaId, ConstraintSet.TOP, aboveId, ConstraintSet.BOTTOM, padding)
            applyTo(constraintLayout)
        }
    }

    @VisibleForTesting
    internal fun showCardErrorDialog(errorMessage: String?) {
        // A null message is replaced by a single space. The primary button goes to the payment
        // card screen with the same bundle as the change-payment CTA.
        showDialog(
            getString(R.string.sp_payment_card),
            errorMessage ?: " ",
            R.drawable.ic_fail_add_card,
            getString(R.string.back_to_payment),
            primaryButtonListener = {
                baseActivity?.navigateTo(
                    Label(
                        ScreenRoutes.PAYMENT_CARD_ACTIVITY,
                        BundleData(8, 0, false, false, 101, -1, -1, -1, -1, null, null, null, null)
                    )
                )
            },
            priority = Priority.MEDIUM_PRIORITY
        )
    }

    companion object {
        /**
         * Measured in dp and converted to pixels by realignCtaPosition.
         */
        private const val DEFAULT_PADDING = 14f
        /**
         * This key must match both the dialog's request key and the result listener, or selections
         * are never received.
         */
        private const val REQUEST_KEY_UNI_DOLLAR_SELECTION = "uni_dollar_selection"

        fun newInstance(): UniBalanceOptionsFragment {
            return UniBalanceOptionsFragment()
        }
    }
}
