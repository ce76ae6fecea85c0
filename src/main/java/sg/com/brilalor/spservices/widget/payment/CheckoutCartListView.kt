/*
 * A card view that hosts a vertical list of cart accounts backed by a SelectableCartAdapter and
 * reports the total amount when the adapter changes it. Setting cardAccountModels replaces the
 * adapter's accounts and refreshes the whole list. setClickable is turned into a switch that makes
 * the card intercept all touches so its rows stop reacting.
 */
package sg.com.brilalor.spservices.widget.payment

import app.adapters.SelectableCartAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MultiViewHolderBinding
import app.ui.DividerItemDecoration
import app.common.FontResources
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.payment.CartAccountModel
import androidx.viewbinding.ViewBindings

class CheckoutCartListView(context: Context, attrs: AttributeSet?) : CardView(context, attrs) {
    var totalAmountChangeListener: ((totalAmount: Int) -> Unit)? = null
    lateinit var binding: MultiViewHolderBinding
    lateinit var cartItemAdapter: SelectableCartAdapter

    var cardAccountModels: List<CartAccountModel>
        get() {
            return cartItemAdapter.accounts
        }
        set(value) {
            // Copied first because the value may be the adapter's own accounts list, which clear
            // would otherwise empty before addAll.
            val items = value.toList()
            cartItemAdapter.accounts.clear()
            cartItemAdapter.accounts.addAll(items)
            cartItemAdapter.notifyDataSetChanged()
        }

    private var touchEnabled = true

    init {
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.layout_checkout_cart_list, this, false)
        addView(view)

        val payableList = ViewBindings.findChildViewById(view, R.id.payableList) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.payableList))
        binding = MultiViewHolderBinding(view as CardView, payableList)
        payableList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.secondaryView.addItemDecoration(DividerItemDecoration(FontResources.DrawableLoader.getDrawable(
            resources, R.drawable.list_item_divider, resources.newTheme())))

        // The listener is read on each change, so it may be set after construction; while it is
        // null, totals are dropped.
        cartItemAdapter = SelectableCartAdapter { totalAmountChangeListener?.invoke(it) }
        binding.secondaryView.adapter = cartItemAdapter
    }

    /**
     * Returning true while disabled means the card takes every touch and its child rows never
     * receive it.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return !touchEnabled
    }

    /**
     * super is not called, so the card's own clickable state stays unchanged; the flag only
     * controls interception.
     */
    override fun setClickable(clickable: Boolean) {
        touchEnabled = clickable
    }
}
