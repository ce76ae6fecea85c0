package sg.com.brilalor.spservices.widget.premise

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import presenter.CircularViewModel
import sg.com.brilalor.spservices.R

/**
 * A premise card in a list (item_premise_card): holds one layout_premise_card and binds the
 * premise's [CircularViewModel] to it (data-binding variable 50).
 */
class PremiseLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val cardBinding: ViewDataBinding? =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_premise_card, this, true)

    fun setPremiseViewHolder(viewHolder: CircularViewModel?) {
        cardBinding?.setVariable(50, viewHolder)
        cardBinding?.executePendingBindings()
    }
}
