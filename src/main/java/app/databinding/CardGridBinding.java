package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * Keeps the root and the three cards. The three text views passed to the constructor are not
 * stored as fields, so they are reached only through the views.
 */
public final class CardGridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView firstCard;

  @NonNull
  public final CardView secondCard;

  @NonNull
  public final CardView thirdCard;

  public CardGridBinding(@NonNull ConstraintLayout rootView, @NonNull SpTextView cardArrow,
      @NonNull SpTextView cardIcon, @NonNull SpTextView cardTitle, @NonNull CardView firstCard,
      @NonNull CardView secondCard, @NonNull CardView thirdCard) {
    this.rootView = rootView;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.thirdCard = thirdCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
