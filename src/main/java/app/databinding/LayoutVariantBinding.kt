package app.databinding

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import sg.com.brilalor.spservices.widget.SpTextView

/**
 * View binding of layout_checkout_cards (CheckoutCardsLayout builds it by hand), under the field
 * names its caller reads: the method row's label is subtitleText, its tick fourthIconView, the
 * card list listView.
 */
class LayoutVariantBinding(
    private val rootView: ConstraintLayout,
    @JvmField val cardBottomDivider: View,
    @JvmField val chevron: ImageView,
    @JvmField val creditCardView: ConstraintLayout,
    @JvmField val divider: View,
    @JvmField val image: ImageView,
    @JvmField val isDefault: SpTextView,
    @JvmField val subtitleText: SpTextView,
    @JvmField val listView: RecyclerView,
    @JvmField val fourthIconView: ImageView,
    @JvmField val textViewNotAvailableLabel: SpTextView,
    @JvmField val textViewUpdateRequiredLabel: SpTextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
