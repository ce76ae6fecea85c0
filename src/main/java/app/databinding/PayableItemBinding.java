/*
 * Builds a binding for one pay-on-behalf row. inflate creates the row from its layout and passes
 * it to bind, which looks up seven required views by id and throws on the first one that is
 * missing. The row root must be a LinearLayout, and each found view is cast to its field type, so
 * a view whose type changes in the layout fails here with a ClassCastException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * A view binding for {@code R.layout.payable_item}: its root and the views the pay-on-behalf row binds.
 */
public final class PayableItemBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final SpButton buttonPayNow;

  public final LinearLayout containerFooter;

  public final SpTextView textViewAddress;

  public final SpTextView textViewAccount;

  public final SpTextView textViewOutstandingAmount;

  public final View divider;

  public final View viewDivider;

  private PayableItemBinding(LinearLayout rootView, SpButton buttonPayNow, LinearLayout containerFooter,
      SpTextView textViewAddress, SpTextView textViewAccount, SpTextView textViewOutstandingAmount, View divider,
      View viewDivider) {
    this.rootView = rootView;
    this.buttonPayNow = buttonPayNow;
    this.containerFooter = containerFooter;
    this.textViewAddress = textViewAddress;
    this.textViewAccount = textViewAccount;
    this.textViewOutstandingAmount = textViewOutstandingAmount;
    this.divider = divider;
    this.viewDivider = viewDivider;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PayableItemBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the row is added to it below only when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.payable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PayableItemBinding bind(View root) {
    // The order of this array must match the cast indices below: views[0] is the button, and
    // views[5] and views[6] are the two dividers, kept as plain Views.
    int[] ids = {R.id.buttonPayNow, R.id.containerFooter, R.id.textViewAddress, R.id.textViewAccount,
        R.id.textViewOutstandingAmount, R.id.divider, R.id.viewDivider};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(root, ids[i]);
      if (views[i] == null) {
        // getResourceName turns the int id into its full resource name, so the message says which
        // view is missing.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
      }
    }
    return new PayableItemBinding((LinearLayout) root, (SpButton) views[0], (LinearLayout) views[1],
        (SpTextView) views[2], (SpTextView) views[3], (SpTextView) views[4], views[5], views[6]);
  }
}
