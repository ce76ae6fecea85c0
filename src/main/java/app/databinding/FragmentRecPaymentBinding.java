/*
 * Inflates or wraps the green credits payment layout and checks seven child views in one loop over
 * an id array, stopping at the first absent id. The constructor call then casts each array slot by
 * position, so the id array and the casts must keep the same order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;
import sg.com.brilalor.spservices.widget.payment.CheckoutCardsLayout;

/**
 * The views of fragment_rec_payment: the green credits cart, the saved cards, the terms box, the
 * placement banner and Pay now, over the container of the card's 3-D Secure page.
 */
public final class FragmentRecPaymentBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final SpButton buttonPay;
    @NonNull public final CheckBox checkBoxTnc;
    @NonNull public final CheckoutCardsLayout checkoutCards;
    @NonNull public final SpTextView textViewBanner;
    @NonNull public final SpTextView textViewProjectName;
    @NonNull public final SpTextView textViewQuantity;
    @NonNull public final SpTextView textViewTotalAmount;

    private FragmentRecPaymentBinding(@NonNull FrameLayout rootView, @NonNull SpButton buttonPay,
            @NonNull CheckBox checkBoxTnc, @NonNull CheckoutCardsLayout checkoutCards,
            @NonNull SpTextView textViewBanner, @NonNull SpTextView textViewProjectName,
            @NonNull SpTextView textViewQuantity, @NonNull SpTextView textViewTotalAmount) {
        this.rootView = rootView;
        this.buttonPay = buttonPay;
        this.checkBoxTnc = checkBoxTnc;
        this.checkoutCards = checkoutCards;
        this.textViewBanner = textViewBanner;
        this.textViewProjectName = textViewProjectName;
        this.textViewQuantity = textViewQuantity;
        this.textViewTotalAmount = textViewTotalAmount;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach false gives back the layout root for bind; with attachToParent true, the parent
        // must be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_rec_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecPaymentBinding bind(@NonNull View root) {
        // Positions: 0 buttonPay, 1 checkBoxTnc, 2 checkoutCards, then 3 to 6 the banner, project
        // name, quantity and total text views; inserting an id shifts every later slot.
        int[] ids = {R.id.buttonPay, R.id.checkBoxTnc, R.id.checkoutCards, R.id.textViewBanner,
                R.id.textViewProjectName, R.id.textViewQuantity, R.id.textViewTotalAmount};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            // For example, a layout without textViewBanner passes three checks and throws when i
            // is 3, naming that id.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // A view of another class under one of these ids fails here with ClassCastException, after
        // every lookup has succeeded.
        return new FragmentRecPaymentBinding((FrameLayout) root, (SpButton) views[0], (CheckBox) views[1],
                (CheckoutCardsLayout) views[2], (SpTextView) views[3], (SpTextView) views[4], (SpTextView) views[5],
                (SpTextView) views[6]);
    }
}
