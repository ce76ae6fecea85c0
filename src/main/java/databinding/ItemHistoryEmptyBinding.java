/*
 * Binds a layout whose root is itself the only view: an SpTextView, exposed as contentText and
 * returned by both getRoot() and getRootText(). The inflate overloads create it and pass the root
 * to bind, which only casts it.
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
 * A view binding for {@code R.layout.item_history_empty}: its root and the views the pay tab's row binds.
 */
public final class ItemHistoryEmptyBinding implements ViewBinding {

  public final sg.com.brilalor.spservices.widget.SpTextView contentText;

  public ItemHistoryEmptyBinding(sg.com.brilalor.spservices.widget.SpTextView contentText) {
    this.contentText = contentText;
  }

  @Override
  public sg.com.brilalor.spservices.widget.SpTextView getRoot() {
    return contentText;
  }

  public sg.com.brilalor.spservices.widget.SpTextView getRootText() {
    return contentText;
  }

  public static ItemHistoryEmptyBinding inflate(LayoutInflater inflater) {
    // With a null parent and no attaching, the root's XML layout attributes produce no
    // LayoutParams on it.
    return inflate(inflater, null, false);
  }

  public static ItemHistoryEmptyBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_history_empty, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, even though the parameter is marked
      // @Nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHistoryEmptyBinding bind(View root) {
    return new ItemHistoryEmptyBinding((sg.com.brilalor.spservices.widget.SpTextView) root);
  }
}
