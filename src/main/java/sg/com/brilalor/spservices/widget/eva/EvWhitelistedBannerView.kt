/*
 * Inflates the whitelisted-banner data-binding layout directly into this FrameLayout and forwards
 * a ReceiptAction to it as the binding's view model.
 */
package sg.com.brilalor.spservices.widget.eva

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.databinding.LayoutEvWhitelistedBannerBinding
import app.evui.ReceiptAction
import sg.com.brilalor.spservices.R

class EvWhitelistedBannerView(
        context: Context,
        attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val binding: LayoutEvWhitelistedBannerBinding

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        // attachToRoot is true, so the layout is added to this view here and no separate addView
        // is needed.
        binding = DataBindingUtil.inflate(
                inflater as LayoutInflater,
                R.layout.layout_ev_whitelisted_banner,
                this,
                true)
    }

    /**
     * A null view model is passed through to the binding unchanged.
     */
    fun setViewBinder(viewModel: ReceiptAction?) {
        binding.setViewModel(viewModel)
    }
}
