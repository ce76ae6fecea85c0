/*
 * Abstract base binding for an EV charging checkout screen; it holds the charger info view, the
 * checkout cards with their footer and group, the call-to-action button and the voucher views.
 * Subclasses pass every laid-out view to the constructor, and only these eight are kept as fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;
import sg.com.brilalor.spservices.widget.eva.SelreRoInfoLayout;
import sg.com.brilalor.spservices.widget.payment.CheckoutCardsLayout;

public abstract class EvChargingBaseBinding extends ViewDataBinding {
    public final SelreRoInfoLayout chargerInfoView;
    public final CheckoutCardsLayout checkoutCards;
    public final SpTextView checkoutCardsFooter;
    /**
     * A ConstraintLayout Group, so changing its visibility shows or hides all the checkout card
     * views it references together.
     */
    public final Group checkoutCardsGroup;
    public final SpButton ctaButton;
    public final SpTextView tvApplied;
    /**
     * Group controlling the voucher views together, the same way checkoutCardsGroup does for the
     * checkout cards.
     */
    public final Group voucherGroup;
    public final ConstraintLayout voucherView;

    /**
     * Arguments must follow this exact positional order; the views that are not stored still have
     * to be supplied to keep the later parameters aligned.
     */
    public EvChargingBaseBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView, SelreRoInfoLayout chargerInfoView, CheckoutCardsLayout checkoutCards, SpTextView checkoutCardsFooter, Group checkoutCardsGroup, ImageView imageView, SpButton ctaButton, View firstView, View secondView, SpTextView firstText, ImageView secondImage, SpTextView secondText, NestedScrollView scrollView, SpTextView tvApplied, Group voucherGroup, ConstraintLayout voucherView) {
        super(bindingComponent, root, localFieldCount);
        this.chargerInfoView = chargerInfoView;
        this.checkoutCards = checkoutCards;
        this.checkoutCardsFooter = checkoutCardsFooter;
        this.checkoutCardsGroup = checkoutCardsGroup;
        this.ctaButton = ctaButton;
        this.tvApplied = tvApplied;
        this.voucherGroup = voucherGroup;
        this.voucherView = voucherView;
    }
}
