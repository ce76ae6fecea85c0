/*
 * Payment panel for a charging receipt. It inflates its data-binding layout into itself and passes
 * a ReceiptPaymentInfo to the layout's model variable, which the layout's expressions render.
 */
package sg.com.brilalor.spservices.widget.eva

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.databinding.DetailPanelBinding
import app.ev.model.ReceiptPaymentInfo
import sg.com.brilalor.spservices.R

class EvReceiptPaymentInfo  constructor(
        context: Context,
        attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    lateinit var binding: DetailPanelBinding

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater,
                R.layout.layout_ev_charging_receipt_payment, this, true)
    }

    /**
     * Replaces the bound model, so repeated calls rebind the same views to new data.
     */
    fun setDataModel(model: ReceiptPaymentInfo) {
        binding.setModel(model)
    }

}
