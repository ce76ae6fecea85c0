/*
 * Binds a layout with a FrameLayout root and one required child, checkBox, which is kept as a
 * plain View. inflate creates the tree and calls bind. bind throws a NullPointerException naming
 * checkBox if the layout lacks it, so a bound instance never has a null checkBox.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.com.brilalor.spservices.R;
/**
 * A view binding for {@code R.layout.item_history_header}: its root and the views the pay tab's row binds.
 */
public final class ItemHistoryHeaderBinding implements ViewBinding {

  public final android.widget.FrameLayout rootLayout;

  public final android.view.View checkBox;

  public ItemHistoryHeaderBinding(android.widget.FrameLayout rootLayout, android.view.View checkBox) {
    this.rootLayout = rootLayout;
    this.checkBox = checkBox;
  }

  @Override
  public android.widget.FrameLayout getRoot() {
    return rootLayout;
  }

  public static ItemHistoryHeaderBinding inflate(LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no LayoutParams from its XML attributes.
    return inflate(inflater, null, false);
  }

  public static ItemHistoryHeaderBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_history_header, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent despite the @Nullable mark.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHistoryHeaderBinding bind(View root) {
    android.view.View checkBox = ViewBindings.findChildViewById(root, R.id.checkBox);
    if (checkBox == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.checkBox));
    }
    // The cast requires the layout's root to be a FrameLayout; otherwise it throws
    // ClassCastException.
    return new ItemHistoryHeaderBinding((android.widget.FrameLayout) root, checkBox);
  }
}
