/*
 * Fills one card row from its item each time data binding runs executeBindings. The constructor
 * finds the five views once. executeBindings reads and clears the pending dirty flags under the
 * lock. If either of the two low bits was set and an item is present, it copies the model's values
 * onto the views and sets a click listener on the row root. Visibility follows the model: an empty
 * sub title hides its view, and a zero right icon clears the tick image.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import app.bills.adapter.CheckoutCreditCardItem;
import app.payment.model.CheckoutCreditCardModel;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * Binding of item_checkout_credit_card_selection: one payment method of the checkout's card list (its
 * CheckoutCreditCardModel: icon, label, sub title, default tag, tick of the selected card); a tap on the row
 * goes to the item's listener.
 */
public class GreenCreditCardBinding extends ListRowBinding<CheckoutCreditCardItem> {

    @NonNull
    public final ImageView imageViewIcon;
    @NonNull
    public final SpTextView textViewLabel;
    @NonNull
    public final SpTextView textViewSubTitle;
    @NonNull
    public final SpTextView textViewDefault;
    @NonNull
    public final ImageView imageViewSelected;

    public GreenCreditCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        imageViewIcon = root.findViewById(R.id.imageViewIcon);
        textViewLabel = root.findViewById(R.id.textViewLabel);
        textViewSubTitle = root.findViewById(R.id.textViewSubTitle);
        textViewDefault = root.findViewById(R.id.textViewDefault);
        imageViewSelected = root.findViewById(R.id.imageViewSelected);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are read and reset in one synchronized block. A change marked after the reset
        // therefore stays set for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The mask 0x3 tests bits 0 and 1. For example, flags 0x4 alone skip the update, while 0x1
        // or 0x2 run it. A null item leaves the views as they were.
        if ((dirtyFlags & 0x3L) == 0 || item == null) return;
        // Local copies are what the click lambda captures, so a tap reports the row and model
        // bound in this pass.
        CheckoutCreditCardItem row = item;
        CheckoutCreditCardModel model = row.getModel();
        View root = getRoot();
        root.setContentDescription(model.getContentDescription());
        // The listener is replaced on every pass. A tap calls the item's listener with the model
        // captured at that time.
        root.setOnClickListener(v -> row.getListener().invoke(model));
        imageViewIcon.setImageResource(model.getIcon());
        textViewLabel.setText(model.getLabel());
        // getLabelColor is treated as a color resource id, resolved against the root view's
        // context.
        textViewLabel.setTextColor(ContextCompat.getColor(root.getContext(), model.getLabelColor()));
        textViewSubTitle.setText(model.getSubTitle());
        // isEmpty throws if getSubTitle returns null. An empty string sets GONE, so the empty view
        // takes no space.
        textViewSubTitle.setVisibility(model.getSubTitle().isEmpty() ? View.GONE : View.VISIBLE);
        textViewDefault.setVisibility(model.getShouldShowDefault() ? View.VISIBLE : View.GONE);
        // Zero means no resource, so the image is cleared rather than left showing whatever an
        // earlier bind of this view set.
        if (model.getIconNarrowRight() != 0) {
            imageViewSelected.setImageResource(model.getIconNarrowRight());
        } else {
            imageViewSelected.setImageDrawable(null);
        }
    }
}
