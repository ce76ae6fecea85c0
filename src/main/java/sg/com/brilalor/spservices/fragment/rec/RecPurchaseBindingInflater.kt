/*
 * Builds a FragmentRecPurchaseBinding for the fragment_rec_purchase layout, either by inflating it
 * through invoke or by wrapping an already inflated root through bind. bind resolves every
 * required view by ID. It first descends into three containers, the bottom bar, the slider card
 * and the warning card, to build the StatusCardBinding, LayoutSliderCardBinding and
 * MaintenanceBannerBinding sub-bindings. It then passes those and the top-level views to the
 * FragmentRecPurchaseBinding constructor. Any absent ID aborts the build with a
 * NullPointerException, so a binding is returned only when every view was found, and the object
 * keeps no state between calls.
 */
package sg.com.brilalor.spservices.fragment.rec

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import androidx.viewbinding.ViewBindings
import app.databinding.FragmentRecPurchaseBinding
import app.databinding.LayoutSliderCardBinding
import app.databinding.MaintenanceBannerBinding
import app.databinding.StatusCardBinding
import sg.com.brilalor.spservices.R

/**
 * Implements the (LayoutInflater, ViewGroup?, Boolean) function type, so the object itself can be
 * passed wherever such an inflate function is expected.
 */
internal object RecPurchaseBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentRecPurchaseBinding {
  /**
   * The returned binding's root is never attached to root, whatever attachToRoot holds, because
   * that parameter is not read; the caller has to add the binding's root view to a parent itself.
   */
  override fun invoke(
    inflater: LayoutInflater,
    root: ViewGroup?,
    attachToRoot: Boolean
  ):FragmentRecPurchaseBinding {
    // With false, the inflater uses root, when non-null, only to build layout params, and it
    // returns the inflated layout root rather than root. bind needs that layout root, which the
    // true case would not return.
    val view = inflater.inflate(R.layout.fragment_rec_purchase, root, false)
    return bind(view)
  }

