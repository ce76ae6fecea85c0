/*
 * Binds either the premise selector row or a maintenance card to one type made of a
 * ConstraintLayout root, an image and two text views. inflate builds the row and tags it variant
 * 1. bindMaintenanceCard binds an existing view and tags it variant 2. Both look up each required
 * child by id and throw NullPointerException naming the first one absent. Whatever the variant,
 * getRoot and getConstraintRoot return the stored rootView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;
import androidx.viewbinding.ViewBinding;

public final class PremiseSelectorItemBinding implements ViewBinding {
  // which layout this binding was created for
  public final int variant;

  public final ConstraintLayout rootView;

  public final ImageView imageViewIcon;

  /**
   * For variant 2 this holds the maintenance message, the image field holds the chart graph and
   * textViewAddressStatusLabel holds the title.
   */
  public final SpTextView textViewAddress;

  public final SpTextView textViewAddressStatusLabel;

  /**
   * Any int is accepted without a range check; it is kept for the root getters and does not change
   * which views are stored.
   */
  public PremiseSelectorItemBinding(ConstraintLayout rootView,
      ImageView imageViewIcon, SpTextView textViewAddress,
      SpTextView textViewAddressStatusLabel, int variant) {
    this.variant = variant;
    // every variant stores its views the same way
    if (variant != 1) {
      if (variant != 2) {
        if (variant != 3) {
          this.rootView = rootView;
          this.imageViewIcon = imageViewIcon;
          this.textViewAddress = textViewAddress;
          this.textViewAddressStatusLabel = textViewAddressStatusLabel;
          return;
        }
        this.rootView = rootView;
        this.imageViewIcon = imageViewIcon;
        this.textViewAddress = textViewAddress;
        this.textViewAddressStatusLabel = textViewAddressStatusLabel;
        return;
      }
      this.rootView = rootView;
      this.imageViewIcon = imageViewIcon;
      this.textViewAddress = textViewAddress;
      this.textViewAddressStatusLabel = textViewAddressStatusLabel;
      return;
    }
    this.rootView = rootView;
    this.imageViewIcon = imageViewIcon;
    this.textViewAddress = textViewAddress;
    this.textViewAddressStatusLabel = textViewAddressStatusLabel;
  }

  /**
   * rootView must be a ConstraintLayout, or the cast below throws ClassCastException. The lookups
   * run chart graph, message, title, and the first missing one ends the block with its id left in
   * id.
   */
  public static PremiseSelectorItemBinding bindMaintenanceCard(View rootView) {
    int id;
    missingId: {
      id = R.id.imageViewChartGraph;
      ImageView imageViewChartGraph = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChartGraph == null) {
        break missingId;
      }

      id = R.id.textViewMaintenanceMessage;
      SpTextView textViewMaintenanceMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMaintenanceMessage == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      SpTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new PremiseSelectorItemBinding((ConstraintLayout) rootView, imageViewChartGraph,
          textViewMaintenanceMessage, textViewTitle, 2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PremiseSelectorItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the row itself rather than parent; attaching is then
    // done by hand, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_premise_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.imageViewIcon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(root, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.textViewAddress;
      SpTextView textViewAddress = ViewBindings.findChildViewById(root, id);
      if (textViewAddress == null) {
        break missingId;
      }

      id = R.id.textViewAddressStatusLabel;
      SpTextView textViewAddressStatusLabel = ViewBindings.findChildViewById(root, id);
      if (textViewAddressStatusLabel == null) {
        break missingId;
      }

      // Tagged variant 1; the found views go into the fields of the same name.
      return new PremiseSelectorItemBinding((ConstraintLayout) root, imageViewIcon,
          textViewAddress, textViewAddressStatusLabel, 1);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    // Every case, including the default for any other value, returns the same rootView, so the
    // variant never changes the result.
    switch (variant) {
      case 0:
        return getConstraintRoot();
      case 1:
        return getConstraintRoot();
      case 2:
        return getConstraintRoot();
      default:
        return getConstraintRoot();
    }
  }

  public ConstraintLayout getConstraintRoot() {
    switch (variant) {
      case 0:
        return rootView;
      case 1:
        return rootView;
      case 2:
        return rootView;
      default:
        return rootView;
    }
  }
}
