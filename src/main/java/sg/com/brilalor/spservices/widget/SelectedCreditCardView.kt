/*
 * Shows either an add-card prompt or the chosen credit card, switching between the two as card
 * data arrives. Attributes read once at inflation set the empty-state text, the bottom padding of
 * the card row and whether borders frame the prompt. updatePaymentMethod picks a card from a list
 * and hands it to updateSelectedCard, which fills the card row and reports availability through
 * onCardAvailabilityChange. Clicks on either section are forwarded to the matching callback.
 */
package sg.com.brilalor.spservices.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import common.ui.extensions.onSafeClick

import kotlinx.android.synthetic.main.layout_selected_credit_card.view.*

import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.payment.CreditCard
import sg.com.brilalor.spservices.model.payment.getCardIcon
import sg.com.brilalor.spservices.model.payment.getMaskedCardNumber

class SelectedCreditCardView : ConstraintLayout {

    /**
     * Kept across updatePaymentMethod calls so a refreshed list keeps the same card chosen;
     * passing null to updateSelectedCard leaves it unchanged.
     */
    var selectedCard: CreditCard? = null

    var onAddCardClicked: (() -> Unit)? = null

    var onPaymentMethodClicked: (() -> Unit)? = null

    var onCardAvailabilityChange: ((isAvailable: Boolean) -> Unit)? = null

    private var noCardText: String? = null
    /**
     * Borders appear only when this is true and the add-card prompt is showing.
     */
    private var showAddCardBorders: Boolean = false

    constructor(context: Context) : super(context) {
        initializeView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initializeView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initializeView(context, attrs)
    }

    private fun initializeView(
        context: Context, attrs: AttributeSet?, layout: Int = R.layout.layout_selected_credit_card
    ) {
        View.inflate(context, layout, this)
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.SelectedCreditCardView
        )

        // styleable indices: 0 = text shown without a card, 1 = bottom padding, 2 = show borders
        noCardText = typedArray.getString(0)
        showAddCardBorders = typedArray.getBoolean(2, false)

        // Pixels from the dimension attribute, 0 when it is absent; toInt truncates, so 12.7
        // becomes 12.
        val bottomPadding =
            typedArray.getDimension(1, 0f)

        layoutSelectedPaymentMethod
            .setPadding(
                layoutSelectedPaymentMethod.paddingLeft,
                layoutSelectedPaymentMethod.paddingTop,
                layoutSelectedPaymentMethod.paddingRight,
                bottomPadding.toInt()
            )

        // Must come after every read from typedArray.
        typedArray.recycle()

        // The view starts in the empty state until a card is supplied.
        showAddCardLayout()

        // The callback property is read at click time, so listeners can be assigned after
        // construction.
        layoutContainerAddCard.onSafeClick {
            onAddCardClicked?.invoke()
        }

        layoutSelectedPaymentMethod.onSafeClick {
            onPaymentMethodClicked?.invoke()
        }
    }

    /**
     * Does not switch section visibility itself. A null card reverts to the empty state and
     * reports false.
     */
    fun updateSelectedCard(card: CreditCard?) {
        card?.let {
            selectedCard = card
            textViewPaymentMethod.text = card.getMaskedCardNumber()
            textViewPaymentMethod.setCompoundDrawablesRelativeWithIntrinsicBounds(card.getCardIcon(), 0, 0, 0)
            onCardAvailabilityChange?.invoke(true)
            showHideAddCardBorder(false)
        } ?: run {
            showAddCardLayout()
                onCardAvailabilityChange?.invoke(false)
        }
    }

    /**
     * A null or empty list shows the empty state without calling onCardAvailabilityChange.
     */
    fun updatePaymentMethod(cards: List<CreditCard>?) {
        if (cards.isNullOrEmpty()) {
            showAddCardLayout()
        } else {
            layoutContainerAddCard.visibility = View.GONE
            layoutSelectedPaymentMethod.visibility = View.VISIBLE

            // if no card is selected try to show the default card
            val card = cards.find { selectedCard == it }
                ?: cards
                    .find { card -> card.isDefaultCard() && card.isAddCardPlaceHolder().not() }
                ?: cards.first()
            updateSelectedCard(card)
        }
    }

    private fun showAddCardLayout() {
        textViewLabel.text = noCardText
        textViewDefault.visibility = View.GONE
        layoutContainerAddCard.visibility = View.VISIBLE
        layoutSelectedPaymentMethod.visibility = View.GONE
        showHideAddCardBorder(true)
    }

    private fun showHideAddCardBorder(show: Boolean) {
        if(showAddCardBorders && show) {
            topBorder.visibility = View.VISIBLE
            bottomBorder.visibility = View.VISIBLE
        }
        else {
            topBorder.visibility = View.GONE
            bottomBorder.visibility = View.GONE
        }
    }
}
