/*
 * Runs the green credits purchase screen. The slider, promo field and Next button feed the
 * activity-wide RecPurchaseViewModel, and eleven view model streams are rendered back through
 * RecPurchaseObserver with a kind number each. The companion's static renderers take the fragment
 * explicitly and reach views through getSafeBinding, so a value arriving while no view exists does
 * nothing. Next builds the cart and chooses between the terms and the payment screen, handing over
 * a callback that lets the payment screen clear a refused promo code here.
 */
package sg.com.brilalor.spservices.fragment.rec

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.databinding.FragmentRecPurchaseBinding
import app.rec.order.CartWarning
import app.rec.order.PromoCodeModel
import app.rec.order.RecTotalPriceModel
import app.util.ViewUtils
import app.util.formatLongCentsAsCurrency
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.rec.ConsumerRecProject
import sg.com.brilalor.spservices.viewmodel.RecPaymentViewModel
import sg.com.brilalor.spservices.viewmodel.RecPurchaseViewModel
import sg.com.brilalor.spservices.widget.SpTextView

/**
 * My Green Credits: the project on offer, the quantity slider (a share of the user's monthly use),
 * its price, CO2 offset and promo code, and the total in the bottom bar. The view model is the
 * activity's, shared with the introduction. The streams are followed through [RecPurchaseObserver]
 * (its kinds, in order: quantity, promo, price change, price, CO2 share, price per kWh, discount,
 * savings, summary, projects, warning).
 */
@AndroidEntryPoint
class RecPurchaseFragment : Hilt_RecPurchaseFragment<FragmentRecPurchaseBinding>() {

