/*
 * Binds item_payables_v2: a title, amount, subtitle, textViewRecurringLabel, textViewGiroLabel and
 * a divider, under a root kept as a plain View. inflate creates the row and hands it to bind,
 * which resolves the six children in a fixed order and throws on the first one missing. A binding
 * built through bind therefore has every field non-null, while the constructor only stores what it
 * is given.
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
 * A view binding for {@code R.layout.item_payables_v2}: its root and the views the pay tab's row binds.
 */
public final class ItemPayablesV2Binding implements ViewBinding {

  /**
   * The root, typed only as View; bind does not check its subclass, so any layout root is
   * accepted.
   */
  public final android.view.View container;

  public final sg.com.brilalor.spservices.widget.SpTextView textViewTitle;

  public final sg.com.brilalor.spservices.widget.SpTextView textViewAmount;

  public final sg.com.brilalor.spservices.widget.SpTextView textViewSubtitle;

  public final sg.com.brilalor.spservices.widget.SpTextView textViewRecurringLabel;

  public final sg.com.brilalor.spservices.widget.SpTextView textViewGiroLabel;

  /**
   * Looked up by R.id.divider and required like the text views.
   */
  public final android.view.View divider;

  /**
   * Public, so callers can build a binding from views they already hold; unlike bind it does no
   * null checks.
   */
  public ItemPayablesV2Binding(android.view.View container, sg.com.brilalor.spservices.widget.SpTextView textViewTitle, sg.com.brilalor.spservices.widget.SpTextView textViewAmount, sg.com.brilalor.spservices.widget.SpTextView textViewSubtitle, sg.com.brilalor.spservices.widget.SpTextView textViewRecurringLabel, sg.com.brilalor.spservices.widget.SpTextView textViewGiroLabel, android.view.View divider) {
    this.container = container;
    this.textViewTitle = textViewTitle;
    this.textViewAmount = textViewAmount;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewRecurringLabel = textViewRecurringLabel;
    this.textViewGiroLabel = textViewGiroLabel;
    this.divider = divider;
  }

  @Override
  public android.view.View getRoot() {
    return container;
  }

  public static ItemPayablesV2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPayablesV2Binding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the row, not parent; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_payables_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run title, amount, subtitle, recurring label, giro label, divider; if, say,
   * textViewAmount and divider are both absent, the exception names textViewAmount because its
   * check comes first and throws before divider is searched.
   */
  public static ItemPayablesV2Binding bind(View root) {
    sg.com.brilalor.spservices.widget.SpTextView textViewTitle = ViewBindings.findChildViewById(root, R.id.textViewTitle);
    if (textViewTitle == null) {
      // The message carries the full resource name of the missing id so the failing layout can be
      // identified.
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.textViewTitle));
    }
    sg.com.brilalor.spservices.widget.SpTextView textViewAmount = ViewBindings.findChildViewById(root, R.id.textViewAmount);
    if (textViewAmount == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.textViewAmount));
    }
    sg.com.brilalor.spservices.widget.SpTextView textViewSubtitle = ViewBindings.findChildViewById(root, R.id.textViewSubtitle);
    if (textViewSubtitle == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.textViewSubtitle));
    }
    sg.com.brilalor.spservices.widget.SpTextView textViewRecurringLabel = ViewBindings.findChildViewById(root, R.id.textViewRecurringLabel);
    if (textViewRecurringLabel == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.textViewRecurringLabel));
    }
    sg.com.brilalor.spservices.widget.SpTextView textViewGiroLabel = ViewBindings.findChildViewById(root, R.id.textViewGiroLabel);
    if (textViewGiroLabel == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.textViewGiroLabel));
    }
    android.view.View divider = ViewBindings.findChildViewById(root, R.id.divider);
    if (divider == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.divider));
    }
    return new ItemPayablesV2Binding((android.view.View) root, textViewTitle, textViewAmount, textViewSubtitle, textViewRecurringLabel, textViewGiroLabel, divider);
  }
}
