/*
 * ConstraintLayout that inflates layout_payment_method_info through data binding with attachToRoot
 * true, so the layout's views become children of this view and binding reaches them right after
 * construction.
 */
package sg.com.brilalor.spservices.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.databinding.BaseTextImageBinding
import sg.com.brilalor.spservices.R

class PaymentMethodInfo(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {
    var binding: BaseTextImageBinding

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.layout_payment_method_info,
            this,
            true
        )
    }
}
