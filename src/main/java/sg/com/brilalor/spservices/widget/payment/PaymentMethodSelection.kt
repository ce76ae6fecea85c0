/*
 * Shows one payment method row (PayNow, credit cards or UOB Uni Dollar) by keeping a
 * PaymentMethodSelectionModel in a data binding and pushing it again whenever a field changes.
 * bind builds a fresh model from a card and a payment type. The selection, default-label and arrow
 * methods instead read the bound model, change one field and set the model back. A private
 * available flag, cleared by setNotAvailable or setForceUpdateCreditCard, greys the text colours
 * and turns the selection and default-label setters into no-ops; nothing in this class sets it
 * back to true. The mutating methods act on the existing model, so with none bound they just pass
 * null back to the binding.
 */
package sg.com.brilalor.spservices.widget.payment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.databinding.ItemPaymentMethodSelectionBinding
import app.payment2.PaymentAvailability.PaymentType
import app.model2.PaymentMethodSelectionModel
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.payment.CreditCard
import app.util.ViewUtils.setVisible

class PaymentMethodSelection(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val binding: ItemPaymentMethodSelectionBinding = DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.item_payment_method_selection,
            this,
            true
    )

    /**
     * Also read when bind runs, so calling setNotAvailable before bind still yields grey colours
     * and the not-available tag.
     */
    private var available: Boolean = true

    private val bindingModel: PaymentMethodSelectionModel?
        get() = binding.mModel

    fun setData(model: PaymentMethodSelectionModel) {
        binding.setModel(model)
    }

    fun setPaymentMethodSelected(selected: Boolean) {
        // Disabled or unavailable rows keep their current selection state, so a method marked
        // unavailable cannot be selected through this call.
        if (!isEnabled || !available) {
            return
        }
        val currentViewModel = binding.mModel
        currentViewModel?.isSelected = selected
        // The model is changed in place and then set again, so the binding reads the updated
        // field.
        binding.setModel(currentViewModel)
    }

    fun setDefaultLabelVisibility(isVisible: Boolean) {
        if (isEnabled && available) {
            val currentViewModel = bindingModel
            currentViewModel?.isTagDefaultVisible = isVisible
            binding.setModel(currentViewModel)
        }
    }

    fun bind(creditCard: CreditCard?, paymentType: PaymentType) {
        setVisible(true)
        val iconRes = getLogoResId(paymentType)
        val title = getDisplayNumber(creditCard, paymentType)
        val contentDescription = when (paymentType) {
            PaymentType.PAYNOW -> context.getString(R.string.paymentMethodPayNow)
            else -> null
        }
        // Empty strings are treated like null, so an empty subtitle or label never reaches the
        // model. The tag text is also dropped while the view is disabled.
        val subTitle = if (creditCard?.subTitle?.takeIf { it.isNotEmpty() } != null) creditCard?.subTitle else null
        val tagText = if (creditCard?.label?.takeIf { it.isNotEmpty() } != null && isEnabled) creditCard?.label else null
        val titleColorId = getTitleColorResId()
        val subTitleColorId = getSubTitleColorResId()
        // bind always starts the row collapsed; expandArrow and collapseArrow change this later.
        val expandCollapseArrowImageResId = getArrowIconResId(paymentType, isExpanded = false)
        val isNotAvailable = getUnavailableTagVisibility()
        setData(
                PaymentMethodSelectionModel(
                        iconImageRes = iconRes,
                        title = title,
                        titleContentDescription = contentDescription,
                        titleColorId = titleColorId,
                        subTitleColorId = subTitleColorId,
                        subTitle = subTitle,
                        expandCollapseArrowImageResId = expandCollapseArrowImageResId,
                        newLabelText = tagText,
                        isTagNotAvailableVisible = isNotAvailable
                )
        )
    }

    fun expandArrow() {
        val currentViewModel = bindingModel
        // The arrow is looked up as CREDIT_CARD whatever the row shows, giving ic_arrow_bottom
        // here and ic_arrow_top in collapseArrow.
        currentViewModel?.expandCollapseArrowImageResId = getArrowIconResId(PaymentType.CREDIT_CARD, isExpanded = true)
        binding.setModel(currentViewModel)
    }

    fun collapseArrow() {
        val currentViewModel = bindingModel
        currentViewModel?.expandCollapseArrowImageResId = getArrowIconResId(PaymentType.CREDIT_CARD, isExpanded = false)
        binding.setModel(currentViewModel)
    }

    fun setNotAvailable(method: PaymentType) {
        // The flag is cleared before the colour getters run below, so both title and subtitle come
        // back as grey500.
        available = false
        // A credit card row stays enabled while unavailable, so it can still receive clicks; rows
        // of the other types are disabled.
        if (method != PaymentType.CREDIT_CARD) {
            isEnabled = false
        }
        val currentViewModel = bindingModel
        currentViewModel?.titleColorId = getTitleColorResId()
        currentViewModel?.subTitleColorId = getSubTitleColorResId()
        currentViewModel?.isTagNotAvailableVisible = true
        currentViewModel?.hideTagsWhenNotAvailable = true
        binding.setModel(currentViewModel)
    }

    fun setForceUpdateCreditCard(method: PaymentType) {
        available = false
        if (method != PaymentType.CREDIT_CARD) {
            isEnabled = false
        }
        // Replaces the whole model instead of changing fields. The row shows the logo for the
        // given method, the generic cards title and an update prompt, with no arrow and no tags.
        // The title colour is fixed to charcoal. The subtitle colour comes from the getter and is
        // grey500, because available was just cleared.
        setData(
                PaymentMethodSelectionModel(
                        iconImageRes = getLogoResId(method),
                        title = getDisplayNumber(null, PaymentType.CREDIT_CARD),
                        titleContentDescription = null,
                        titleColorId = R.color.charcoal,
                        subTitleColorId = getSubTitleColorResId(),
                        subTitle = null,
                        expandCollapseArrowImageResId = 0,
                        newLabelText = null,
                        isTagNotAvailableVisible = false,
                        isTagDefaultVisible = false,
                        hideTagsWhenNotAvailable = false,
                        isSelected = false,
                        shouldShowUpdate = true
                )
        )
    }

    private fun getTitleColorResId(): Int {
        return if (available) R.color.charcoal else R.color.grey500
    }

    private fun getSubTitleColorResId(): Int {
        return if (available) R.color.pepper else R.color.grey500
    }

    private fun getUnavailableTagVisibility(): Boolean {
        return !available
    }

    /**
     * Each when is exhaustive over PaymentType without an else branch, so a new type will not
     * compile until every mapper here handles it.
     */
    fun getLogoResId(paymentType: PaymentType): Int {
        return when (paymentType) {
            PaymentType.PAYNOW -> R.drawable.ic_paynow_logo
            PaymentType.CREDIT_CARD -> R.drawable.ic_card_success_24_px
            PaymentType.UOB_UNI_DOLLAR -> R.drawable.ic_uni_dollar_method_logo
        }
    }

    /**
     * CREDIT_CARD always shows the generic cards string and ignores the card. The other types show
     * the card's number property, or null when no card is given.
     */
    fun getDisplayNumber(creditCard: CreditCard?, paymentType: PaymentType): String? {
        return when (paymentType) {
            PaymentType.PAYNOW -> creditCard?.obfuscatedCardNumber
            PaymentType.CREDIT_CARD -> context.getString(R.string.cards)
            PaymentType.UOB_UNI_DOLLAR -> creditCard?.obfuscatedCardNumber
        }
    }

    /**
     * Only CREDIT_CARD rows have an arrow: expanded maps to ic_arrow_bottom and collapsed to
     * ic_arrow_top, while PayNow and Uni Dollar get 0.
     */
    fun getArrowIconResId(paymentType: PaymentType, isExpanded: Boolean): Int {
        return when (paymentType) {
            PaymentType.PAYNOW -> 0
            PaymentType.CREDIT_CARD -> if (isExpanded) R.drawable.ic_arrow_bottom else R.drawable.ic_arrow_top
            PaymentType.UOB_UNI_DOLLAR -> 0
        }
    }
}
