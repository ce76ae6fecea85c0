/*
 * Wraps the item_history_year row, whose whole layout is one SpTextView, so the root and
 * contentText are the same view. inflate builds the view and hands it to bind, which casts it;
 * getRoot and getRootText both return that view.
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
 * A view binding for {@code R.layout.item_history_year}: its root and the views the pay tab's row binds.
 */
public final class ItemHistoryYearBinding implements ViewBinding {

  public final sg.com.brilalor.spservices.widget.SpTextView contentText;

  public ItemHistoryYearBinding(sg.com.brilalor.spservices.widget.SpTextView contentText) {
    this.contentText = contentText;
  }

  @Override
  public sg.com.brilalor.spservices.widget.SpTextView getRoot() {
    return contentText;
  }

  public sg.com.brilalor.spservices.widget.SpTextView getRootText() {
    return contentText;
  }

  public static ItemHistoryYearBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemHistoryYearBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns the row itself; with attachment the inflater
    // would return parent instead.
    View root = inflater.inflate(R.layout.item_history_year, parent, false);
    // parent must be non-null when attachToParent is true, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast throws ClassCastException if root is not an SpTextView.
   */
  public static ItemHistoryYearBinding bind(View root) {
    return new ItemHistoryYearBinding((sg.com.brilalor.spservices.widget.SpTextView) root);
  }
}
