/*
 * Wraps a CardView whose single text view is exposed as title. bind casts the given view to
 * CardView and finds the text view under the id textViewCardTitle.
 */
package databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * The views of item_cardview_title, a card with one title, as an included layout.
 */
public final class ItemCardviewTitleBinding implements ViewBinding {
  private final CardView rootView;

  public final SpTextView title;

  private ItemCardviewTitleBinding(CardView rootView, SpTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static ItemCardviewTitleBinding bind(View rootView) {
    // findViewById returns null if that id is absent, which leaves title null. A root that is not
    // a CardView fails the cast with ClassCastException.
    return new ItemCardviewTitleBinding((CardView) rootView, rootView.findViewById(R.id.textViewCardTitle));
  }
}
