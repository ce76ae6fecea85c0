/*
 * Inflates the EV subscription checkout layout, or wraps an existing root, and checks that both
 * the Confirm button and the saved-cards layout are present before building the holder. inflate
 * always goes through bind, so both paths share one lookup loop and one failure message.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.payment.CheckoutCardsLayout;

/**
 * The views of fragment_ev_subs_checkout: the saved cards and Confirm, over the container of
 * the card's 3-D Secure page.
 */
public final class FragmentEvSubsCheckoutBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final SpButton buttonConfirm;
    @NonNull public final CheckoutCardsLayout checkoutCards;

    private FragmentEvSubsCheckoutBinding(@NonNull FrameLayout rootView, @NonNull SpButton buttonConfirm,
            @NonNull CheckoutCardsLayout checkoutCards) {
        this.rootView = rootView;
        this.buttonConfirm = buttonConfirm;
        this.checkoutCards = checkoutCards;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEvSubsCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false here so the returned view is the layout root, not the parent;
        // attachToParent adds it afterwards and then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_ev_subs_checkout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEvSubsCheckoutBinding bind(@NonNull View root) {
        // The order of ids matters: views[0] is cast to SpButton and views[1] to
        // CheckoutCardsLayout below, so the id list and the casts must change together.
        int[] ids = {R.id.buttonConfirm, R.id.checkoutCards};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                // Stops at the first absent id and names it by resource name; for example, a
                // layout without checkoutCards passes the first pass of the loop and fails on the
                // second.
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        return new FragmentEvSubsCheckoutBinding((FrameLayout) root, (SpButton) views[0], (CheckoutCardsLayout) views[1]);
    }
}
