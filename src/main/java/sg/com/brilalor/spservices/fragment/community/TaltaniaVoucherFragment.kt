package sg.com.brilalor.spservices.fragment.community

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.binding.BindingAdapters
import app.databinding.TaltaniaRewardDetailsBinding
import app.util.ImageViewBinder
import app.util.ViewUtils.setVisible
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.viewmodel.greenup.TaltaniaVoucherViewModel
import taltania.reward.TaltaniaVoucherDetailsUiModel

/**
 * A claimed Taltania voucher's details (fragment_taltania_voucher), opened from its card with the
 * voucher's id: title, validity, description, how and where to redeem, terms of use.
 */
@AndroidEntryPoint
class TaltaniaVoucherFragment : Hilt_TaltaniaVoucherFragment() {

    override val viewModel: TaltaniaVoucherViewModel by viewModels()

    override val containerLayoutId: Int = R.layout.fragment_taltania_voucher

    private lateinit var binding: TaltaniaRewardDetailsBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = DataBindingUtil.bind(view)!!
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadVoucher(requireArguments().getString(ARG_VOUCHER_ID).orEmpty())
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        viewModel.voucherDetails.observe(viewLifecycleOwner) { showDetails(it) }
    }

    private fun showDetails(details: TaltaniaVoucherDetailsUiModel) {
        ImageViewBinder.loadImage(binding.icon, details.merchantLogoUrl)
        binding.textview1.text = details.title
        binding.textview2.text = if (details.expiryDate.isBlank()) getString(R.string.voucher_expiry_label)
            else getString(R.string.voucher_expiry_date_label, details.expiryDate)
        binding.textviewStatementTitle.text = details.description
        BindingAdapters.bindItems(binding.listTwo, details.redeemSteps, false)
        BindingAdapters.bindItems(binding.listOne, details.redeemOutlets, false)
        binding.textview4.setVisible(details.redeemOutlets.isNotEmpty())
        binding.textview3.text = details.termsOfUse
    }

    companion object {
        const val ARG_VOUCHER_ID = "arg_voucher_id"

        fun newInstance(voucherId: String) = TaltaniaVoucherFragment().apply {
            arguments = Bundle().apply { putString(ARG_VOUCHER_ID, voucherId) }
        }
    }
}
