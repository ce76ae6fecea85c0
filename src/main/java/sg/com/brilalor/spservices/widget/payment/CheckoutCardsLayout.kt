/*
 * A card-picker panel that inflates the checkout cards layout, binds its required views by hand
 * and shows saved cards in a vertical list. updateCards turns a list of card models into list
 * items and sets the status labels, chevron, subtitle colour and the update-required click from a
 * set of flags. The init block runs it once with defaults, so the panel starts as an empty list
 * with all labels hidden. Clicks on rows, the credit card view and the update label are passed to
 * the public callback properties, which are read only at click time and may be set after
 * construction.
 */
package sg.com.brilalor.spservices.widget.payment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkout.CardItem
import app.checkout.CheckoutCardModel
import app.ev.model.ListItem
import app.ev.model.ToggleItem
import checkoutcards.AddCardResultFlow
import androidx.core.content.ContextCompat
import app.databinding.LayoutVariantBinding
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.widget.SpTextView
import app.util.ViewUtils.setOnClick
import app.util.ViewUtils.setVisible
import androidx.viewbinding.ViewBindings

class CheckoutCardsLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private lateinit var binding: LayoutVariantBinding

    private var adapter: AddCardResultFlow? = null

    private var cards: List<CheckoutCardModel>? = null

    var onAddCardClicked: (() -> Unit)? = null

    var onUpdateAppClicked: (() -> Unit)? = null

    var onCreditCardClicked: (() -> Unit)? = null

    var onCardSelected: ((String) -> Unit)? = null

    /**
     * A row click with an empty token goes to onAddCardClicked; any other token is passed to
     * onCardSelected. The Int argument is ignored.
     */
    private val onItemClicked: (Int, String) -> Unit = { _, token ->
        if (token.isEmpty()) onAddCardClicked?.invoke() else onCardSelected?.invoke(token)
    }

    init {
        val layoutInflater = LayoutInflater.from(context)
        // Inflated with attachToRoot false and added right after, so view is the layout's own root
        // and can be cast to ConstraintLayout below.
        val view = layoutInflater.inflate(R.layout.layout_checkout_cards, this, false)
        addView(view)

        // Every view of the layout is required; a missing one names its id in the exception
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val cardBottomDivider = ViewBindings.findChildViewById(view, R.id.cardBottomDivider) as View?
            ?: missingView(R.id.cardBottomDivider)
        val chevron = ViewBindings.findChildViewById(view, R.id.chevron) as ImageView?
            ?: missingView(R.id.chevron)
        val creditCardView = ViewBindings.findChildViewById(view, R.id.creditCardView) as ConstraintLayout?
            ?: missingView(R.id.creditCardView)
        val divider = ViewBindings.findChildViewById(view, R.id.divider) as View?
            ?: missingView(R.id.divider)
        val image = ViewBindings.findChildViewById(view, R.id.image) as ImageView?
            ?: missingView(R.id.image)
        val isDefault = ViewBindings.findChildViewById(view, R.id.isDefault) as SpTextView?
            ?: missingView(R.id.isDefault)
        val label = ViewBindings.findChildViewById(view, R.id.label) as SpTextView?
            ?: missingView(R.id.label)
        val recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView) as RecyclerView?
            ?: missingView(R.id.recyclerView)
        val selected = ViewBindings.findChildViewById(view, R.id.selected) as ImageView?
            ?: missingView(R.id.selected)
        val textViewNotAvailableLabel = ViewBindings.findChildViewById(view, R.id.textViewNotAvailableLabel) as SpTextView?
            ?: missingView(R.id.textViewNotAvailableLabel)
        val textViewUpdateRequiredLabel = ViewBindings.findChildViewById(view, R.id.textViewUpdateRequiredLabel) as SpTextView?
            ?: missingView(R.id.textViewUpdateRequiredLabel)

        // The binding must be assigned before updateCards runs at the end of init, since that
        // method reads it and a lateinit read too early throws.
        binding = LayoutVariantBinding(view as ConstraintLayout, cardBottomDivider, chevron, creditCardView,
            divider, image, isDefault, label, recyclerView, selected, textViewNotAvailableLabel,
            textViewUpdateRequiredLabel)

        // The adapter gets onItemClicked, so list clicks reach the callback properties.
        adapter = AddCardResultFlow(onItemClicked)

        // Inside this block a bare adapter would mean the RecyclerView's own property, hence the
        // qualified reference to this layout's field.
        with(binding.listView) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@CheckoutCardsLayout.adapter
        }

        with(binding.creditCardView) {
            setOnClick {
                onCreditCardClicked?.invoke()
            }
        }
        // With all defaults this gives one item, a ToggleItem, because the empty card list is
        // shorter than three.
        updateCards()
    }

    /**
     * Each call fully replaces the list; cards not passed again are dropped.
     */
    fun updateCards(
        cards: List<CheckoutCardModel> = emptyList(),
        isUnavailable: Boolean = false,
        isUpdateRequired: Boolean = false,
        safeMode: Boolean = false
    ) {
        this.cards = cards

        // Each model becomes one CardItem, kept in the same order as the input.
        val listItems: MutableList<ListItem> = cards.map {
            CardItem(it)
        }.toMutableList()

        // isUnavailable takes precedence: if both flags are true, only the not-available label
        // shows. In the first two branches isDefault and fourthIconView are left as they were.
        if (isUnavailable) {
            binding.textViewNotAvailableLabel.setVisible(true)
            binding.textViewUpdateRequiredLabel.setVisible(false)
        } else if (isUpdateRequired) {
            binding.textViewUpdateRequiredLabel.setVisible(true)
            binding.textViewNotAvailableLabel.setVisible(false)
        } else {
            binding.textViewNotAvailableLabel.setVisible(false)
            binding.textViewUpdateRequiredLabel.setVisible(false)
            // Both views appear only with safeMode on; isDefault also needs at least one card, and
            // fourthIconView needs a card whose isSelected is true.
            binding.isDefault.setVisible(safeMode && cards.isNotEmpty())
            binding.fourthIconView.setVisible(safeMode && cards.any { it.isSelected })
        }

        // The chevron is hidden whenever an update is required, even if isUnavailable is also set.
        binding.chevron.setVisible(!isUpdateRequired)

        // Example: two cards and no update gives three items; three cards gives no extra item;
        // with an update required, no extra item is ever added.
        if (listItems.size < 3 && !isUpdateRequired) {
            listItems += ToggleItem(false)
        }

        adapter?.let {
            it.items = listItems
            it.notifyDataSetChanged()
        }
        // The subtitle is shown in grey500 only when unavailable and in charcoal otherwise.
        binding.subtitleText.setTextColor(ContextCompat.getColor(context,
            if (isUnavailable) R.color.grey500 else R.color.charcoal))

        // Registered again on every updateCards call, including the first one from init.
        binding.textViewUpdateRequiredLabel.setOnClick {
            onUpdateAppClicked?.invoke()
        }
    }
}
