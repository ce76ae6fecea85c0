/*
 * Inflates a not-logged-in notification layout and wraps its root and a nested placeholder
 * binding. inflate checks the layout for the placeholder child, while the public constructor
 * accepts whatever it is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import sg.com.brilalor.spservices.R;

public final class NotificationNotLoginBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final PlaceholderV2Binding layoutPlaceholder;

  public NotificationNotLoginBinding(ConstraintLayout rootView, PlaceholderV2Binding layoutPlaceholder) {
    this.rootView = rootView;
    this.layoutPlaceholder = layoutPlaceholder;
  }

  public static NotificationNotLoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false and added by hand, so the returned view is
    // the layout root rather than the parent; attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_notification_not_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    View layoutPlaceholder = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.layout_placeholder_v2);
    // A layout without that child fails at once, with the resource name in the message, instead of
    // failing later on a null dereference.
    if (layoutPlaceholder == null) {
      String name = root.getResources().getResourceName(R.id.layout_placeholder_v2);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    PlaceholderV2Binding binding_layoutPlaceholder = PlaceholderV2Binding.bind(layoutPlaceholder);
    return new NotificationNotLoginBinding((ConstraintLayout) root, binding_layoutPlaceholder);
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
