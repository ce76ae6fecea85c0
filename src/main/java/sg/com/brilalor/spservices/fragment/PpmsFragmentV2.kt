/*
 * Shows a prepaid meter screen with the credit balance, the premise address and a child chart
 * fragment, all driven by a PpmsViewModel shared with the host activity. onViewCreated attaches
 * the chart fragment and click handlers, and onViewModelInitialized observes the balance, balance
 * errors and the selected premise. Each non-null premise resets the view model's chart state,
 * reloads the balance and asks the chart fragment to load from an empty date. Swipe-to-refresh
 * repeats the load but keeps the stored chart date. The chart fragment is added under a tag and
 * removed by that same tag when the view is destroyed.
 */
package sg.com.brilalor.spservices.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.ScreenRoutes
import dagger.hilt.android.AndroidEntryPoint
import app.event.EventObserver
import app.util.ViewUtils.setOnClick
import app.util.DateTextUtils
import app.model.Label
import app.payment2.PaymentAvailability
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.ActivityOverlayStyle
import sg.com.brilalor.spservices.activity.MainActivity
import app.databinding.FragmentPpmsV2Binding
import sg.com.brilalor.spservices.domain.model.payment.ServiceType
import sg.com.brilalor.spservices.fragment.ppms.PpmsTopupFragment
import sg.com.brilalor.spservices.fragment.premise.PremiseSelectionTabFragment
import sg.com.brilalor.spservices.model.PpmsCreditBalance
import sg.com.brilalor.spservices.model.charts.ChartCategory
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel
import sg.com.brilalor.spservices.viewmodel.PpmsViewModel
import viewbinding.viewBinding

@AndroidEntryPoint
class PpmsFragmentV2 : Hilt_PpmsFragmentV2(), SwipeRefreshLayout.OnRefreshListener {
    private val binding: FragmentPpmsV2Binding by viewBinding(FragmentPpmsV2Binding::bind)


    /**
     * Scoped to the host activity, so the chart fields and premise selection written here are
     * shared with anything else using the activity-scoped model.
     */
    override val viewModel: PpmsViewModel by activityViewModels()

    override val containerLayoutId: Int = R.layout.fragment_ppms_v2

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override val scrollingView: ViewGroup
        get() = binding.scrollViewParent

    /**
     * Holds the first account of the current premise. It is null until a premise arrives, or when
     * that premise has no accounts, and then the transaction-history link ignores clicks.
     */
    private var currentAccountNumber: String? = null

    /**
     * Assigned in onViewCreated, so onRefresh and the premise observer must not run before that
     * point.
     */
    private lateinit var mChartFragment: PpmsChartFragment

    override fun onDestroyView() {
        // Runs before super so the chart child is removed while this fragment still owns its view.
        // It commits synchronously and allows state loss, because onDestroyView can follow a state
        // save.
        removeAllChildFragments()
        super.onDestroyView()
    }