  /**
   * Precondition: rootView must be the root of fragment_rec_purchase, a ConstraintLayout (see the
   * cast at the end). ViewBindings.findChildViewById searches the subtrees of the given view's
   * children in child order, never matches the given view itself, and returns the first hit. A
   * view of another class at an ID fails the cast to the declared type with ClassCastException.
   */
  fun bind(rootView: View): FragmentRecPurchaseBinding {
    val view = rootView
    // Each lookup aborts bind at the first missing ID, so the exception names only that view and
    // later IDs go unchecked. getResourceName turns the numeric ID into its package:type/entry
    // name for the message.
    val id_bottom_bar_border : View = ViewBindings.findChildViewById(view, R.id.bottom_bar_border)
                  ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.bottom_bar_border)}")
    val id_imageViewChevronDown : ImageView = ViewBindings.findChildViewById(view, R.id.imageViewChevronDown)
                  ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.imageViewChevronDown)}")
    // Declared as AppCompatImageView rather than ImageView, so the layout must use that class or a
    // subclass at this ID, or the cast fails.
    val id_imageViewPlayVideo : androidx.appcompat.widget.AppCompatImageView = ViewBindings.findChildViewById(view, R.id.imageViewPlayVideo)
                  ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.imageViewPlayVideo)}")
    val id_imageViewSpotlight : ImageView = ViewBindings.findChildViewById(view, R.id.imageViewSpotlight)
                  ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.imageViewSpotlight)}")
    // Found before its children because the six status-card lookups below search only inside this
    // container, so the same ID elsewhere in the screen cannot be picked up instead.
    val id_layoutBottomBar : androidx.constraintlayout.widget.ConstraintLayout = ViewBindings.findChildViewById(view, R.id.layoutBottomBar)
                  ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.layoutBottomBar)}")
      val id_buttonNext : sg.com.brilalor.spservices.widget.SpButton = ViewBindings.findChildViewById(id_layoutBottomBar, R.id.buttonNext)
                  ?: throw NullPointerException("Missing required view with ID: ${id_layoutBottomBar.resources.getResourceName(R.id.buttonNext)}")
      // This variable holds the Guideline found by R.id.guidelineRight. It is passed third to
      // StatusCardBinding, where its position, not its name, decides which field it fills.
      val id_cardViewStatusDetail : androidx.constraintlayout.widget.Guideline = ViewBindings.findChildViewById(id_layoutBottomBar, R.id.guidelineRight)
                  ?: throw NullPointerException("Missing required view with ID: ${id_layoutBottomBar.resources.getResourceName(R.id.guidelineRight)}")
      val id_textViewDiscountPrice : sg.com.brilalor.spservices.widget.SpTextView = ViewBindings.findChildViewById(id_layoutBottomBar, R.id.textViewDiscountPrice)
                  ?: throw NullPointerException("Missing required view with ID: ${id_layoutBottomBar.resources.getResourceName(R.id.textViewDiscountPrice)}")
      val id_textViewOneTimePay : sg.com.brilalor.spservices.widget.SpTextView = ViewBindings.findChildViewById(id_layoutBottomBar, R.id.textViewOneTimePay)
                  ?: throw NullPointerException("Missing required view with ID: ${id_layoutBottomBar.resources.getResourceName(R.id.textViewOneTimePay)}")
      val id_textViewTotal : sg.com.brilalor.spservices.widget.SpTextView = ViewBindings.findChildViewById(id_layoutBottomBar, R.id.textViewTotal)
                  ?: throw NullPointerException("Missing required view with ID: ${id_layoutBottomBar.resources.getResourceName(R.id.textViewTotal)}")
      val id_textViewTotalAmount : sg.com.brilalor.spservices.widget.SpTextView = ViewBindings.findChildViewById(id_layoutBottomBar, R.id.textViewTotalAmount)
                  ?: throw NullPointerException("Missing required view with ID: ${id_layoutBottomBar.resources.getResourceName(R.id.textViewTotalAmount)}")
    // The bottom bar container goes first, then its six views in the order of their IDs sorted as
    // text. Arguments are positional and four of them are SpTextView, so swapping two still
    // compiles but wires text to the wrong field. This order must track the StatusCardBinding
    // constructor.
    val statusCard = StatusCardBinding(
      id_layoutBottomBar,
      id_buttonNext,
      id_cardViewStatusDetail,
      id_textViewDiscountPrice,
      id_textViewOneTimePay,
      id_textViewTotal,
      id_textViewTotalAmount
    )
    // Back at the top level, lookups search the whole tree from rootView again. If one of these
    // IDs also occurred inside a card, the first match in child order would be returned.
    val id_layoutOverlapBanner : FrameLayout = ViewBindings.findChildViewById(view, R.id.layoutOverlapBanner)
                  ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.layoutOverlapBanner)}")
    val id_layoutSelectedProject : androidx.constraintlayout.widget.ConstraintLayout = ViewBindings.findChildViewById(view, R.id.layoutSelectedProject)
                  ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.layoutSelectedProject)}")
    val id_learnAboutProject : sg.com.brilalor.spservices.widget.SpTextView = ViewBindings.findChildViewById(view, R.id.learnAboutProject)
                  ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.learnAboutProject)}")
    // Typed as NestedScrollView, so a plain ScrollView at this ID would fail the cast here.
    val id_scrollView : androidx.core.widget.NestedScrollView = ViewBindings.findChildViewById(view, R.id.scrollView)
                  ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.scrollView)}")
    // Resolved before its 35 views below, which are then searched only within this card.
    val id_sliderCard : androidx.cardview.widget.CardView = ViewBindings.findChildViewById(view, R.id.sliderCard)
                  ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.sliderCard)}")
      val id_barrierLayoutLeftRight : androidx.constraintlayout.widget.Barrier = ViewBindings.findChildViewById(id_sliderCard, R.id.barrierLayoutLeftRight)
                  ?: throw NullPointerException("Missing required view with ID: ${id_sliderCard.resources.getResourceName(R.id.barrierLayoutLeftRight)}")
      val id_buttonInfo : ImageButton = ViewBindings.findChildViewById(id_sliderCard, R.id.buttonInfo)
                  ?: throw NullPointerException("Missing required view with ID: ${id_sliderCard.resources.getResourceName(R.id.buttonInfo)}")
      val id_imageViewCo2 : ImageView = ViewBindings.findChildViewById(id_sliderCard, R.id.imageViewCo2)
                  ?: throw NullPointerException("Missing required view with ID: ${id_sliderCard.resources.getResourceName(R.id.imageViewCo2)}")
      val id_layoutLeft : androidx.constraintlayout.widget.ConstraintLayout = ViewBindings.findChildViewById(id_sliderCard, R.id.layoutLeft)
                  ?: throw NullPointerException("Missing required view with ID: ${id_sliderCard.resources.getResourceName(R.id.layoutLeft)}")
      val id_layoutRight : androidx.constraintlayout.widget.ConstraintLayout = ViewBindings.findChildViewById(id_sliderCard, R.id.layoutRight)
                  ?: throw NullPointerException("Missing required view with ID: ${id_sliderCard.resources.getResourceName(R.id.layoutRight)}")
      val id_percentage0 : sg.com.brilalor.spservices.widget.SpTextView = ViewBindings.findChildViewById(id_sliderCard, R.id.percentage0)
                  ?: throw NullPointerException("Missing required view with ID: ${id_sliderCard.resources.getResourceName(R.id.percentage0)}")
      val id_percentage100 : sg.com.brilalor.spservices.widget.SpTextView = ViewBindings.findChildViewById(id_sliderCard, R.id.percentage100)
                  ?: throw NullPointerException("Missing required view with ID: ${id_sliderCard.resources.getResourceName(R.id.percentage100)}")
      val id_percentage50 : sg.com.brilalor.spservices.widget.SpTextView = ViewBindings.findChildViewById(id_sliderCard, R.id.percentage50)
                  ?: throw NullPointerException("Missing required view with ID: ${id_sliderCard.resources.getResourceName(R.id.percentage50)}")
      val id_percentageBar : androidx.constraintlayout.widget.ConstraintLayout = ViewBindings.findChildViewById(id_sliderCard, R.id.percentageBar)
                  ?: throw NullPointerException("Missing required view with ID: ${id_sliderCard.resources.getResourceName(R.id.percentageBar)}")
      // Eleven bar segments, 0 through 10, each a plain View with its own ID. Each is required,
      // with no loop or optional skip, so dropping a segment from the layout also means dropping
      // its lookup and its constructor argument.
      val id_percentageBar0 : View = ViewBindings.findChildViewById(id_sliderCard, R.id.percentageBar0)
                  ?: throw NullPointerException("Missing required view with ID: ${id_sliderCard.resources.getResourceName(R.id.percentageBar0)}")
      val id_percentageBar1 : View = ViewBindings.findChildViewById(id_sliderCard, R.id.percentageBar1)
                  ?: throw NullPointerException("Missing required view with ID: ${id_sliderCard.resources.getResourceName(R.id.percentageBar1)}")
      // Bar 10 comes between 1 and 2 because the IDs are ordered as text; the constructor call
      // below repeats that order.
      val id_percentageBar10 : View = ViewBindings.findChildViewById(id_sliderCard, R.id.percentageBar10)
                  ?: throw NullPointerException("Missing required view with ID: ${id_sliderCard.resources.getResourceName(R.id.percentageBar10)}")
      val id_percentageBar2 : View = ViewBindings.findChildViewById(id_sliderCard, R.id.percentageBar2)
                  ?: throw NullPointerException("Missing required view with ID: ${id_sliderCard.resources.getResourceName(R.id.percentageBar2)}")
      val id_percentageBar3 : View = ViewBindings.findChildViewById(id_sliderCard, R.id.percentageBar3)
                  ?: throw NullPointerException("Missing required view with ID: ${id_sliderCard.resources.getResourceName(R.id.percentageBar3)}")
      val id_percentageBar4 : View = ViewBindings.findChildViewById(id_sliderCard, R.id.percentageBar4)
                  ?: throw NullPointerException("Missing required view with ID: ${id_sliderCard.resources.getResourceName(R.id.percentageBar4)}")
      val id_percentageBar5 : View = ViewBindings.findChildViewById(id_sliderCard, R.id.percentageBar5)
                  ?: throw NullPointerException("Missing required view with ID: ${id_sliderCard.resources.getResourceName(R.id.percentageBar5)}")
      val id_percentageBar6 : View = ViewBindings.findChildViewById(id_sliderCard, R.id.percentageBar6)
                  ?: throw NullPointerException("Missing required view with ID: ${id_sliderCard.resources.getResourceName(R.id.percentageBar6)}")
      val id_percentageBar7 : View = ViewBindings.findChildViewById(id_sliderCard, R.id.percentageBar7)
                  ?: throw NullPointerException("Missing required view with ID: ${id_sliderCard.resources.getResourceName(R.id.percentageBar7)}")
      val id_percentageBar8 : View = ViewBindings.findChildViewById(id_sliderCard, R.id.percentageBar8)
                  ?: throw NullPointerException("Missing required view with ID: ${id_sliderCard.resources.getResourceName(R.id.percentageBar8)}")
      val id_percentageBar9 : View = ViewBindings.findChildViewById(id_sliderCard, R.id.percentageBar9)
                  ?: throw NullPointerException("Missing required view with ID: ${id_sliderCard.resources.getResourceName(R.id.percentageBar9)}")
      val id_percentageIndicator : androidx.constraintlayout.widget.ConstraintLayout = ViewBindings.findChildViewById(id_sliderCard, R.id.percentageIndicator)
                  ?: throw NullPointerException("Missing required view with ID: ${id_sliderCard.resources.getResourceName(R.id.percentageIndicator)}")
      val id_promoCodeEditor : sg.com.brilalor.spservices.widget.PromoCodeEditor = ViewBindings.findChildViewById(id_sliderCard, R.id.promoCodeEditor)
                  ?: throw NullPointerException("Missing required view with ID: ${id_sliderCard.resources.getResourceName(R.id.promoCodeEditor)}")
      // Declared as AppCompatSeekBar; a plain SeekBar at this ID is a superclass instance and
      // would throw ClassCastException.
      val id_seekBarKwh : androidx.appcompat.widget.AppCompatSeekBar = ViewBindings.findChildViewById(id_sliderCard, R.id.seekBarKwh)
                  ?: throw NullPointerException("Missing required view with ID: ${id_sliderCard.resources.getResourceName(R.id.seekBarKwh)}")
      val id_textViewCost : sg.com.brilalor.spservices.widget.SpTextView = ViewBindings.findChildViewById(id_sliderCard, R.id.textViewCost)
                  ?: throw NullPointerException("Missing required view with ID: ${id_sliderCard.resources.getResourceName(R.id.textViewCost)}")
      val id_textViewDiscount : sg.com.brilalor.spservices.widget.SpTextView = ViewBindings.findChildViewById(id_sliderCard, R.id.textViewDiscount)
                  ?: throw NullPointerException("Missing required view with ID: ${id_sliderCard.resources.getResourceName(R.id.textViewDiscount)}")
      val id_textViewPercentageDesc : sg.com.brilalor.spservices.widget.SpTextView = ViewBindings.findChildViewById(id_sliderCard, R.id.textViewPercentageDesc)
                  ?: throw NullPointerException("Missing required view with ID: ${id_sliderCard.resources.getResourceName(R.id.textViewPercentageDesc)}")
      val id_textViewPrice : sg.com.brilalor.spservices.widget.SpTextView = ViewBindings.findChildViewById(id_sliderCard, R.id.textViewPrice)
                  ?: throw NullPointerException("Missing required view with ID: ${id_sliderCard.resources.getResourceName(R.id.textViewPrice)}")
      val id_textViewPriceChangeMessage : sg.com.brilalor.spservices.widget.SpTextView = ViewBindings.findChildViewById(id_sliderCard, R.id.textViewPriceChangeMessage)
                  ?: throw NullPointerException("Missing required view with ID: ${id_sliderCard.resources.getResourceName(R.id.textViewPriceChangeMessage)}")
      val id_textViewPricePerKwh : sg.com.brilalor.spservices.widget.SpTextView = ViewBindings.findChildViewById(id_sliderCard, R.id.textViewPricePerKwh)
                  ?: throw NullPointerException("Missing required view with ID: ${id_sliderCard.resources.getResourceName(R.id.textViewPricePerKwh)}")
      val id_textViewPurchasedKwh : sg.com.brilalor.spservices.widget.SpTextView = ViewBindings.findChildViewById(id_sliderCard, R.id.textViewPurchasedKwh)
                  ?: throw NullPointerException("Missing required view with ID: ${id_sliderCard.resources.getResourceName(R.id.textViewPurchasedKwh)}")
      val id_textViewQuantity : sg.com.brilalor.spservices.widget.SpTextView = ViewBindings.findChildViewById(id_sliderCard, R.id.textViewQuantity)
                  ?: throw NullPointerException("Missing required view with ID: ${id_sliderCard.resources.getResourceName(R.id.textViewQuantity)}")
      val id_textViewSavedRainTree : sg.com.brilalor.spservices.widget.SpTextView = ViewBindings.findChildViewById(id_sliderCard, R.id.textViewSavedRainTree)
                  ?: throw NullPointerException("Missing required view with ID: ${id_sliderCard.resources.getResourceName(R.id.textViewSavedRainTree)}")
      val id_textViewSavedRainTreeDescription : sg.com.brilalor.spservices.widget.SpTextView = ViewBindings.findChildViewById(id_sliderCard, R.id.textViewSavedRainTreeDescription)
                  ?: throw NullPointerException("Missing required view with ID: ${id_sliderCard.resources.getResourceName(R.id.textViewSavedRainTreeDescription)}")
      val id_textViewSliderErrorMsg : sg.com.brilalor.spservices.widget.SpTextView = ViewBindings.findChildViewById(id_sliderCard, R.id.textViewSliderErrorMsg)
                  ?: throw NullPointerException("Missing required view with ID: ${id_sliderCard.resources.getResourceName(R.id.textViewSliderErrorMsg)}")
      // Last of the 35 slider-card lookups; reaching the constructor means every one was found
      // with its declared type.
      val id_textViewSliderTitle : sg.com.brilalor.spservices.widget.SpTextView = ViewBindings.findChildViewById(id_sliderCard, R.id.textViewSliderTitle)
                  ?: throw NullPointerException("Missing required view with ID: ${id_sliderCard.resources.getResourceName(R.id.textViewSliderTitle)}")
    // There are 36 positional arguments: the card itself, then its 35 views in the lookup order,
    // which is alphabetical by ID with percentageBar10 after percentageBar1. Many share a type
    // (View, SpTextView, ConstraintLayout), so a transposition compiles without complaint. Any
    // layout change must update the lookups and this list together and keep them in the
    // LayoutSliderCardBinding constructor's order.
    val sliderCard = LayoutSliderCardBinding(
      id_sliderCard,
      id_barrierLayoutLeftRight,
      id_buttonInfo,
      id_imageViewCo2,
      id_layoutLeft,
      id_layoutRight,
      id_percentage0,
      id_percentage100,
      id_percentage50,
      id_percentageBar,
      id_percentageBar0,
      id_percentageBar1,
      id_percentageBar10,
      id_percentageBar2,
      id_percentageBar3,
      id_percentageBar4,
      id_percentageBar5,
      id_percentageBar6,
      id_percentageBar7,
      id_percentageBar8,
      id_percentageBar9,
      id_percentageIndicator,
      id_promoCodeEditor,
      id_seekBarKwh,
      id_textViewCost,
      id_textViewDiscount,
      id_textViewPercentageDesc,
      id_textViewPrice,
      id_textViewPriceChangeMessage,
      id_textViewPricePerKwh,
      id_textViewPurchasedKwh,
      id_textViewQuantity,
      id_textViewSavedRainTree,
      id_textViewSavedRainTreeDescription,
      id_textViewSliderErrorMsg,
      id_textViewSliderTitle
    )
    // These five lookups search from rootView again, unlike the card-scoped lookups just above.
    val id_textViewBlockSizeMessage : sg.com.brilalor.spservices.widget.SpTextView = ViewBindings.findChildViewById(view, R.id.textViewBlockSizeMessage)
                  ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.textViewBlockSizeMessage)}")
    val id_textViewMyGreenCredits : sg.com.brilalor.spservices.widget.SpTextView = ViewBindings.findChildViewById(view, R.id.textViewMyGreenCredits)
                  ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.textViewMyGreenCredits)}")
    val id_textViewSelectProject : sg.com.brilalor.spservices.widget.SpTextView = ViewBindings.findChildViewById(view, R.id.textViewSelectProject)
                  ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.textViewSelectProject)}")
    val id_textViewSelectedProject : sg.com.brilalor.spservices.widget.SpTextView = ViewBindings.findChildViewById(view, R.id.textViewSelectedProject)
                  ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.textViewSelectedProject)}")
    val id_viewMyCerts : sg.com.brilalor.spservices.widget.SpTextView = ViewBindings.findChildViewById(view, R.id.viewMyCerts)
                  ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.viewMyCerts)}")
    // The warning card is resolved before its two text views, which are then searched only inside
    // it; the three together feed MaintenanceBannerBinding.
    val id_warningCard : androidx.cardview.widget.CardView = ViewBindings.findChildViewById(view, R.id.warningCard)
                  ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.warningCard)}")
      val id_textViewWarningAction : sg.com.brilalor.spservices.widget.SpTextView = ViewBindings.findChildViewById(id_warningCard, R.id.textViewWarningAction)
                  ?: throw NullPointerException("Missing required view with ID: ${id_warningCard.resources.getResourceName(R.id.textViewWarningAction)}")
      // If the warning card itself is missing, these child lookups never run, so the exception
      // names the card rather than either text view; the same holds for the other two containers.
      val id_textViewWarningMsg : sg.com.brilalor.spservices.widget.SpTextView = ViewBindings.findChildViewById(id_warningCard, R.id.textViewWarningMsg)
                  ?: throw NullPointerException("Missing required view with ID: ${id_warningCard.resources.getResourceName(R.id.textViewWarningMsg)}")
    // the last argument selects the variant of the shared banner binding
    val maintenanceBanner = MaintenanceBannerBinding(id_warningCard,
      id_textViewWarningAction,
      id_textViewWarningMsg,
      1)
    // The cast throws ClassCastException unless the layout root is a ConstraintLayout. The
    // arguments follow the alphabetical order of the IDs, and each sub-binding stands where its
    // container's ID sorts. statusCard takes the place of layoutBottomBar, sliderCard its own
    // place, and maintenanceBanner comes last at warningCard, after viewMyCerts. Reorder them only
    // together with the FragmentRecPurchaseBinding constructor.
    return FragmentRecPurchaseBinding(view as androidx.constraintlayout.widget.ConstraintLayout,
      id_bottom_bar_border,
      id_imageViewChevronDown,
      id_imageViewPlayVideo,
      id_imageViewSpotlight,
      statusCard,
      id_layoutOverlapBanner,
      id_layoutSelectedProject,
      id_learnAboutProject,
      id_scrollView,
      sliderCard,
      id_textViewBlockSizeMessage,
      id_textViewMyGreenCredits,
      id_textViewSelectProject,
      id_textViewSelectedProject,
      id_viewMyCerts,
      maintenanceBanner)
  }
}
