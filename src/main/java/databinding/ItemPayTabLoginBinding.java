/*
 * Binds item_pay_tab_login: a LinearLayout root with the SpButton buttonPlaceholderAction. inflate
 * creates the row, optionally adds it to parent, and passes it to bind, which resolves the button
 * or throws naming the missing id.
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
 * A view binding for {@code R.layout.item_pay_tab_login}: its root and the views the pay tab's row binds.
 */
public final class ItemPayTabLoginBinding implements ViewBinding {

  public final android.widget.LinearLayout rootLayout;

  /**
   * Found by id under the root; bind guarantees it is non-null.
   */
  public final sg.com.brilalor.spservices.widget.SpButton buttonPlaceholderAction;

  public ItemPayTabLoginBinding(android.widget.LinearLayout rootLayout, sg.com.brilalor.spservices.widget.SpButton buttonPlaceholderAction) {
    this.rootLayout = rootLayout;
    this.buttonPlaceholderAction = buttonPlaceholderAction;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootLayout;
  }

  public static ItemPayTabLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPayTabLoginBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the row, which bind then casts
    // to LinearLayout.
    View root = inflater.inflate(R.layout.item_pay_tab_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPayTabLoginBinding bind(View root) {
    sg.com.brilalor.spservices.widget.SpButton buttonPlaceholderAction = ViewBindings.findChildViewById(root, R.id.buttonPlaceholderAction);
    if (buttonPlaceholderAction == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.buttonPlaceholderAction));
    }
    // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
    return new ItemPayTabLoginBinding((android.widget.LinearLayout) root, buttonPlaceholderAction);
  }
}
