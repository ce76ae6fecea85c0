package sg.com.brilalor.spservices.fragment.ev

import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.databinding.EvReceiptBinding
import app.ev.coroutines.ReceiptDetailsAction
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.viewmodel.ev.EvChargingReceiptViewModelV2

/**
 * The receipt of one charging session: the server's receipt for the order id (header, energy and
 * fee lines, payment), bound by EvReceiptBindingImpl from [EvChargingReceiptViewModelV2.receipt].
 */
@AndroidEntryPoint
class EvChargingReceiptFragmentV2 : Hilt_EvChargingReceiptFragmentV2<EvReceiptBinding>() {

    override val containerLayoutId = R.layout.fragment_ev_receipt_v2

    override val viewModel: EvChargingReceiptViewModelV2 by activityViewModels()

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        val orderId = arguments?.getString(ARG_ORDER_ID).orEmpty()
        viewLifecycleOwner.lifecycleScope.launch { ReceiptDetailsAction(viewModel, orderId).fetch() }
    }

    companion object {
        private const val ARG_ORDER_ID = "order_id"

        fun newInstance(orderId: String): EvChargingReceiptFragmentV2 =
            EvChargingReceiptFragmentV2().apply { arguments = bundleOf(ARG_ORDER_ID to orderId) }
    }
}
