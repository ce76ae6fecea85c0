/*
 * Binds the item_pay_button_v2 row: a FrameLayout root holding the SpButton secondaryView. inflate
 * creates the row and passes it to bind, which looks up the button under the root and throws if it
 * is absent, so a constructed binding never holds a null view.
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
 * A view binding for {@code R.layout.item_pay_button_v2}: its root and the views the pay tab's row binds.
 */
public final class ItemPayButtonV2Binding implements ViewBinding {

  public final android.widget.FrameLayout constraintLayout;

  public final sg.com.brilalor.spservices.widget.SpButton secondaryView;

  public ItemPayButtonV2Binding(android.widget.FrameLayout constraintLayout, sg.com.brilalor.spservices.widget.SpButton secondaryView) {
    this.constraintLayout = constraintLayout;
    this.secondaryView = secondaryView;
  }

  @Override
  public android.widget.FrameLayout getRoot() {
    return constraintLayout;
  }

  public static ItemPayButtonV2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPayButtonV2Binding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the next lines so that the inflated root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.item_pay_button_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPayButtonV2Binding bind(View root) {
    sg.com.brilalor.spservices.widget.SpButton secondaryView = ViewBindings.findChildViewById(root, R.id.secondaryView);
    // A missing button throws with the resource name of R.id.secondaryView rather than returning a
    // half-filled binding.
    if (secondaryView == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.secondaryView));
    }
    return new ItemPayButtonV2Binding((android.widget.FrameLayout) root, secondaryView);
  }
}
