/*
 * Binds item_payables_header_v2, a layout that is one SpTextView. bind casts the root directly,
 * without id lookups, and getRoot returns that same text view.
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
 * A view binding for {@code R.layout.item_payables_header_v2}: its root and the views the pay tab's row binds.
 */
public final class ItemPayablesHeaderV2Binding implements ViewBinding {

  /**
   * Holds the SpTextView root, the only view this binding exposes.
   */
  public final sg.com.brilalor.spservices.widget.SpTextView constraintLayout;

  public ItemPayablesHeaderV2Binding(sg.com.brilalor.spservices.widget.SpTextView constraintLayout) {
    this.constraintLayout = constraintLayout;
  }

  @Override
  public sg.com.brilalor.spservices.widget.SpTextView getRoot() {
    return constraintLayout;
  }

  public static ItemPayablesHeaderV2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPayablesHeaderV2Binding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the text view itself, not parent, is returned and bound; addView
    // follows only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_payables_header_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPayablesHeaderV2Binding bind(View root) {
    // A root of any other type fails this cast.
    return new ItemPayablesHeaderV2Binding((sg.com.brilalor.spservices.widget.SpTextView) root);
  }
}
