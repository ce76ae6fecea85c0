/*
 * Holds the root and three child views of one of several layouts, typing them all as Object so
 * that a single class can serve layouts whose views differ in type. Each constructor records a
 * variant number, and getRoot uses it to pick the matching typed root getter. bind looks up the
 * three children by ID, fails fast when any is absent and always builds variant 5.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.OmegaCenterIconButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/** Backs several layouts; {@code variant} tells which constructor filled the fields. */
public final class ShapeLayoutBinding implements ViewBinding {
  /**
   * Each constructor sets a value from 1 to 7. getRoot treats any unmatched value, 7 included, as
   * a LinearLayout root.
   */
  public final int variant;

  /**
   * Object-typed; callers cast it to the view type of the constructor that set it, or use the
   * typed getters.
   */
  public final Object rootView;

  public final Object dottedLineView;

  public final Object topRightShapeView;

  public final Object topLeftShapeView;

  /**
   * Variant 5, the only one that bind creates.
   */
  public ShapeLayoutBinding(ConstraintLayout rootView, View dottedLineView,
      View topLeftShapeView, View topRightShapeView) {
    this.variant = 5;
    this.rootView = rootView;
    this.dottedLineView = dottedLineView;
    this.topLeftShapeView = topLeftShapeView;
    this.topRightShapeView = topRightShapeView;
  }

  /**
   * Searches in the order dotted line, top-left, top-right; id always holds the ID being searched.
   */
  public static ShapeLayoutBinding bind(View rootView) {
    int id;
    // The labeled block lets each missing view jump straight to the error code after the block.
    // Example: if the top-left view is absent, id still holds viewTopLeftShape, so the message
    // reports that resource name.
    missingId: {
        id = R.id.viewDottedLine;
        View dottedLineView = ViewBindings.findChildViewById(rootView, id);
        if(dottedLineView == null) {
            break missingId;
        }

        id = R.id.viewTopLeftShape;
        View topLeftShapeView = ViewBindings.findChildViewById(rootView, id);
        if(topLeftShapeView == null) {
            break missingId;
        }

        id = R.id.viewTopRightShape;
        View topRightShapeView = ViewBindings.findChildViewById(rootView, id);
        if(topRightShapeView == null) {
            break missingId;
        }

        // Throws ClassCastException if the root is not a ConstraintLayout.
        return new ShapeLayoutBinding((ConstraintLayout) rootView, dottedLineView, topLeftShapeView,
            topRightShapeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the full resource name of the missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    // Variants 0 and 7 resolve to a LinearLayout root, 2 and 4 to a CardView, and 1, 3, 5 and 6 to
    // a ConstraintLayout.
    switch (variant) {
      case 0:
        return getLinearLayoutRoot();
      case 1:
        return getConstraintLayoutRoot();
      case 2:
        return getCardViewRoot();
      case 3:
        return getConstraintLayoutRoot();
      case 4:
        return getCardViewRoot();
      case 5:
        return getConstraintLayoutRoot();
      case 6:
        return getConstraintLayoutRoot();
      default:
        return getLinearLayoutRoot();
    }
  }

  /**
   * Every branch casts the same way, so calling this on a variant whose root is not a LinearLayout
   * throws ClassCastException.
   */
  public LinearLayout getLinearLayoutRoot() {
    switch (variant) {
      case 0:
        return (LinearLayout) rootView;
      default:
        return (LinearLayout) rootView;
    }
  }

  /**
   * Throws ClassCastException unless the root is a CardView, whatever the variant.
   */
  public CardView getCardViewRoot() {
    switch (variant) {
      case 2:
        return (CardView) rootView;
      default:
        return (CardView) rootView;
    }
  }

  /**
   * Throws ClassCastException unless the root is a ConstraintLayout, whatever the variant.
   */
  public ConstraintLayout getConstraintLayoutRoot() {
    switch (variant) {
      case 1:
        return (ConstraintLayout) rootView;
      case 3:
        return (ConstraintLayout) rootView;
      case 5:
        return (ConstraintLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  /**
   * Variant 7 takes top-right before top-left, unlike the variant 5 constructor.
   */
  public ShapeLayoutBinding(LinearLayout rootView, ImageView dottedLineView, ImageView topRightShapeView,
      SpTextView topLeftShapeView) {
    this.variant = 7;
    this.rootView = rootView;
    this.dottedLineView = dottedLineView;
    this.topRightShapeView = topRightShapeView;
    this.topLeftShapeView = topLeftShapeView;
  }

  /**
   * Variant 6 takes both shape views first, and its dotted-line slot holds a ConstraintLayout.
   */
  public ShapeLayoutBinding(ConstraintLayout rootView, SpTextView topLeftShapeView, SpTextView topRightShapeView,
      ConstraintLayout dottedLineView) {
    this.variant = 6;
    this.rootView = rootView;
    this.topLeftShapeView = topLeftShapeView;
    this.topRightShapeView = topRightShapeView;
    this.dottedLineView = dottedLineView;
  }

  public ShapeLayoutBinding(CardView rootView, ImageView dottedLineView, ConstraintLayout topLeftShapeView,
      CardView topRightShapeView) {
    this.variant = 4;
    this.rootView = rootView;
    this.dottedLineView = dottedLineView;
    this.topLeftShapeView = topLeftShapeView;
    this.topRightShapeView = topRightShapeView;
  }

  /**
   * Variant 1: the dotted-line slot holds a CheckBox and the shape slots hold TextViews.
   */
  public ShapeLayoutBinding(ConstraintLayout rootView, CheckBox dottedLineView, TextView topLeftShapeView,
      TextView topRightShapeView) {
    this.variant = 1;
    this.rootView = rootView;
    this.dottedLineView = dottedLineView;
    this.topLeftShapeView = topLeftShapeView;
    this.topRightShapeView = topRightShapeView;
  }

  /**
   * Variant 3 also takes top-right before top-left.
   */
  public ShapeLayoutBinding(ConstraintLayout rootView, OmegaCenterIconButton dottedLineView,
      OmegaCenterIconButton topRightShapeView, SpTextView topLeftShapeView) {
    this.variant = 3;
    this.rootView = rootView;
    this.dottedLineView = dottedLineView;
    this.topRightShapeView = topRightShapeView;
    this.topLeftShapeView = topLeftShapeView;
  }

  /**
   * Variant 2 takes top-right before top-left, and its dotted-line slot holds a ConstraintLayout.
   */
  public ShapeLayoutBinding(CardView rootView, ConstraintLayout dottedLineView, ImageView topRightShapeView,
      SpTextView topLeftShapeView) {
    this.variant = 2;
    this.rootView = rootView;
    this.dottedLineView = dottedLineView;
    this.topRightShapeView = topRightShapeView;
    this.topLeftShapeView = topLeftShapeView;
  }
}
