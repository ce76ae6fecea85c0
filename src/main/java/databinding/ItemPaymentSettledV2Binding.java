/*
 * Binds item_payment_settled_v2: a LinearLayout root with an image, title, subtitle and
 * textViewUnderstandYourBill. inflate creates the row and passes it to bind, which finds the four
 * children under the root in the order image, title, subtitle, textViewUnderstandYourBill, and
 * throws on the first one absent. The constructor only stores references to views that belong to
 * the inflated hierarchy.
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
 * A view binding for {@code R.layout.item_payment_settled_v2}: its root and the views the pay tab's row binds.
 */
public final class ItemPaymentSettledV2Binding implements ViewBinding {

  /**
   * Returned by getRoot and the parent under which all four children were found.
   */
  public final android.widget.LinearLayout rootLayout;

  public final android.widget.ImageView imageView;

  public final sg.com.brilalor.spservices.widget.SpTextView textViewTitle;

  public final sg.com.brilalor.spservices.widget.SpTextView textViewSubtitle;

  /**
   * Required like the other children; bind throws if it is absent.
   */
  public final sg.com.brilalor.spservices.widget.SpTextView textViewUnderstandYourBill;

  public ItemPaymentSettledV2Binding(android.widget.LinearLayout rootLayout, android.widget.ImageView imageView, sg.com.brilalor.spservices.widget.SpTextView textViewTitle, sg.com.brilalor.spservices.widget.SpTextView textViewSubtitle, sg.com.brilalor.spservices.widget.SpTextView textViewUnderstandYourBill) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.textViewTitle = textViewTitle;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewUnderstandYourBill = textViewUnderstandYourBill;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootLayout;
  }

  public static ItemPaymentSettledV2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPaymentSettledV2Binding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the return value as this row; adding to parent happens next and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_payment_settled_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup is checked before the next, so on failure only one id is reported, the earliest
   * missing in lookup order.
   */
  public static ItemPaymentSettledV2Binding bind(View root) {
    android.widget.ImageView imageView = ViewBindings.findChildViewById(root, R.id.imageView);
    // The thrown NullPointerException carries the missing id's resource name, here the one for
    // R.id.imageView.
    if (imageView == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.imageView));
    }
    sg.com.brilalor.spservices.widget.SpTextView textViewTitle = ViewBindings.findChildViewById(root, R.id.textViewTitle);
    if (textViewTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.textViewTitle));
    }
    sg.com.brilalor.spservices.widget.SpTextView textViewSubtitle = ViewBindings.findChildViewById(root, R.id.textViewSubtitle);
    if (textViewSubtitle == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.textViewSubtitle));
    }
    sg.com.brilalor.spservices.widget.SpTextView textViewUnderstandYourBill = ViewBindings.findChildViewById(root, R.id.textViewUnderstandYourBill);
    if (textViewUnderstandYourBill == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.textViewUnderstandYourBill));
    }
    // Casting root throws ClassCastException when the layout root is not a LinearLayout.
    return new ItemPaymentSettledV2Binding((android.widget.LinearLayout) root, imageView, textViewTitle, textViewSubtitle, textViewUnderstandYourBill);
  }
}
