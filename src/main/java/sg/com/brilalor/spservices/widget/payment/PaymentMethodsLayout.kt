/*
 * Hosts a list of payment methods and a card-limit notice, keeping the current PaymentTypeInfo
 * list and copying it into an adapter when one is set. setPaymentMethods replaces the list and
 * shows or hides the notice depending on how many cards the card entry holds. selectPaymentMethod
 * rewrites the selection flags of the stored entries and their cards in place. Entries of type 1
 * are treated as CardsPaymentType throughout. Touches to the whole subtree can be blocked with
 * setClickable(false), which this class handles itself.
 */
package sg.com.brilalor.spservices.widget.payment

import adapter.ActivityViewModelStoreOwnerHelper
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TypedViewBinding
import paymenttype.CardsPaymentType
import paymenttype.PaymentTypeInfo
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.widget.SpTextView
import app.util.ViewUtils.setVisible
import views.ViewFinder

/**
 * Represents a view that displays payment methods.
 */
class PaymentMethodsLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val binding: TypedViewBinding
    var onPaymentMethodSelected: ((PaymentTypeInfo) -> Unit)? = null
    var onCardSelected: ((PaymentTypeInfo) -> Unit)? = null
    var onAddCardClicked: (() -> Unit)? = null
    var onUpdateAppClicked: (() -> Unit)? = null
    var onCreditCardClicked: (() -> Unit)? = null

    private var adapter: ActivityViewModelStoreOwnerHelper? = null
    private var paymentMethods: List<PaymentTypeInfo> = listOf()
    /**
     * Read by onInterceptTouchEvent; it starts true, so children get touches until
     * setClickable(false) is called.
     */
    private var clickable = true

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_utilities_payment_methods, this, false)
        addView(view)
        // Looks up every required child view; the first one missing is reported by its resource name.
        var layoutBinding: TypedViewBinding? = null
        var id = R.id.recyclerView
        val recyclerView = ViewFinder.findChildViewById(view, id) as RecyclerView?
        if (recyclerView != null) {
            id = R.id.textCardLimit
            val textCardLimit = ViewFinder.findChildViewById(view, id) as SpTextView?
            if (textCardLimit != null) {
                layoutBinding = TypedViewBinding(view as ConstraintLayout, recyclerView, textCardLimit)
            }
        }
        binding = layoutBinding
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Updates the view with the given payment method list.
     *
     * @param methods payment method list.
     */
    fun setPaymentMethods(methods: List<PaymentTypeInfo>) {
        this.paymentMethods = methods
        // Adapter updates are skipped while no adapter is set, but the stored list is still kept
        // for later selection changes.
        adapter?.let {
            it.paymentMethods = methods
            it.notifyDataSetChanged()
        }
        val cardInfo = this.paymentMethods.find { paymentMethod ->
            paymentMethod.type == 1
        }
        // Elvis binds tighter than <, so this is (card count or 0) < 3. Two cards show the notice
        // and three hide it. A missing card entry counts as zero and shows it.
        binding.textCardLimit.setVisible((cardInfo as? CardsPaymentType)?.cards?.size ?: 0 < 3)
    }

    fun selectPaymentMethod(payment: PaymentTypeInfo) {
        paymentMethods.forEach {
            // Entries are compared by type only, so exactly the entries sharing the argument's
            // type become selected.
            it.isSelected = it.type == payment.type
            if (it.type == 1) {
                if (payment.type == 1) {
                    // The argument's first selected card is matched onto the stored card entry by
                    // cardExternalId; selecting any other method type clears every card instead.
                    // Both casts throw if a type-1 entry is not a CardsPaymentType.
                    val currentSelectedCardId = (payment as CardsPaymentType).cards.firstOrNull { card ->
                        card.isSelected
                    }?.cardExternalId
                    (it as CardsPaymentType).cards.forEach { card ->
                        card.isSelected = card.cardExternalId == currentSelectedCardId
                    }
                } else {
                    (it as CardsPaymentType).cards.forEach { card -> card.isSelected = false }
                }
            }
        }
        adapter?.let {
            it.paymentMethods = paymentMethods
            it.notifyDataSetChanged()
        }
    }

    /**
     * Only records the flag and does not call super, so the view's own clickable state is left
     * unchanged.
     */
    override fun setClickable(clickable: Boolean) {
        this.clickable = clickable
    }

    /**
     * Returning true while not clickable intercepts every touch before it reaches the list or any
     * other child.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return !clickable
    }
}
