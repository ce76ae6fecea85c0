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

/**
 * Exposes eight of the views passed in as final fields, each set once at construction.
 */
public abstract class EvChargingBaseBinding extends ViewDataBinding {
    public final SelreRoInfoLayout chargerInfoView;
    public final CheckoutCardsLayout checkoutCardsView;
    public final SpTextView infoText;
    public final Group summarySplitGroup;
    public final SpButton actionButton;
    public final SpTextView headerView;
    public final Group pendingGroup;
    public final ConstraintLayout contentLayout;

    /**
     * Several neighbouring parameters share a type (View, SpTextView, ImageView, Group). A swapped
     * argument in a subclass call still compiles but stores the wrong view, so keep the order in
     * step with the caller.
     */
    public EvChargingBaseBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView, SelreRoInfoLayout chargerInfoView, CheckoutCardsLayout checkoutCardsView, SpTextView infoText, Group summarySplitGroup, ImageView imageView, SpButton actionButton, View firstView, View secondView, SpTextView firstText, ImageView secondImage, SpTextView secondText, NestedScrollView scrollView, SpTextView headerView, Group pendingGroup, ConstraintLayout contentLayout) {
        super(bindingComponent, root, localFieldCount);
        this.chargerInfoView = chargerInfoView;
        this.checkoutCardsView = checkoutCardsView;
        this.infoText = infoText;
        this.summarySplitGroup = summarySplitGroup;
        this.actionButton = actionButton;
        this.headerView = headerView;
        this.pendingGroup = pendingGroup;
        this.contentLayout = contentLayout;
    }
}