    /**
     * Activity-scoped: the state lives as long as the activity, not this fragment, so it is still
     * there when the user comes back from payment or project details.
     */
    override val viewModel: RecPurchaseViewModel by activityViewModels()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRecPurchaseBinding =
        RecPurchaseBindingInflater

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.rec_my_green_credits)
        // The view model handles the editor's callbacks itself. clearPromoCode resets the field
        // and the view model separately.
        binding.sliderCard.promoCodeEditor.onEditingListener = viewModel
        binding.learnAboutProject.setOnClickListener { navigateTo(RecProjectDetailsFragment.newInstance()) }
        (binding.layoutBottomBar.actionButton as View).setOnClickListener { onNext() }
        binding.sliderCard.seekBarKwh.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags reach the view model. Progress set from code is ignored here, so
                // updating the bar from state cannot feed back into onSliderChanged.
                if (fromUser) viewModel.onSliderChanged(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
        })
        // Registered against the view lifecycle in onViewCreated. A rebuilt view gets new
        // observers, and LiveData redelivers each stream's latest value to fill it.
        viewModel.blockCountLive.observe(viewLifecycleOwner, RecPurchaseObserver(this, 0))
        viewModel.promo.observe(viewLifecycleOwner, RecPurchaseObserver(this, 1))
        viewModel.priceChanged.observe(viewLifecycleOwner, RecPurchaseObserver(this, 2))
        viewModel.price.observe(viewLifecycleOwner, RecPurchaseObserver(this, 3))
        viewModel.co2DataPercent.observe(viewLifecycleOwner, RecPurchaseObserver(this, 4))
        viewModel.consumptionText.observe(viewLifecycleOwner, RecPurchaseObserver(this, 5))
        viewModel.discountText.observe(viewLifecycleOwner, RecPurchaseObserver(this, 6))
        viewModel.co2Result.observe(viewLifecycleOwner, RecPurchaseObserver(this, 7))
        viewModel.summaryText.observe(viewLifecycleOwner, RecPurchaseObserver(this, 8))
        viewModel.projectList.observe(viewLifecycleOwner, RecPurchaseObserver(this, 9))
        viewModel.warning.observe(viewLifecycleOwner, RecPurchaseObserver(this, 10))
    }

    /**
     * Next: the payment of the cart, through the terms first when the user has not accepted their
     * current version yet.
     */
    private fun onNext() {
        // The cart reflects the view model's state at the moment of the tap.
        val cart = viewModel.buildOrder()
        // Reads the same activity-scoped RecPaymentViewModel that RecPaymentFragment later gets
        // through activityViewModels.
        val payment = ViewModelProvider(requireActivity())[RecPaymentViewModel::class.java]
        val current = payment.injectionServices.getConfig().getString("consumer_rec_config_current_tnc_version")
        // Payment is opened directly only when the configured terms version is non-blank and
        // equals the stored one. For example, config "2" and stored "2" goes to payment with the
        // terms box unticked, stored "1" goes to the terms, and a blank config always goes to the
        // terms.
        if (current.isNotBlank() && current == payment.userDataStore.getCurrentTncVersion()) {
            // The callback refers back to this fragment. RecPaymentFragment invokes it when its
            // error message equals the invalid promo code text.
            navigateTo(RecPaymentFragment.newInstance(cart, false, RecPaymentClearPromoCodeCallback(this)))
        } else {
            navigateTo(RecTncFragment.newInstance(true, cart, RecTncClearPromoCodeCallback(this)))
        }
    }

    /** Empties the promo code field and the view model's code (after a refused code at payment). */
    fun clearPromoCode() {
        // With no view, only the view model's code is cleared. The field is cleared as well once a
        // view exists.
        getSafeBinding()?.sliderCard?.promoCodeEditor?.setPromoCode("")
        viewModel.onTextChanged("")
    }

    companion object {
        fun newInstance() = RecPurchaseFragment()

        @JvmStatic
        fun onPurchasedQuantityChanged(fragment: RecPurchaseFragment, kwh: Int?) {
            // A null quantity is shown as 0 kWh.
            fragment.getSafeBinding()?.sliderCard?.textViewPurchasedKwh?.text =
                fragment.getString(R.string.rec_kwh_format, kwh ?: 0)
        }

        @JvmStatic
        fun onPromoCodeChanged(fragment: RecPurchaseFragment, promo: PromoCodeModel?) {
            // Stops if the view or the editor's description view is gone. A null promo leaves
            // empty text and a hidden view.
            val desc = fragment.getSafeBinding()?.sliderCard?.promoCodeEditor?.binding?.addressText ?: return
            desc.text = promo?.description.orEmpty()
            ViewUtils.setVisible(desc, promo?.description.isNullOrEmpty().not())
        }

        @JvmStatic
        fun onPriceChangeMessageVisibilityChanged(fragment: RecPurchaseFragment, changed: Boolean?) {
            // Null counts as no change, so the message is hidden.
            fragment.getSafeBinding()?.sliderCard?.textViewPriceChangeMessage?.let { ViewUtils.setVisible(it, changed == true) }
        }

        @JvmStatic
        fun onPriceChanged(fragment: RecPurchaseFragment, price: RecTotalPriceModel?) {
            val binding = fragment.getSafeBinding() ?: return
            // A null price falls back to a default model rather than leaving earlier amounts on
            // screen.
            val model = price ?: RecTotalPriceModel()
            binding.sliderCard.textViewCost.text = model.originalPriceInCents.formatLongCentsAsCurrency()
            (binding.layoutBottomBar.secondaryView as SpTextView).text = model.payableAmountInCents.formatLongCentsAsCurrency()
            binding.layoutBottomBar.messageText.text =
                if (model.isDiscounted) model.originalPriceInCents.formatLongCentsAsCurrency() else ""
            (binding.layoutBottomBar.actionButton as View).isEnabled = model.allowToPay
        }

        @JvmStatic
        fun onSliderMessageChanged(fragment: RecPurchaseFragment, percent: Int?) {
            // A null percentage is shown as 0.
            fragment.getSafeBinding()?.sliderCard?.textViewPercentageDesc?.text =
                fragment.getString(R.string.rec_percentage_format, percent ?: 0)
        }

        @JvmStatic
        fun onPricePerKwhChanged(fragment: RecPurchaseFragment, text: String?) {
            fragment.getSafeBinding()?.sliderCard?.textViewPricePerKwh?.text = text
        }

        @JvmStatic
        fun onDiscountChanged(fragment: RecPurchaseFragment, text: String?) {
            val view = fragment.getSafeBinding()?.sliderCard?.textViewDiscount ?: return
            view.text = text
            // Empty or null text hides the discount line instead of showing a blank.
            ViewUtils.setVisible(view, text.isNullOrEmpty().not())
        }

        @JvmStatic
        fun onSavingsChanged(fragment: RecPurchaseFragment, savings: Pair<*, *>?) {
            val binding = fragment.getSafeBinding() ?: return
            // Each side is checked for type on its own. Pair(3, "12.5") shows 3 trees and 12.5;
            // Pair("3", 12) shows 0 and "0", and so does a null pair.
            binding.sliderCard.textViewSavedRainTree.text =
                fragment.getString(R.string.rec_trees_format, (savings?.first as? Int) ?: 0)
            binding.sliderCard.textViewSavedRainTreeDescription.text =
                fragment.getString(R.string.rec_co2_format, savings?.second as? String ?: "0")
        }

        @JvmStatic
        fun onSliderErrorChanged(fragment: RecPurchaseFragment, text: String?) {
            fragment.getSafeBinding()?.sliderCard?.textViewSliderErrorMsg?.text = text
        }

        @JvmStatic
        fun onProjectsChanged(fragment: RecPurchaseFragment, projects: List<ConsumerRecProject>?) {
            val binding = fragment.getSafeBinding() ?: return
            // The name and block size come from the view model's selected project, not from the
            // list passed in. The list only decides visibility, so a null or empty list hides the
            // layout even when a project is selected.
            val project = fragment.viewModel.getSelectedProject()
            binding.textViewSelectedProject.text = project?.name.orEmpty()
            ViewUtils.setVisible(binding.layoutSelectedProject, projects.isNullOrEmpty().not())
            // A project without an active product, or no project at all, leaves the block-size
            // message empty.
            binding.textViewBlockSizeMessage.text = project?.activeProduct?.let {
                fragment.getString(R.string.rec_block_size_format, it.blockSize)
            }.orEmpty()
        }

        @JvmStatic
        fun onWarningStateChanged(fragment: RecPurchaseFragment, warning: CartWarning?) {
            val binding = fragment.getSafeBinding() ?: return
            // Both "no quantity for all" and "no project" share one message. NO_WARNING and null
            // both map to no message.
            val message = when (warning) {
                CartWarning.USER_PAST_CONSUMPTION_TOO_LOW -> R.string.rec_warning_consumption_too_low
                CartWarning.NO_QUANTITY_AVAILABLE_FOR_PROJECT -> R.string.rec_warning_no_quantity_for_project
                CartWarning.NO_QUANTITY_AVAILABLE_FOR_ALL, CartWarning.NO_PROJECT_AVAILABLE -> R.string.rec_warning_no_quantity
                CartWarning.USER_UTILITIES_ACCOUNT_NOT_LINKED -> R.string.rec_warning_link_utilities
                CartWarning.USER_NOT_LOGGED_IN -> R.string.rec_warning_log_in
                CartWarning.NO_WARNING, null -> null
            }
            binding.warningCard.titleView.text = message?.let { fragment.getString(it) }.orEmpty()
            // The card shows, and the slider locks, exactly when a warning message exists.
            // Otherwise the card is hidden and the slider enabled.
            ViewUtils.setVisible(binding.warningCard.rootView, message != null)
            binding.sliderCard.seekBarKwh.isEnabled = message == null
        }
    }
}
