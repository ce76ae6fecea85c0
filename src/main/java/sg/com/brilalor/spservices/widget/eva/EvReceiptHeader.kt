/*
 * Receipt header view that inflates its data-binding layout directly into itself. It passes a
 * ReceiptHeader to the layout's viewModel variable, and the layout's binding expressions decide
 * what is shown.
 */
package sg.com.brilalor.spservices.widget.eva

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.databinding.ContentBinding
import app.ev.model.ReceiptHeader
import sg.com.brilalor.spservices.R

class EvReceiptHeader constructor(
        context: Context,
        attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    lateinit var binding: ContentBinding
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater,
                R.layout.layout_ev_charging_receipt_header, this, true)
    }

    /**
     * Can be called again with another model to rebind the same views.
     */
    fun setDataModel(model: ReceiptHeader) {
        binding.setViewModel(model)
    }

}
