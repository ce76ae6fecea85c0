/*
 * Inflates one hot deal card and binds its picture, description, offer and title. The required IDs
 * sit in one array that the loop walks in order. The constructor call then reads the found views
 * back by position.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * The views of item_hot_deal that HotDealAdapter fills: a deal's picture, title, description and
 * offer.
 */
public final class ItemHotDealBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final ImageView imageViewIcon;
  public final SpTextView textViewDesc;
  public final SpTextView textViewOffer;
  public final SpTextView textViewTitle;

  public ItemHotDealBinding(ConstraintLayout rootView, ImageView imageViewIcon, SpTextView textViewDesc,
      SpTextView textViewOffer, SpTextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewIcon = imageViewIcon;
    this.textViewDesc = textViewDesc;
    this.textViewOffer = textViewOffer;
    this.textViewTitle = textViewTitle;
  }

  public static ItemHotDealBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hot_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // This order must match the indices and casts below: views[0] is cast to ImageView and views 1
    // to 3 to SpTextView. Reordering only one side puts views in the wrong fields or throws
    // ClassCastException.
    int[] ids = {R.id.imageViewIcon, R.id.textViewDesc, R.id.textViewOffer, R.id.textViewTitle};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(root, ids[i]);
      // The loop stops at the first absent view. If textViewOffer is missing, i is 2 when it
      // throws and textViewTitle is never looked up.
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
      }
    }
    return new ItemHotDealBinding((ConstraintLayout) root, (ImageView) views[0], (SpTextView) views[1],
        (SpTextView) views[2], (SpTextView) views[3]);
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
