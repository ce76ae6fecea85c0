/*
 * Holds the root layout and two card views of a layout so callers can reach them without looking
 * them up, with getRoot returning the root layout.
 */
package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CardPairBinding implements ViewBinding {

    public final ConstraintLayout mRoot;

    public final CardView mFirstCard;
    public final CardView mSecondCard;

    public CardPairBinding(
            ConstraintLayout mRoot,
            CardView mFirstCard,
            CardView mSecondCard) {
        this.mRoot = mRoot;
        this.mFirstCard = mFirstCard;
        this.mSecondCard = mSecondCard;
    }

    @Override
    public View getRoot() {
        return mRoot;
    }


}
