/*
 * Wraps the promo code layout in a frame: the constructor inflates layout_promo_code, binds its
 * four required children into a CartItemBinding, and throws naming the first missing ID. Once
 * bound, the apply button hides the keyboard and passes the field's text to onEditingListener, and
 * a TextWatcher reports every edit and resets the button and the result views. setPromoCode swaps
 * the watcher out around setText, so a code filled in from code raises no edit callbacks. The
 * watcher reads binding, so it is attached only after binding is complete.
 */
package sg.com.brilalor.spservices.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.databinding.CartItemBinding
import app.injection.BaseActivity
import sg.com.brilalor.spservices.R
import app.util.ViewUtils

class PromoCodeEditor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * May be null, in which case edits and apply presses are not reported.
     */
    var onEditingListener: PromoCodeEditor.EditingListener? = null
    private var textWatcher: TextWatcher? = null
    lateinit var binding: CartItemBinding

    init {
        // Inflated without attaching and then added, so the layout's root becomes this frame's
        // child; bindViews casts that root to ConstraintLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_promo_code, this, false)
        addView(view)
        bindViews(view)
    }

    private fun bindViews(view: View) {
        // Each lookup sets viewId first, so if a required child is missing the exception names
        // exactly that ID; binding is assigned only when all four are found.
        var viewId = R.id.buttonApplyPromoCode
        val viewButtonApplyPromoCode = ViewBindings.findChildViewById<SpButton>(view, viewId)
        if (viewButtonApplyPromoCode != null) {
            viewId = R.id.layoutPromoCode
            val viewLayoutPromoCode = ViewBindings.findChildViewById<ConstraintLayout>(view, viewId)
            if (viewLayoutPromoCode != null) {
                viewId = R.id.textViewPromoCode
                val viewTextViewPromoCode = ViewBindings.findChildViewById<SpEditText>(view, viewId)
                if (viewTextViewPromoCode != null) {
                    viewId = R.id.textViewPromoCodeDesc
                    val viewTextViewPromoCodeDesc = ViewBindings.findChildViewById<SpTextView>(view, viewId)
                    if (viewTextViewPromoCodeDesc != null) {
                        binding = CartItemBinding(
                            view as ConstraintLayout,
                            viewButtonApplyPromoCode,
                            viewLayoutPromoCode,
                            viewTextViewPromoCode,
                            viewTextViewPromoCodeDesc
                        )
                        // Hides the keyboard (in the app's activities) and submits the field's text as entered.
                        viewButtonApplyPromoCode.setOnClickListener {
                            (context as? BaseActivity)?.hideKeyboardFromFocus()
                            onEditingListener?.onPromoSubmitted((binding.errorText as SpEditText).text.toString())
                        }
                        addTextWatcher()
                        return
                    }
                }
            }
        }
        val name = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $name")
    }

    fun addTextWatcher() {
        textWatcher = object : TextWatcher {
            // Any edit clears the previous result: it hides binding.addressText, resets the text
            // colour to gunmetal, resets the button label, and enables the button only for
            // non-empty text.
            override fun afterTextChanged(s: Editable?) {
                onEditingListener?.onTextChanged((binding.errorText as SpEditText).text.toString())
                ViewUtils.setVisible(binding.addressText, false)
                (binding.errorText as SpEditText).setTextColor(ContextCompat.getColor(context, R.color.gunmetal))
                (binding.amountField as SpButton).isEnabled = !(binding.errorText as SpEditText).text.isNullOrEmpty()
                (binding.amountField as SpButton).text = context.getString(R.string.blank_desc)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Intentionally left empty
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Intentionally left empty
            }
        }
        (binding.errorText as SpEditText).addTextChangedListener(textWatcher)
    }

    /**
     * Detaches the current watcher before setText so no callback fires and no views reset, then
     * attaches a new watcher.
     */
    fun setPromoCode(promoCode: String) {
        textWatcher?.let { (binding.errorText as SpEditText).removeTextChangedListener(it) }
        (binding.errorText as SpEditText).setText(promoCode)
        addTextWatcher()
    }

    interface EditingListener {
        fun onTextChanged(text: String)
        fun onPromoSubmitted(promoCodeId: String)
    }

}
