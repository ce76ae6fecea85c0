package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.bills.adapter.CheckoutCreditCardItem;

/**
 * Binding of item_checkout_credit_card_selection (its views are the root only); its row item is a CheckoutCreditCardItem.
 */
public class GreenCreditCardBinding extends ListRowBinding<CheckoutCreditCardItem> {

    public GreenCreditCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
