/*
 * Inflates the checkout layout and turns its view tree into a typed FragmentCheckoutBinding in one
 * pass. The single invoke method inflates the root and looks up each required child by id. It
 * builds the nested RowItemBinding for the add-card row from views found inside that row's
 * container, then passes all the pieces by position to the FragmentCheckoutBinding constructor. If
 * any id is absent, the whole call fails with the NullPointerException built by missingId, so a
 * layout edit that drops or renames one of these ids breaks inflation at runtime.
 */
package sg.com.brilalor.spservices.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.FragmentCheckoutBinding
import app.databinding.RowItemBinding
import kotlin.jvm.functions.Function3
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.widget.ScamAlertBannerView
import sg.com.brilalor.spservices.widget.SpButton
import sg.com.brilalor.spservices.widget.SpTextView
import sg.com.brilalor.spservices.widget.home.CarouselBannerAutoSlidingView
import sg.com.brilalor.spservices.widget.payment.PaymentMethodSelection

/**
 * Passed wherever a (LayoutInflater, ViewGroup?, Boolean) -> FragmentCheckoutBinding function is
 * expected; builds the binding for fragment_checkout.
 */
internal object CheckoutFragmentBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentCheckoutBinding> {

  /**
   * Every lookup must succeed before any binding is built; the first missing id aborts the call,
   * and nothing partial is returned.
   */
  override fun invoke(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean,
  ): FragmentCheckoutBinding {
    // Passing parent with false lets the inflater take layout params for the root from parent
    // without adding the root to it; when parent is null, no params are generated.
    val root = inflater.inflate(R.layout.fragment_checkout, parent, false)
    // findChildViewById searches the views below the given view, not the view itself, and returns
    // null when none has the id; the elvis operator turns that null into the missingId exception.
    val buttonPayNow = ViewBindings.findChildViewById<SpButton>(root, R.id.buttonPayNow)
        ?: throw root.missingId(R.id.buttonPayNow)

    // This is fetched as a plain View because it is both the search root for the row lookups below
    // and, once cast, the root of RowItemBinding.
    val containerAddCard = ViewBindings.findChildViewById<View>(root, R.id.containerAddCard)
        ?: throw root.missingId(R.id.containerAddCard)

    // These seven lookups are scoped to containerAddCard, so each result comes from inside the
    // add-card row even if the same id appears elsewhere in the checkout tree.
    val imageViewChevron = ViewBindings.findChildViewById<ImageView>(containerAddCard, R.id.imageViewChevron)
        ?: throw containerAddCard.missingId(R.id.imageViewChevron)

    val imageViewIcon = ViewBindings.findChildViewById<ImageView>(containerAddCard, R.id.imageViewIcon)
        ?: throw containerAddCard.missingId(R.id.imageViewIcon)

    val textViewDefault = ViewBindings.findChildViewById<SpTextView>(containerAddCard, R.id.textViewDefault)
        ?: throw containerAddCard.missingId(R.id.textViewDefault)

    val textViewLabel = ViewBindings.findChildViewById<SpTextView>(containerAddCard, R.id.textViewLabel)
        ?: throw containerAddCard.missingId(R.id.textViewLabel)

    val textViewNewLabel = ViewBindings.findChildViewById<SpTextView>(containerAddCard, R.id.textViewNewLabel)
        ?: throw containerAddCard.missingId(R.id.textViewNewLabel)

    val textViewRecurring = ViewBindings.findChildViewById<SpTextView>(containerAddCard, R.id.textViewRecurring)
        ?: throw containerAddCard.missingId(R.id.textViewRecurring)

    val textViewSubTitle = ViewBindings.findChildViewById<SpTextView>(containerAddCard, R.id.textViewSubTitle)
        ?: throw containerAddCard.missingId(R.id.textViewSubTitle)

    // The cast requires the row's root to be a ConstraintLayout, or a ClassCastException is
    // thrown. Arguments are positional, and five of them are SpTextViews, so changing their order
    // swaps fields without a compile error.
    val addCardBinding = RowItemBinding(
      containerAddCard as ConstraintLayout,
      imageViewChevron,
      imageViewIcon,
      textViewDefault,
      textViewLabel,
      textViewNewLabel,
      textViewRecurring,
      textViewSubTitle,
    )

    // The remaining lookups all search from root; their order only decides which missing id is
    // reported first.
    val containerMenuInline = ViewBindings.findChildViewById<LinearLayout>(root, R.id.containerMenuInline)
        ?: throw root.missingId(R.id.containerMenuInline)

    val containerMethodOutside = ViewBindings.findChildViewById<LinearLayout>(root, R.id.containerMethodOutside)
        ?: throw root.missingId(R.id.containerMethodOutside)

    val containerPayable = ViewBindings.findChildViewById<LinearLayout>(root, R.id.containerPayable)
        ?: throw root.missingId(R.id.containerPayable)

    val containerPaymentMethod = ViewBindings.findChildViewById<LinearLayout>(root, R.id.containerPaymentMethod)
        ?: throw root.missingId(R.id.containerPaymentMethod)

    val dividerLine = ViewBindings.findChildViewById<View>(root, R.id.dividerLine)
        ?: throw root.missingId(R.id.dividerLine)

    val guidelineRight = ViewBindings.findChildViewById<Guideline>(root, R.id.guidelineRight)
        ?: throw root.missingId(R.id.guidelineRight)

    val imageViewExpand = ViewBindings.findChildViewById<ImageView>(root, R.id.imageViewExpand)
        ?: throw root.missingId(R.id.imageViewExpand)

    val initAuthContainer = ViewBindings.findChildViewById<FrameLayout>(root, R.id.initAuthContainer)
        ?: throw root.missingId(R.id.initAuthContainer)

    val layoutBottomBar = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.layoutBottomBar)
        ?: throw root.missingId(R.id.layoutBottomBar)

