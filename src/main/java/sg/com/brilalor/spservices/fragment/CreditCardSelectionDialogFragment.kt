/*
 * Dialog that lists payment cards and returns the one the user picks to the caller through the
 * fragment-result API. `newInstance` packs the label, cards, preselection, flags and request key
 * into arguments. `onCreate` unpacks them into fields and may append an "ADD_CARD" placeholder
 * row. `onViewCreated` copies the card list into the adapter and wires the list. The adapter's
 * click callback reaches `selectCreditCard`, which looks up the same list by position, posts the
 * result and closes the dialog.
 */
package sg.com.brilalor.spservices.fragment

import app.creditcard.adapter.AddCardAdapter
import app.creditcard.adapter.CreditCardSelectionAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ListSelectionDialogBinding
import ui.ListDividerDecoration
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.payment.CreditCard

@AndroidEntryPoint
open class CreditCardSelectionDialogFragment : Hilt_CreditCardSelectionDialogFragment() {

    private var label: String? = null
    var selectedCard: CreditCard? = null
    var uobEnabled: Boolean = false
    var showAddCard: Boolean = true
    /**
     * Filled in `onCreate` and read by both the adapter setup and `selectCreditCard`, so adapter
     * positions line up with indexes here.
     */
    val creditCards = mutableListOf<CreditCard>()
    private lateinit var binding: ListSelectionDialogBinding
    /**
     * Key that the selection result is posted under; when null, no result is sent.
     */
    private var requestKey: String? = null

    ///////////////////////////////////////////////////////////////////////////
    // Lifecycle
    ///////////////////////////////////////////////////////////////////////////
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            label = it.getString(LABEL, "")
            // The list is replaced only when the bundle holds one, so a missing entry leaves the
            // current contents untouched.
            it.getParcelableArrayList<CreditCard>(CREDIT_CARDS)?.let {
                creditCards.clear()
                creditCards.addAll(it)
            }
            showAddCard = it.getBoolean(ARG_SHOW_ADD_CARD, true)
            selectedCard = it.getParcelable(CREDIT_CARD_SELECTED)
            uobEnabled = it.getBoolean(ARG_UOB_ENABLED)
            requestKey = it.getString(REQUEST_KEY, "")
        }

        // The count is taken before the placeholder is added. For example, two stored cards plus
        // showAddCard true gives 2 < 3 and a third "ADD_CARD" row, while three cards give no add
        // row.
        if (creditCardSize < MAX_CARDS_ALLOWED && showAddCard) {
            creditCards.add(CreditCard(cardExternalId = "ADD_CARD"))
        }
    }

    // Number of cards that have an external id
    private val creditCardSize: Int
        get() = creditCards.filterNot {
            // Cards with a blank external id are not counted toward the limit.
            it.cardExternalId.isBlank()
        }.size

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ListSelectionDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        label?.takeIf { !it.isBlank() }?.let {
            binding.textLabel.text = it
        }
        // The adapter gets its own copy of the list, so later changes to creditCards do not reach
        // it unless copied again.
        val selectionsAdapter = createListSelectionsAdapter()
        selectionsAdapter.cards.clear()
        selectionsAdapter.cards.addAll(creditCards)
        selectionsAdapter.notifyDataSetChanged()
        // The layout manager, divider and adapter are attached only while a context is available;
        // without one the list stays unbound.
        context?.let {
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false)
                val divider = ContextCompat.getDrawable(
                    it, R.drawable.list_item_divider
                )
                val dividerItemDecoration = ListDividerDecoration(divider)
                addItemDecoration(dividerItemDecoration)
                adapter = selectionsAdapter
            }
        }

        // This runs after the argument label is applied, so with UOB enabled the fixed title
        // replaces any passed label.
        if (uobEnabled) {
            binding.textLabel.text = getString(R.string.creditcard_title)
        }

        binding.buttonClose.setOnClickListener { dismiss() }
    }

    /**
     * Open so a subclass can supply a different adapter; the default one gets the selection
     * callback and the preselected card.
     */
    open fun createListSelectionsAdapter(): CreditCardSelectionAdapter {
        return AddCardAdapter(
            this::selectCreditCard,
            selectedCard
        )
    }

    ///////////////////////////////////////////////////////////////////////////
    // Methods
    ///////////////////////////////////////////////////////////////////////////

    fun selectCreditCard(position: Int) {
        // The position indexes creditCards, so choosing the placeholder row returns the "ADD_CARD"
        // card itself. The dialog is dismissed whether or not a result was posted.
        requestKey?.let {
            setFragmentResult(
                requestKey = it,
                result = Bundle().apply {
                    putParcelable(EXTRA_SELECTION, creditCards[position])
                }
            )
        }
        dismiss()
    }

    ///////////////////////////////////////////////////////////////////////////
    // Companion
    ///////////////////////////////////////////////////////////////////////////

    companion object {
        const val CREDIT_CARDS = "CREDIT_CARDS"
        const val CREDIT_CARD_SELECTED = "CREDIT_CARD_SELECTED"
        const val ARG_SHOW_ADD_CARD = "ARG_SHOW_ADD_CARD"
        const val ARG_UOB_ENABLED = "ARG_UOB_ENABLED"
        const val LABEL = "LABEL"
        const val REQUEST_KEY = "REQUEST_KEY"

        const val EXTRA_SELECTION = "sg.com.brilalor.spservices.selection"

        /**
         * The add-card row is offered only while the number of counted cards stays below this
         * value.
         */
        const val MAX_CARDS_ALLOWED = 3

        fun newInstance(
            label: String?,
            creditCards: List<CreditCard>,
            selectedCard: CreditCard?,
            showAddCard: Boolean = true,
            uobEnabled: Boolean,
            requestKey: String
        ) = CreditCardSelectionDialogFragment().apply {
            arguments = Bundle().apply {
                putString(LABEL, label)
                // Copied into an ArrayList because the bundle call takes that type, which also
                // keeps the caller's list separate from the arguments.
                putParcelableArrayList(CREDIT_CARDS, ArrayList(creditCards))
                putParcelable(CREDIT_CARD_SELECTED, selectedCard)
                putBoolean(ARG_SHOW_ADD_CARD, showAddCard)
                putBoolean(ARG_UOB_ENABLED, uobEnabled)
                putString(REQUEST_KEY, requestKey)
            }
        }
    }
}
