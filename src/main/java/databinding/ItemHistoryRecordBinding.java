/*
 * Binds a history row: a root container holding two line views, a circle image, date, amount and
 * pay-now texts, an icon, a card text and a chevron. inflate creates the tree and calls bind. bind
 * looks up the nine children in a fixed order and throws a NullPointerException naming the first
 * absent one, so a bound instance holds no null views. getRoot() returns the container, which is
 * the inflated root itself.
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
 * A view binding for {@code R.layout.item_history_record}: its root and the views the pay tab's row binds.
 */
public final class ItemHistoryRecordBinding implements ViewBinding {

  /**
   * This is the inflated root itself; it is never looked up by id, only passed through from bind.
   */
  public final android.view.View container;

  public final android.view.View lineTop;

  public final android.widget.ImageView circleImage;

  public final android.view.View lineBottom;

  public final sg.com.brilalor.spservices.widget.SpTextView dateTextView;

  public final sg.com.brilalor.spservices.widget.SpTextView amountPayableTextView;

  public final sg.com.brilalor.spservices.widget.SpTextView payNowTextView;

  public final android.widget.ImageView pobIcon;

  public final sg.com.brilalor.spservices.widget.SpTextView cardItemTextView;

  public final android.widget.ImageView chevronImageView;

  /**
   * The constructor is public, so a caller that already holds the views can build a binding with
   * no lookup or checks. Only the path through bind guarantees that none of them is null.
   */
  public ItemHistoryRecordBinding(android.view.View container, android.view.View lineTop, android.widget.ImageView circleImage, android.view.View lineBottom, sg.com.brilalor.spservices.widget.SpTextView dateTextView, sg.com.brilalor.spservices.widget.SpTextView amountPayableTextView, sg.com.brilalor.spservices.widget.SpTextView payNowTextView, android.widget.ImageView pobIcon, sg.com.brilalor.spservices.widget.SpTextView cardItemTextView, android.widget.ImageView chevronImageView) {
    this.container = container;
    this.lineTop = lineTop;
    this.circleImage = circleImage;
    this.lineBottom = lineBottom;
    this.dateTextView = dateTextView;
    this.amountPayableTextView = amountPayableTextView;
    this.payNowTextView = payNowTextView;
    this.pobIcon = pobIcon;
    this.cardItemTextView = cardItemTextView;
    this.chevronImageView = chevronImageView;
  }

  @Override
  public android.view.View getRoot() {
    return container;
  }

  public static ItemHistoryRecordBinding inflate(LayoutInflater inflater) {
    // With a null parent and no attaching, the root's XML layout attributes produce no
    // LayoutParams on it.
    return inflate(inflater, null, false);
  }

  public static ItemHistoryRecordBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the row's root rather than parent, while still using parent to
    // build its LayoutParams. attachToParent true then adds the root by hand and needs parent to
    // be non-null despite @Nullable.
    View root = inflater.inflate(R.layout.item_history_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHistoryRecordBinding bind(View root) {
    // Lookups run in field order and stop at the first absent view. If both pobIcon and
    // chevronImageView were missing, the message would name pobIcon, reading "Missing required
    // view with ID: package:id/pobIcon".
    android.view.View lineTop = ViewBindings.findChildViewById(root, R.id.lineTop);
    if (lineTop == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.lineTop));
    }
    // A child found under circleImage that is not an ImageView fails with ClassCastException at
    // this assignment, before the null check is reached.
    android.widget.ImageView circleImage = ViewBindings.findChildViewById(root, R.id.circleImage);
    if (circleImage == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.circleImage));
    }
    android.view.View lineBottom = ViewBindings.findChildViewById(root, R.id.lineBottom);
    if (lineBottom == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.lineBottom));
    }
    sg.com.brilalor.spservices.widget.SpTextView dateTextView = ViewBindings.findChildViewById(root, R.id.dateTextView);
    if (dateTextView == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.dateTextView));
    }
    sg.com.brilalor.spservices.widget.SpTextView amountPayableTextView = ViewBindings.findChildViewById(root, R.id.amountPayableTextView);
    if (amountPayableTextView == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.amountPayableTextView));
    }
    sg.com.brilalor.spservices.widget.SpTextView payNowTextView = ViewBindings.findChildViewById(root, R.id.payNowTextView);
    if (payNowTextView == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.payNowTextView));
    }
    android.widget.ImageView pobIcon = ViewBindings.findChildViewById(root, R.id.pobIcon);
    if (pobIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.pobIcon));
    }
    sg.com.brilalor.spservices.widget.SpTextView cardItemTextView = ViewBindings.findChildViewById(root, R.id.cardItemTextView);
    if (cardItemTextView == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.cardItemTextView));
    }
    android.widget.ImageView chevronImageView = ViewBindings.findChildViewById(root, R.id.chevronImageView);
    if (chevronImageView == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.chevronImageView));
    }
    // The root needs no particular class and is stored as container, unlike the typed children
    // found above.
    return new ItemHistoryRecordBinding((android.view.View) root, lineTop, circleImage, lineBottom, dateTextView, amountPayableTextView, payNowTextView, pobIcon, cardItemTextView, chevronImageView);
  }
}
