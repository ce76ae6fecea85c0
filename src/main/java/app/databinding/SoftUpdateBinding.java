/*
 * Holds the three child views of the fragment_soft_update layout under its LinearLayout root.
 * inflate creates the view tree without attaching it, adds it to the parent only when asked, then
 * passes the root to bind. bind looks up each child by id in a fixed order and builds the binding
 * only when all three exist; otherwise it throws, naming the first id not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding of fragment_soft_update: the header image, the description and the update button.
 */
public final class SoftUpdateBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView imageViewHeader;

  public final SpTextView textViewDescription;

  public final SpButton buttonCTA;

  private SoftUpdateBinding(LinearLayout rootView, ImageView imageViewHeader,
      SpTextView textViewDescription, SpButton buttonCTA) {
    this.rootView = rootView;
    this.imageViewHeader = imageViewHeader;
    this.textViewDescription = textViewDescription;
    this.buttonCTA = buttonCTA;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static SoftUpdateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs; the root is added to parent by hand afterwards, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_soft_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SoftUpdateBinding bind(View rootView) {
    // id is reassigned before each lookup, so on failure it holds the first missing view; e.g. if
    // the header is found but the description is not, the message names textViewDescription.
    int id = R.id.imageViewHeader;
    ImageView imageViewHeader = ViewBindings.findChildViewById(rootView, id);
    if (imageViewHeader != null) {
      id = R.id.textViewDescription;
      SpTextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription != null) {
        id = R.id.buttonCTA;
        SpButton buttonCTA = ViewBindings.findChildViewById(rootView, id);
        if (buttonCTA != null) {
          // The cast assumes the layout root is a LinearLayout; any other root type throws
          // ClassCastException here.
          return new SoftUpdateBinding((LinearLayout) rootView, imageViewHeader,
              textViewDescription, buttonCTA);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
