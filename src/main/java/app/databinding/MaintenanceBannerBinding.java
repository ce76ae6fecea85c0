/*
 * View binding for a maintenance banner card with a title and a message text. bind looks up both
 * children by ID and throws if either is missing; getRoot and getRootCardView return the stored
 * card whatever bindingType holds.
 */
package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public final class MaintenanceBannerBinding implements ViewBinding {
  public final int bindingType;

  public final CardView rootView;

  public final SpTextView messageView;

  public final SpTextView titleView;

  public MaintenanceBannerBinding(CardView rootView, SpTextView messageView,
      SpTextView titleView, int bindingType) {
    this.bindingType = bindingType;
    if (bindingType != 1) {
      this.rootView = rootView;
      this.messageView = messageView;
      this.titleView = titleView;
      return;
    }
    this.rootView = rootView;
    this.messageView = messageView;
    this.titleView = titleView;
  }

  public static MaintenanceBannerBinding bind(View rootView) {
    int id;
    // The labeled block lets either failed lookup jump straight to the error path, with id still
    // holding the ID that was not found.
    missingId: {
      id = R.id.textViewMaintenanceMessage;
      SpTextView messageView = (SpTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      SpTextView titleView = (SpTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The layout's data-binding tags are cleared, as its data binding does, so that an enclosing
      // data-binding layout does not take these views for its own.
      rootView.setTag(null);
      messageView.setTag(null);
      titleView.setTag(null);
      // The root must be a CardView or this cast throws; bind always passes 0 as bindingType.
      return new MaintenanceBannerBinding((CardView) rootView, messageView, titleView, 0);
    }
    // getResourceName turns the numeric ID into its full name, so a missing title view gives a
    // message ending in the package-qualified name of textViewTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    switch (bindingType) {
      case 0:
        return getRootCardView();
      default:
        return getRootCardView();
    }
  }

  public CardView getRootCardView() {
    switch (bindingType) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }
}
