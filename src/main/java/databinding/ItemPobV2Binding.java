/*
 * Binds item_pob_v2: a LinearLayout container with one SpTextView. inflate builds the row and bind
 * looks up R.id.textView under it, throwing if absent, so both fields are non-null once bind
 * returns.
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
 * A view binding for {@code R.layout.item_pob_v2}: its root and the views the pay tab's row binds.
 */
public final class ItemPobV2Binding implements ViewBinding {

  public final android.widget.LinearLayout container;

  public final sg.com.brilalor.spservices.widget.SpTextView textView;

  public ItemPobV2Binding(android.widget.LinearLayout container, sg.com.brilalor.spservices.widget.SpTextView textView) {
    this.container = container;
    this.textView = textView;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return container;
  }

  public static ItemPobV2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPobV2Binding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the row itself because attach is false; the optional addView below places it in
    // parent.
    View root = inflater.inflate(R.layout.item_pob_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPobV2Binding bind(View root) {
    // findChildViewById returns null rather than throwing, which is why the explicit check
    // follows.
    sg.com.brilalor.spservices.widget.SpTextView textView = ViewBindings.findChildViewById(root, R.id.textView);
    if (textView == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.textView));
    }
    // root must be a LinearLayout or the cast fails.
    return new ItemPobV2Binding((android.widget.LinearLayout) root, textView);
  }
}
