package sg.com.brilalor.spservices.fragment.solsavex

import android.os.Bundle
import androidx.fragment.app.viewModels
import app.binding.ListBindingAdapters
import app.binding.setItems
import app.databinding.FragmentGreenMarketplaceDetailsBindingImpl
import app.model.Label
import app.solsavex.flow.ProductDetailFetch
import app.util.ViewUtils.setOnClick
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.viewmodel.solsavex.SolsaVexDetailViewModel

/**
 * A Green Marketplace product's page, opened from the catalogue (SolsaVexFragment): the product,
 * its partner's benefit, the steps to apply and the terms; the button opens the partner's page for
 * the product.
 */
@AndroidEntryPoint
class SolsaVexDetailFragment : Hilt_SolsaVexDetailFragment<FragmentGreenMarketplaceDetailsBindingImpl>() {

    override val containerLayoutId = R.layout.fragment_green_marketplace_details

    override val viewModel: SolsaVexDetailViewModel by viewModels()

    private val productId: String
        get() = arguments?.getString(ARG_PRODUCT_ID).orEmpty()

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        viewModel.detail.observe(viewLifecycleOwner) { detail ->
            setTitle(detail.productTitle)
            ListBindingAdapters.loadImage(binding.imageViewProduct, detail.productImageUrl, detail.placeholderImageId)
            binding.textViewTitle.text = detail.productTitle
            binding.textViewDescription.text = detail.productDescription
            binding.textViewBenefitTitle.text = detail.benefits.title
            binding.textViewBenefitDescription.text = detail.benefits.description
            binding.textViewStepsTitle.text = detail.steps.title
            binding.recyclerViewSteps.setItems(detail.steps.sequences)
            binding.textViewTnc.text = detail.termsCopy
            binding.buttonCTA.setOnClick {
                viewModel.trackClickEvent("Green Marketplace - Product Detail", "%s - %s".format(detail.productId, detail.productTitle))
                baseActivity?.navigateTo(Label(detail.productUrl))
            }
        }
        viewModel.onMain(block = ProductDetailFetch(viewModel, productId))
    }

    companion object {
        private const val ARG_PRODUCT_ID = "productId"

        fun getInstance(productId: String?) = SolsaVexDetailFragment().apply {
            arguments = Bundle().apply { putString(ARG_PRODUCT_ID, productId) }
        }
    }
}
