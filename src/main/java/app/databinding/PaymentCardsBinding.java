/*
 * Holds final references to a payment cards layout's primary card and primary text, set once after
 * ViewDataBinding receives the root and the observed-field count.
 */
package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class PaymentCardsBinding extends ViewDataBinding {
    public final CardView cardPrimary;
    public final SpTextView textPrimary;

    /**
     * The primary card is the second view argument, after a text view, so keep the layout order
     * when calling.
     */
    public PaymentCardsBinding(final Object o, final View view, final int n, final SpTextView spTextView, final CardView cardPrimary, final CardView cardView, final SpTextView textPrimary, final SpTextView spTextView2, final SpTextView spTextView3, final SpTextView spTextView4, final View view2) {
        super(o, view, n);
        this.cardPrimary = cardPrimary;
        this.textPrimary = textPrimary;
    }
}
