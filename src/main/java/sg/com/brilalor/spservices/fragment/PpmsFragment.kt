/*
 * Shows a prepaid metering screen made of a swipe-to-refresh layout, a credit balance, a tappable
 * premise address and a child chart fragment. The view model is shared with the host activity, and
 * its balance, balance-error and premise-detail streams drive the bindings. A pull to refresh asks
 * the view model to refresh data and makes the chart fragment reload. A new premise first resets
 * the chart state and then does the same. When the network check fails, the balance shows as
 * unavailable and the spinner stops.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.SwipeRefreshBinding
import app.event.EventObserver
import extensions.setOverlayStyle
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.ActivityOverlayStyle
import sg.com.brilalor.spservices.model.charts.ChartCategory
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.PpmsViewModel
import util.truncateAtWord

class PpmsFragment : Hilt_PpmsFragment<SwipeRefreshBinding>(), SwipeRefreshLayout.OnRefreshListener {
    private lateinit var mChartFragment: PpmsChartFragment

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SwipeRefreshBinding
        get() = { inflater, container, _ ->
            SwipeRefreshBinding.inflate(inflater, container, false)
        }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override val viewModel: PpmsViewModel by activityViewModels()

    /**
     * Only updates the view when offline. It does not stop its callers from going on to refresh.
     */
    private fun checkNetworkConnected() {
        if (!viewModel.isNetworkConnected()) {
            showUnavailableCreditBalance()
            setRefreshing(false)
        }
    }

    override fun onRefresh() {
        checkNetworkConnected()
        viewModel.refreshData()
        // Reloads with the view model's current chartDate, so a pull keeps the period already
        // chosen.
        mChartFragment.loadCharts(viewModel.chartDate)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseActivity?.setOverlayStyle(ActivityOverlayStyle.TRANSPARENT_WITH_OVERLAY)
        binding.innerSwipeRefreshLayout.setOnRefreshListener(this)
        // Looks up the chart by its class-name tag, so the child restored after recreation is
        // reused. A new one is committed only when none exists, which avoids a second copy.
        val existingChart = childFragmentManager
            .findFragmentByTag(PpmsChartFragment::class.java.name) as? PpmsChartFragment
        mChartFragment = existingChart ?: PpmsChartFragment()
        childFragmentManager.let {
            if (existingChart == null) it.beginTransaction()
                .add(R.id.layoutChartsDisplay, mChartFragment, mChartFragment.javaClass.name).commit()
        }

        binding.actionText.setOnClickListener {
            showPremiseSelector()
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        viewModel.creditBalance.observe(viewLifecycleOwner, EventObserver { it ->
            binding.messageText.visibility = View.VISIBLE
            binding.titleText.text = it.amount
        })
        // Every emission resets the title to unavailable, even a null or already consumed event.
        // The dialog appears only while the event is pending, and it is consumed before showing.
        viewModel.balanceError.observe(viewLifecycleOwner) { event ->
            showUnavailableCreditBalance()
            if (event != null && event.pending) {
                event.consume()
                showDialog(
                    title = getString(R.string.ppms_balance_error_title),
                    message = getString(R.string.ppms_balance_error_msg),
                    closeButtonTitle = getString(R.string.ok),
                    onCloseButtonClicked = {}
                )
            }
        }
        viewModel.premiseDetails.observe(viewLifecycleOwner) {
            if (it != null) {
                // Non-empty block and street, each followed by a space
                updateAddressDisplay(it.addressDetails?.let { addressDetails ->
                    val builder = StringBuilder()
                    val block = addressDetails.block
                    if (!block.isNullOrEmpty()) {
                        builder.append(block)
                        builder.append(" ")
                    }
                    val street = addressDetails.street
                    if (!street.isNullOrEmpty()) {
                        builder.append(street)
                        builder.append(" ")
                    }
                    // For example, block "12" with an empty street gives "12 ". Null
                    // addressDetails gives "", which still makes the action text visible.
                    builder.toString()
                } ?: "")

                checkNetworkConnected()

                // Resets the date, offset, indices and hourly grouping before refreshing. The new
                // premise's charts then start from an empty date, matching loadCharts("") below,
                // instead of the previous premise's period.
                viewModel.chartDate = ""
                viewModel.periodOffset = 0
                viewModel.groupIndex = 0
                viewModel.rangeIndex = 0
                viewModel.meterGrouping.value = ChartCategory.UtilityMeterGrouping.HOURLY

                viewModel.refreshData()
                mChartFragment.loadCharts("")
            } else {
                // A null premise only hides the address. The balance and charts stay as they were.
                binding.actionText.visibility = View.GONE
            }
        }
    }

    override fun screenViewTrackData(): TrackData =
        TrackScreenViewHelper.buildScreenView("Prepaid Metering System Screen", "Accounts")

    private fun showPremiseSelector() {
        // The dialog is hosted by the activity's fragment manager, and nothing is shown while
        // baseActivity is null.
        baseActivity?.supportFragmentManager?.let {
            PremiseSelectionFragment.newInstance(1)
                .show(it, "PremiseSelectionFragment")
        }
    }

    companion object {
        private const val MAX_ADDRESS_TITLE_LENGTH = 22

        fun newInstance(): PpmsFragment {
            return PpmsFragment()
        }
    }

    private fun updateAddressDisplay(address: String) {
        binding.actionText.visibility = View.VISIBLE
        // The action text is made visible even for an empty address.
        binding.actionText.text = address.truncateAtWord(MAX_ADDRESS_TITLE_LENGTH)
    }

    /**
     * The balance observer later shows messageText again but leaves titleText visible.
     */
    private fun showUnavailableCreditBalance() {
        binding.messageText.visibility = View.GONE
        binding.titleText.visibility = View.VISIBLE
        binding.titleText.text = getString(R.string.unavailable_credit_balance)
    }
}
