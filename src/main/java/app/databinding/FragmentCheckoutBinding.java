/*
 * Groups the checkout screen's views: the payable list, the three payment method choices with
 * their separators, the saved-card list, the add-card row, the total and pay button in the bottom
 * bar, and the scam alert and placement banners. containerAddCard is typed RowItemBinding rather
 * than as a view class. The constructor only stores the arguments it receives, in field order;
 * finding the views is left to the code that builds it.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.ScamAlertBannerView;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;
import sg.com.brilalor.spservices.widget.home.CarouselBannerAutoSlidingView;
import sg.com.brilalor.spservices.widget.payment.PaymentMethodSelection;

/**
 * The views of fragment_checkout (the bill checkout), in the order CheckoutFragmentBindingInflater
 * finds them; containerAddCard is the included add-card row.
 */
public final class FragmentCheckoutBinding implements ViewBinding {
    /**
     * The top RelativeLayout returned by getRoot; layoutPaymentMethod is a second RelativeLayout
     * from the same layout.
     */
    @NonNull private final RelativeLayout rootView;
    @NonNull public final SpButton buttonPayNow;
    @NonNull public final RowItemBinding containerAddCard;
    @NonNull public final LinearLayout containerMenuInline;
    @NonNull public final LinearLayout containerMethodOutside;
    @NonNull public final LinearLayout containerPayable;
    @NonNull public final LinearLayout containerPaymentMethod;
    @NonNull public final View dividerLine;
    @NonNull public final Guideline guidelineRight;
    @NonNull public final ImageView imageViewExpand;
    @NonNull public final FrameLayout initAuthContainer;
    @NonNull public final ConstraintLayout layoutBottomBar;
    @NonNull public final RelativeLayout layoutPaymentMethod;
    @NonNull public final NestedScrollView nestedScrollViewCheckout;
    /**
     * payableList and recyclerViewCards are both RecyclerView, so swapping their arguments
     * compiles and puts the saved cards in the payables field.
     */
    @NonNull public final RecyclerView payableList;
    /**
     * The three payment method choices share the PaymentMethodSelection type, and each has a
     * matching plain View separator, viewBreakCreditCard and the two after it; argument order
     * alone decides which choice lands in which field.
     */
    @NonNull public final PaymentMethodSelection paymentMethodCreditCard;
    @NonNull public final SpTextView paymentMethodHintText;
    @NonNull public final PaymentMethodSelection paymentMethodPayNow;
    @NonNull public final PaymentMethodSelection paymentMethodUOB;
    @NonNull public final CarouselBannerAutoSlidingView placementBannerView;
    @NonNull public final RecyclerView recyclerViewCards;
    @NonNull public final ScamAlertBannerView scamAlertBannerView;
    /**
     * textCardLimit, paymentMethodHintText and the six textView fields are all SpTextView, so
     * their positions must match the constructor's order exactly.
     */
    @NonNull public final SpTextView textCardLimit;
    @NonNull public final SpTextView textViewMethodLabel;
    @NonNull public final SpTextView textViewPaymentMethod;
    @NonNull public final SpTextView textViewPaymentMethodLabel;
    @NonNull public final SpTextView textViewTotal;
    @NonNull public final SpTextView textViewTotalAmount;
    @NonNull public final View viewBreakCreditCard;
    @NonNull public final View viewBreakPayNow;
    @NonNull public final View viewBreakUOB;

    public FragmentCheckoutBinding(@NonNull RelativeLayout rootView, @NonNull SpButton buttonPayNow,
            @NonNull RowItemBinding containerAddCard, @NonNull LinearLayout containerMenuInline,
            @NonNull LinearLayout containerMethodOutside, @NonNull LinearLayout containerPayable,
            @NonNull LinearLayout containerPaymentMethod, @NonNull View dividerLine,
            @NonNull Guideline guidelineRight, @NonNull ImageView imageViewExpand,
            @NonNull FrameLayout initAuthContainer, @NonNull ConstraintLayout layoutBottomBar,
            @NonNull RelativeLayout layoutPaymentMethod, @NonNull NestedScrollView nestedScrollViewCheckout,
            @NonNull RecyclerView payableList, @NonNull PaymentMethodSelection paymentMethodCreditCard,
            @NonNull SpTextView paymentMethodHintText, @NonNull PaymentMethodSelection paymentMethodPayNow,
            @NonNull PaymentMethodSelection paymentMethodUOB,
            @NonNull CarouselBannerAutoSlidingView placementBannerView,
            @NonNull RecyclerView recyclerViewCards, @NonNull ScamAlertBannerView scamAlertBannerView,
            @NonNull SpTextView textCardLimit, @NonNull SpTextView textViewMethodLabel,
            @NonNull SpTextView textViewPaymentMethod, @NonNull SpTextView textViewPaymentMethodLabel,
            @NonNull SpTextView textViewTotal, @NonNull SpTextView textViewTotalAmount,
            @NonNull View viewBreakCreditCard, @NonNull View viewBreakPayNow, @NonNull View viewBreakUOB) {
        this.rootView = rootView;
        this.buttonPayNow = buttonPayNow;
        this.containerAddCard = containerAddCard;
        this.containerMenuInline = containerMenuInline;
        this.containerMethodOutside = containerMethodOutside;
        this.containerPayable = containerPayable;
        this.containerPaymentMethod = containerPaymentMethod;
        this.dividerLine = dividerLine;
        this.guidelineRight = guidelineRight;
        this.imageViewExpand = imageViewExpand;
        this.initAuthContainer = initAuthContainer;
        this.layoutBottomBar = layoutBottomBar;
        this.layoutPaymentMethod = layoutPaymentMethod;
        this.nestedScrollViewCheckout = nestedScrollViewCheckout;
        this.payableList = payableList;
        this.paymentMethodCreditCard = paymentMethodCreditCard;
        this.paymentMethodHintText = paymentMethodHintText;
        this.paymentMethodPayNow = paymentMethodPayNow;
        this.paymentMethodUOB = paymentMethodUOB;
        this.placementBannerView = placementBannerView;
        this.recyclerViewCards = recyclerViewCards;
        this.scamAlertBannerView = scamAlertBannerView;
        this.textCardLimit = textCardLimit;
        this.textViewMethodLabel = textViewMethodLabel;
        this.textViewPaymentMethod = textViewPaymentMethod;
        this.textViewPaymentMethodLabel = textViewPaymentMethodLabel;
        this.textViewTotal = textViewTotal;
        this.textViewTotalAmount = textViewTotalAmount;
        this.viewBreakCreditCard = viewBreakCreditCard;
        this.viewBreakPayNow = viewBreakPayNow;
        this.viewBreakUOB = viewBreakUOB;
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout so callers need no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
