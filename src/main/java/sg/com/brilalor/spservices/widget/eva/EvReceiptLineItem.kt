/*
 * Receipt line-item view that inflates its data-binding layout into itself and passes a
 * ReceiptLineItem to the layout's item variable. The layout's expressions decide what appears.
 */
package sg.com.brilalor.spservices.widget.eva

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.databinding.LayoutEvChargingLineItemsBinding
import app.ev.model.ReceiptLineItem
import sg.com.brilalor.spservices.R

class EvReceiptLineItem  constructor(
        context: Context,
        attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    lateinit var binding: LayoutEvChargingLineItemsBinding

    init {
        // attachToRoot is true, so the inflated layout becomes this FrameLayout's child without an
        // addView call.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater,
                R.layout.layout_ev_charging_line_items, this, true)
    }

    fun setDataModel(model: ReceiptLineItem) {
        binding.setItem(model)
    }
}
