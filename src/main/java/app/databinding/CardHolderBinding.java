/*
 * Pairs a CardView root with the nested PremiseSelectorItemBinding shown inside it; getRoot
 * returns that card.
 */
package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardHolderBinding implements ViewBinding {
  public final CardView rootView;

  public final PremiseSelectorItemBinding cardViewItem;

  /**
   * Only stores both references; nothing is looked up or checked here.
   */
  public CardHolderBinding(CardView rootView, PremiseSelectorItemBinding cardViewItem) {
    this.rootView = rootView;
    this.cardViewItem = cardViewItem;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
