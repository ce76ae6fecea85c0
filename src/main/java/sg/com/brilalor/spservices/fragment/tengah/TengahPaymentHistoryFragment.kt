/*
 * Shows a year-grouped list of payment histories for one of two device types, picked from an
 * integer argument that newInstance stores. Each onStart launches LoadHistoriesCoroutine with the
 * pay type for that device type. The view model's paymentHistoryResultLiveData then delivers the
 * list to an observer, which rebuilds the adapter's items and shows or hides the empty-state
 * label. Tapping a row logs a tracking event and opens the detail fragment for that item.
 */
package sg.com.brilalor.spservices.fragment.tengah

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.adapters.PaymentHistoryAdapter
import app.adapters.PaymentHistoryUpdater
import viewbinding.viewBinding
import app.event.EventObserver
import app.fcu.state.DeviceType
import app.fcu.state.FcuAction
import app.tengah.coroutines.LoadHistoriesCoroutine
import app.collections3.DateFormatUtils
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.databinding.FragmentTengahPaymentHistoryBinding
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.model.tracker.TrackScreenViewData
import sg.com.brilalor.spservices.viewmodel.tengah.TengahPaymentHistoryViewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class TengahPaymentHistoryFragment : Hilt_TengahPaymentHistoryFragment() {

    private val option: DeviceType by lazy {
        // An argument of 0 gives ICU and any other value gives EWS, so a fragment created without
        // arguments also falls back to ICU.
        if ((arguments?.getInt(EXTRA_OPTION) ?: 0) == 0) DeviceType.ICU else DeviceType.EWS
    }

    override val viewModel: TengahPaymentHistoryViewModel by viewModels()

    private val binding: FragmentTengahPaymentHistoryBinding by viewBinding(FragmentTengahPaymentHistoryBinding::bind)

    /**
     * The click label depends on the lazy option, which reads arguments, so it only works after
     * newInstance has set them.
     */
    private val adapter = PaymentHistoryAdapter(clickListener = {
        val trackItem = when (option) {
            DeviceType.ICU -> "MyTengah Indoor Cooling Units Transaction History"
            DeviceType.EWS -> "MyTengah Buy Extended Warranty & Servicing Transaction History"
        }
        viewModel.trackClickEvent(trackItem, "View Transaction - MyTengah Button")
        navigateTo(TengahPaymentHistoryDetailFragment.newInstance(it))
    })

    companion object {
        private const val EXTRA_OPTION = "extra_option"

        fun newInstance(option: DeviceType) = TengahPaymentHistoryFragment().apply {
            arguments = bundleOf(EXTRA_OPTION to option.ordinal)
        }
    }

    override val containerLayoutId = R.layout.fragment_tengah_payment_history

    override fun doBindings() {
        super.doBindings()
        binding.rvHistories.adapter = adapter
    }

    /**
     * Runs on every start, so the list is fetched again each time the screen returns to the
     * foreground.
     */
    override fun onStart() {
        super.onStart()
        val payType = when (option) {
            DeviceType.ICU -> FcuAction.FCU_INSTALL
            DeviceType.EWS -> FcuAction.FCU_EWS
        }
        viewModel.onMain(block = LoadHistoriesCoroutine(viewModel, payType))
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        viewModel.paymentHistoryResultLiveData.observe(viewLifecycleOwner, EventObserver { it ->
            adapter.items.clear()
            when {
                it.isNotEmpty() -> {
                    // Group the histories by the year of their date
                    it.groupBy { history ->
                        val dateStr = history.date
                        try {
                            // The pattern needs a numeric zone offset after the seconds, such as
                            // +0800; a string that does not match throws ParseException and goes
                            // to the catch below.
                            val parsed = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(dateStr)
                            val output = SimpleDateFormat("yyyy", Locale.US)
                            if (parsed != null) {
                                output.format(parsed).toInt()
                            } else {
                                // If parse returns null, the entry is filed under the current
                                // year.
                                DateFormatUtils.getYear(Calendar.getInstance().time)
                            }
                        } catch (e: ParseException) {
                            // Takes the first four characters as the year, so "2021-…" becomes
                            // 2021.
                            dateStr.substring(0, 4).toInt()
                        }
                    }.also { histories ->
                        histories.forEach(PaymentHistoryUpdater(adapter))
                    }
                }
            }
            // Runs even for an empty list, so rows removed by the clear above also leave the
            // screen.
            adapter.notifyDataSetChanged()
            binding.tvNoTransaction.visibility = when {
                it.isNotEmpty() -> View.GONE
                else -> View.VISIBLE
            }
        })
    }

    override fun screenViewTrackData(): TrackData {
        return TrackScreenViewData.Builder().setScreenName(
                when (option) {
                    DeviceType.ICU -> "MyTengah Indoor Cooling Units Transaction History Screen"
                    DeviceType.EWS -> "MyTengah Buy Extended Warranty & Servicing Transaction History Screen"
                }
        )
                .setContentCategory("MyTengah")
                .build()
    }
}