    val layoutPaymentMethod =
        ViewBindings.findChildViewById<RelativeLayout>(root, R.id.layoutPaymentMethod)
            ?: throw root.missingId(R.id.layoutPaymentMethod)

    val nestedScrollViewCheckout =
        ViewBindings.findChildViewById<NestedScrollView>(root, R.id.nestedScrollViewCheckout)
            ?: throw root.missingId(R.id.nestedScrollViewCheckout)

    val payableList = ViewBindings.findChildViewById<RecyclerView>(root, R.id.payableList)
        ?: throw root.missingId(R.id.payableList)

    val paymentMethodCreditCard =
        ViewBindings.findChildViewById<PaymentMethodSelection>(root, R.id.paymentMethodCreditCard)
            ?: throw root.missingId(R.id.paymentMethodCreditCard)

    val paymentMethodHintText = ViewBindings.findChildViewById<SpTextView>(root, R.id.paymentMethodHintText)
        ?: throw root.missingId(R.id.paymentMethodHintText)

    val paymentMethodPayNow = ViewBindings.findChildViewById<PaymentMethodSelection>(root, R.id.paymentMethodPayNow)
        ?: throw root.missingId(R.id.paymentMethodPayNow)

    val paymentMethodUOB = ViewBindings.findChildViewById<PaymentMethodSelection>(root, R.id.paymentMethodUOB)
        ?: throw root.missingId(R.id.paymentMethodUOB)

    val placementBannerView =
        ViewBindings.findChildViewById<CarouselBannerAutoSlidingView>(root, R.id.placementBannerView)
            ?: throw root.missingId(R.id.placementBannerView)

    val recyclerViewCards = ViewBindings.findChildViewById<RecyclerView>(root, R.id.recyclerViewCards)
        ?: throw root.missingId(R.id.recyclerViewCards)

    val scamAlertBannerView = ViewBindings.findChildViewById<ScamAlertBannerView>(root, R.id.scamAlertBannerView)
        ?: throw root.missingId(R.id.scamAlertBannerView)

    val textCardLimit = ViewBindings.findChildViewById<SpTextView>(root, R.id.textCardLimit)
        ?: throw root.missingId(R.id.textCardLimit)

    val textViewMethodLabel = ViewBindings.findChildViewById<SpTextView>(root, R.id.textViewMethodLabel)
        ?: throw root.missingId(R.id.textViewMethodLabel)

    val textViewPaymentMethod = ViewBindings.findChildViewById<SpTextView>(root, R.id.textViewPaymentMethod)
        ?: throw root.missingId(R.id.textViewPaymentMethod)

    val textViewPaymentMethodLabel =
        ViewBindings.findChildViewById<SpTextView>(root, R.id.textViewPaymentMethodLabel)
            ?: throw root.missingId(R.id.textViewPaymentMethodLabel)

    val textViewTotal = ViewBindings.findChildViewById<SpTextView>(root, R.id.textViewTotal)
        ?: throw root.missingId(R.id.textViewTotal)

    val textViewTotalAmount = ViewBindings.findChildViewById<SpTextView>(root, R.id.textViewTotalAmount)
        ?: throw root.missingId(R.id.textViewTotalAmount)

    val viewBreakCreditCard = ViewBindings.findChildViewById<View>(root, R.id.viewBreakCreditCard)
        ?: throw root.missingId(R.id.viewBreakCreditCard)

    val viewBreakPayNow = ViewBindings.findChildViewById<View>(root, R.id.viewBreakPayNow)
        ?: throw root.missingId(R.id.viewBreakPayNow)

    val viewBreakUOB = ViewBindings.findChildViewById<View>(root, R.id.viewBreakUOB)
        ?: throw root.missingId(R.id.viewBreakUOB)

    // The root cast requires the layout's top element to be a RelativeLayout. Many arguments share
    // a type (LinearLayout, SpTextView, PaymentMethodSelection, View), so this order must match
    // the FragmentCheckoutBinding constructor exactly, or views bind to the wrong fields silently.
    return FragmentCheckoutBinding(
      root as RelativeLayout,
      buttonPayNow,
      addCardBinding,
      containerMenuInline,
      containerMethodOutside,
      containerPayable,
      containerPaymentMethod,
      dividerLine,
      guidelineRight,
      imageViewExpand,
      initAuthContainer,
      layoutBottomBar,
      layoutPaymentMethod,
      nestedScrollViewCheckout,
      payableList,
      paymentMethodCreditCard,
      paymentMethodHintText,
      paymentMethodPayNow,
      paymentMethodUOB,
      placementBannerView,
      recyclerViewCards,
      scamAlertBannerView,
      textCardLimit,
      textViewMethodLabel,
      textViewPaymentMethod,
      textViewPaymentMethodLabel,
      textViewTotal,
      textViewTotalAmount,
      viewBreakCreditCard,
      viewBreakPayNow,
      viewBreakUOB,
    )
  }

  /**
   * This builds the exception but does not throw it. The message carries the full resource name,
   * in the form package:id/buttonPayNow. getResourceName itself throws Resources.NotFoundException
   * for an unknown id.
   */
  private fun View.missingId(id: Int): NullPointerException {
    return NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
  }
}
