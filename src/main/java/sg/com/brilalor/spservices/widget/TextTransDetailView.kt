/*
 * Inflates a transaction detail row into this ConstraintLayout and binds its four required child
 * views by hand. It also offers a helper that shows or hides a TextView depending on its text.
 */
package sg.com.brilalor.spservices.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.CartItemBinding
import sg.com.brilalor.spservices.R

class TextTransDetailView(
        context: Context,
        attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val binding: CartItemBinding

    init {
        // attachToRoot is false so that inflate returns the layout's own root, which the binding
        // needs, rather than this.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_trans_item_view, this, false)
        addView(view)
        // missingId is updated before each lookup, so if any view is absent the exception names
        // the first missing one.
        var missingId = R.id.guideline
        var bound: CartItemBinding? = null
        val barrier = ViewBindings.findChildViewById<Barrier>(view, R.id.guideline)
        if (barrier != null) {
            missingId = R.id.textViewTransLabel
            val labelView = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewTransLabel)
            if (labelView != null) {
                missingId = R.id.textViewTransValueLine1
                val valueLine1View = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewTransValueLine1)
                if (valueLine1View != null) {
                    missingId = R.id.textViewTransValueLine2
                    val valueLine2View = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewTransValueLine2)
                    if (valueLine2View != null) {
                        bound = CartItemBinding(view as ConstraintLayout, barrier, labelView, valueLine1View, valueLine2View)
                    }
                }
            }
        }
        binding = bound ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Null or empty text hides the view with GONE so it takes no space; blank text such as spaces
     * is still shown.
     */
    fun bindText(tv: TextView, text: String?) {
        if (!text.isNullOrEmpty()) {
            tv.visibility = View.VISIBLE
            tv.text = text
        } else {
            tv.visibility = View.GONE
        }
    }
}
