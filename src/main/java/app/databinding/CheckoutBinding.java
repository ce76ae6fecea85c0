/*
 * Holds the views of a checkout screen with a terms checkbox, a cards layout, a saved-card
 * section, a top banner and amount, expiry, status and terms texts. It also holds two nested
 * bindings, one for a presented layout and one for a progress state. getRoot returns the root
 * constraint layout. Only sixteen of the constructor's arguments, the root included, are stored as
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import sg.com.brilalor.spservices.widget.ScamAlertBannerView;
import sg.com.brilalor.spservices.widget.SpTextView;
import sg.com.brilalor.spservices.widget.payment.CheckoutCardsLayout;

public final class CheckoutBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The view returned by getRoot.
     */
    public final ConstraintLayout rootView;

    public final CheckBox agreeCheck;

    public final CheckoutCardsLayout cardsLayout;

    public final LinearLayout container;

    /**
     * A nested binding object rather than a view, so its own fields give access to the views
     * inside the included layout.
     */
    public final TypedViewBinding presentLayout;

    /**
     * Also a nested binding, for the progress state of the screen.
     */
    public final ItemStateBinding progressContainer;

    public final ConstraintLayout savedCardLayout;

    public final ConstraintLayout topContainer;

    public final ScamAlertBannerView topContainerBanner;

    public final SpTextView topContainerTitle;

    public final SpTextView topContainerSubtitle;

    public final SpTextView txtAmount;

    public final SpTextView txtExpiry;

    public final SpTextView txtPostStatus;

    public final SpTextView txtTc;

    public final View upperContainerSeparator;

    /**
     * The arguments are positional. Passing views in a different order stores the wrong view in a
     * field without any error, as long as the types match.
     */
    public CheckoutBinding(ConstraintLayout rootView, View bottomContainer,
            CardView bottomContainerCard, CheckBox agreeCheck,
            CheckoutCardsLayout cardsLayout, LinearLayout container,
            ImageView creditCardLogo, FrameLayout presentContainer,
            TypedViewBinding presentLayout, ItemStateBinding progressContainer,
            ConstraintLayout savedCardLayout, ConstraintLayout savedCardLayout2,
            ConstraintLayout cardDetailsLayout, ConstraintLayout topContainer,
            ScamAlertBannerView topContainerBanner,
            NestedScrollView upperContainer, SpTextView topContainerTitle,
            SpTextView topContainerSubtitle, SpTextView txtAmount,
            SpTextView txtAmountTitle, SpTextView txtCardError,
            SpTextView txtExpiry, SpTextView txtRefno, SpTextView txtPostStatus,
            SpTextView txtTc, View topContainerLine, View upperContainerSeparator) {
        this.rootView = rootView;
        this.agreeCheck = agreeCheck;
        this.cardsLayout = cardsLayout;
        this.container = container;
        this.presentLayout = presentLayout;
        this.progressContainer = progressContainer;
        this.savedCardLayout = savedCardLayout;
        this.topContainer = topContainer;
        this.topContainerBanner = topContainerBanner;
        this.topContainerTitle = topContainerTitle;
        this.topContainerSubtitle = topContainerSubtitle;
        this.txtAmount = txtAmount;
        this.txtExpiry = txtExpiry;
        this.txtPostStatus = txtPostStatus;
        this.txtTc = txtTc;
        this.upperContainerSeparator = upperContainerSeparator;
    }

    @Override
    public View getRoot() {
        // Returns the root passed in; the binding never replaces it.
        return rootView;
    }
}