    /**
     * Handles only the offline case, showing N/A and stopping the spinner. When online it does
     * nothing, and callers still go on to request a load either way.
     */
    private fun checkNetworkConnected() {
        if (!viewModel.isConnected()) {
            showUnavailableCreditBalance()
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Removes the chart child fragment from this screen.
     */
    private fun removeAllChildFragments() {
        // Must match the tag used when the chart fragment is added in onViewCreated.
        val childTags = listOf("PpmsChartFragment")
        val fragments = childFragmentManager.fragments
        if (fragments.isNotEmpty()) {
            val ft = childFragmentManager.beginTransaction()
            for (childFragment in fragments) {
                if (childFragment != null && childTags.contains(childFragment.tag)) {
                    ft.remove(childFragment)
                }
            }
            ft.commitNowAllowingStateLoss()
        }
    }

    private fun showPremiseSelector() {
        baseActivity?.supportFragmentManager?.apply {
            // Both selectors are shown on the activity's fragment manager rather than
            // childFragmentManager, so removeAllChildFragments never touches them. The tab variant
            // is seeded with the current premise id.
            if (viewModel.vmInjectionWrapper.featureToggleManager.isPremiseSelectorTabsEnabled()) {
                PremiseSelectionTabFragment(1, viewModel.premiseLiveData.value?.id, onLinkAccount = {
                    baseActivity?.navigateTo(Label(ScreenRoutes.ADD_PREMISE_ACTIVITY))
                }, onHowGetInvites = {
                    viewModel.navigateToWebView(
                        viewModel.vmInjectionWrapper.appConfigManager.getConfig().getString("urls_faq_sharing_getting_invited"),
                    )
                }, onViewPendingInvites = {
                    baseActivity?.navigateTo(Label(ScreenRoutes.SHARE_INVITES_LIST_ACTIVITY))
                }).show(this, "PremiseSelectionTypeFrag")
            } else {
                PremiseSelectionFragment.newInstance(1)
                    .show(this, "PremiseSelectionFragment")
            }
        }
    }

    private fun showUnavailableCreditBalance() {
        // Hides the credits-left label, which the creditBalance observer makes visible again on
        // the next successful load.
        binding.textViewCreditsLeftLabel.visibility = View.GONE
        binding.textViewCreditBalance.visibility = View.VISIBLE
        binding.textViewCreditBalance.text = getString(R.string.error_na)
    }

    override fun onRefresh() {
        checkNetworkConnected()
        viewModel.loadCreditBalance()
        // Uses the stored chart date, so a refresh reloads the period being viewed, unlike a
        // premise change, which resets it to an empty date.
        mChartFragment.loadCharts(viewModel.chartDate)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        baseActivity?.applyStyle(ActivityOverlayStyle.TRANSPARENT_WITH_OVERLAY)

        binding.swipeRefreshLayout.setOnRefreshListener(this)

        // A new chart fragment is created every time the view is created. The old one was removed
        // in onDestroyView, so two never stack under the same tag.
        mChartFragment = PpmsChartFragment()
        childFragmentManager.beginTransaction().apply {
            add(R.id.layoutChartsDisplay, mChartFragment, "PpmsChartFragment")
        }.commit()

        binding.textViewPremiseAddress.setOnClickListener {
            showPremiseSelector()
        }

        binding.buttonAcceptCta.setOnClick {
            // When PayNow is unavailable, a maintenance screen with the availability message is
            // shown instead of the top-up flow.
            if (!viewModel.paymentAvailability.isActionAvailable(PaymentAvailability.PaymentAction.PAYNOW)) {
                navigateTo(
                    GenericMaintenanceFragment.newInstance(
                        messageText = viewModel.paymentAvailability.payNowMessage,
                        titleText = getString(R.string.maintenance_pay_now_title)
                    )
                )
            } else {
                navigateTo(
                    fragment = PpmsTopupFragment.newInstance()
                )
            }
        }

        binding.textViewViewTransactionHistory.setOnClick {
            val account = currentAccountNumber ?: return@setOnClick
            context?.apply {
                val intent = Intent()
                intent.setClass(this, MainActivity::class.java)
                // NEW_TASK with CLEAR_TOP brings an existing MainActivity forward and drops any
                // activities above it. The extras then select the bill tab for this account as a
                // utilities payment.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("sg.com.brilalor.spservices.StartTab", R.id.action_bill)
                intent.putExtra("sg.com.brilalor.spservices.PayTabAccount", account)
                intent.putExtra("sg.com.brilalor.spservices.PayTabType", ServiceType.UTILITIES)
                startActivity(intent)
            }
        }

        // Starts the toolbar overlay fully transparent, to go with the transparent-with-overlay
        // style applied above.
        createToolbarOverlayEffect(overlayAlpha = 0f)
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        viewModel.creditBalance.observe(viewLifecycleOwner, EventObserver<PpmsCreditBalance> {
            // Only the label needs restoring, since textViewCreditBalance stays visible in both
            // the success and the error state.
            binding.textViewCreditsLeftLabel.visibility = View.VISIBLE
            binding.textViewCreditBalance.text = it.amount
        })

        viewModel.balanceError.observe(viewLifecycleOwner) { error ->
            showUnavailableCreditBalance()
            // Every error emission shows N/A, but the dialog appears only while the error is
            // pending. Consuming it stops a re-delivery, such as after view recreation, from
            // showing the dialog again. A null error skips the dialog.
            if (error?.isPending == true) {
                error.consume()
                showDialog(
                    title = getString(R.string.ppms_balance_error_title),
                    message = getString(R.string.ppms_balance_error_msg),
                    positiveText = getString(R.string.ok),
                    onPositive = {}
                )
            }
        }

        viewModel.premiseLiveData.observe(viewLifecycleOwner) { premise ->
            if (premise != null) {
                currentAccountNumber = premise.accounts?.firstOrNull()?.accountNumber
                updateAddressDisplay(premise)
                checkNetworkConnected()
                // Resets the chart to its defaults (empty date, zero range, page and offset,
                // hourly grouping) before the load below, so the new premise starts fresh.
                viewModel.chartDate = ""
                viewModel.chartRange = 0
                viewModel.chartPage = 0
                viewModel.chartOffset = 0
                viewModel.grouping.value = ChartCategory.UtilityMeterGrouping.HOURLY
                viewModel.loadCreditBalance()
                mChartFragment.loadCharts("")
            } else {
                // A null premise only hides the address, leaving the balance and chart as they
                // were.
                binding.textViewPremiseAddress.visibility = View.GONE
            }
        }
    }

    private fun updateAddressDisplay(premiseResponse: PremiseResponseModel) {
        // Joins block and street, each followed by a space, dropping any part that is null or
        // empty. For example, block "12" and street "Main Rd" give "12 Main Rd ", and two missing
        // parts give an empty string.
        val address = premiseResponse.addressDetails?.block?.takeIf {
            it.isNotEmpty()
        }?.let {
            "$it "
        }.orEmpty() + premiseResponse.addressDetails?.street?.takeIf {
            it.isNotEmpty()
        }?.let {
            "$it "
        }.orEmpty()

        binding.textViewPremiseAddress.visibility = View.VISIBLE
        binding.textViewPremiseAddress.text = DateTextUtils.truncateAtWord(address, MAX_ADDRESS_TITLE_LENGTH)
        // Top-up is enabled only when the premise's owner flag is true, and missing
        // shared-resource details leave it disabled.
        binding.buttonAcceptCta.isEnabled = premiseResponse.sharedResourceDetails?.owner ?: false
    }

    override fun screenViewTrackData(): TrackData {
        return TrackScreenViewHelper.buildScreenView("Prepaid Metering System Screen", "Accounts")
    }

    companion object {
        fun newInstance() = PpmsFragmentV2()

        /**
         * Character limit passed to truncateAtWord for the premise address title.
         */
        private const val MAX_ADDRESS_TITLE_LENGTH = 22
    }
}
