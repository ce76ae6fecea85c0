/*
 * Shows one payment history record on a detail screen. newInstance puts the record in the
 * fragment's arguments under EXTRA_RECIPE. The lazy property reads it back when doBindings first
 * touches it, after the base class's bindings have run. With no record, the text views are left
 * unchanged. For FCU_INSTALL payments the contract rows are shown and the service uses a fixed
 * text; for other types the contract rows are hidden and the product name is shown.
 */
package sg.com.brilalor.spservices.fragment.tengah

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.databinding.FragmentTengahPaymentHistoryDetailBinding
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.tengah.PaymentHistory
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.BaseViewModel
import app.util.formatLongCentsAsCurrency
import viewbinding.viewBinding
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

@AndroidEntryPoint
class TengahPaymentHistoryDetailFragment : OutageInformationFragmentBase() {

    override val viewModel: BaseViewModel by viewModels()

    override val containerLayoutId = R.layout.fragment_tengah_payment_history_detail

    private val binding by viewBinding(FragmentTengahPaymentHistoryDetailBinding::bind)

    /**
     * Evaluated once, on first use, so it sees the arguments that newInstance set; it is null if
     * the bundle lacks the key.
     */
    private val paymentHistory: PaymentHistory? by lazy {
        arguments?.getParcelable(EXTRA_RECIPE)
    }

    override fun screenViewTrackData(): TrackData {
        return TrackScreenViewHelper.buildScreenView("MyTengah Transaction Details Screen", "MyTengah")
    }

    override fun doBindings() {
        super.doBindings()
        setTitle(2131891673)
        binding.run {
            paymentHistory?.also { ro ->
                // Falls back to the raw date string when it cannot be parsed
                tvDateValue.text = try {
                    // The input must carry a numeric zone offset such as +0800 after the seconds,
                    // or parsing fails. The output is formatted in the device's default time zone.
                    val fullDate = SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ssZ",
                        Locale.US
                    ).parse(ro.date)
                    SimpleDateFormat("dd MMM yyyy, h:mm a", Locale.US).format(fullDate)
                } catch (e: ParseException) {
                    ro.date
                }
                tvContractValue.text = ro.contractId

                // This one flag controls both the contract rows' visibility and which service text
                // is shown below.
                val isNotification = ro.paymentType == "FCU_INSTALL"
                tvContractTitle.visibility = if (isNotification) View.VISIBLE else View.GONE
                tvContractValue.visibility = if (isNotification) View.VISIBLE else View.GONE
                tvPayMethodValue.text = ro.paidVia
                tvPayRefValue.text = ro.referenceID
                tvPayRecipeValue.text = ro.receiptNo
                tvCustomerValue.text = ro.customerName
                // Null address parts become empty strings so the formatted address never contains
                // the word null.
                tvAddress.text = getString(
                    2131891105,
                    (ro.block ?: ""),
                    (ro.street ?: ""),
                    (ro.floor ?: ""),
                    (ro.unit ?: ""),
                    (ro.postal ?: ""),
                )
                if (isNotification) {
                    tvService.setText(2131891133)
                } else {
                    tvService.text = ro.productName
                }
                tvCost.text = ro.amount.toLong().formatLongCentsAsCurrency()
                tvAmountValue.text = ro.amountPayable.toLong().formatLongCentsAsCurrency()
            }
        }
    }

    companion object {
        private const val EXTRA_RECIPE = "extra_recipe"

        /**
         * Storing the record in arguments lets a re-created fragment read the same record back
         * from its bundle.
         */
        fun newInstance(recipe: PaymentHistory) = TengahPaymentHistoryDetailFragment().apply {
            arguments = bundleOf(EXTRA_RECIPE to recipe)
        }
    }
}
