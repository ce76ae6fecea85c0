/*
 * Abstract data binding that stores the card and its image, title and description views for the
 * no-products state. It declares no variables or bound expressions of its own, so whatever these
 * views show comes from the layout or from code that writes to the public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * The card shown in place of the Green Marketplace products when none is available
 * (layout_home_mgc_unavailable); RewardCardBinding binds it.
 */
public abstract class LayoutHomeMgcUnavailableBinding extends ViewDataBinding {
    public final CardView cardView;
    public final ImageView imageViewRewards;
    public final SpTextView textViewDescription;
    public final SpTextView textViewTitle;

    /**
     * The constructor keeps the views it is given without null checks and hands the rest to
     * ViewDataBinding.
     */
    public LayoutHomeMgcUnavailableBinding(Object bindingComponent, View root, int localFieldCount,
            CardView cardView, ImageView imageViewRewards, SpTextView textViewDescription,
            SpTextView textViewTitle) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.imageViewRewards = imageViewRewards;
        this.textViewDescription = textViewDescription;
        this.textViewTitle = textViewTitle;
    }
}
