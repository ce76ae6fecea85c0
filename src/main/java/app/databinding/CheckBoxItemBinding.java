/*
 * Holds the views of one of several layouts behind a single binding class, with the int field type
 * recording which constructor built it. Each constructor stores a root view and one child or
 * nested binding in the Object fields and fixes type. inflate only builds the checkbox form, type
 * 0, from item_checkbox. getRoot switches on type to cast rootView back to its view class, and
 * sends the ConstraintLayout-rooted forms through getConstraintRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.GreenUpPlacementBannerView;
import sg.com.brilalor.spservices.widget.ScamAlertBannerView;
import sg.com.brilalor.spservices.widget.SpTextView;
import sg.com.brilalor.spservices.widget.payment.PayTabHistoryHeader;

public final class CheckBoxItemBinding implements ViewBinding {
  // Tells which layout this binding holds, and so the type of the root view.
  public final int type;

  public final Object rootView;

  /**
   * May be a view or a nested binding: types 6 and 8 store an IncludedLayoutBinding and a
   * MaintenanceBannerBinding here, so callers must cast according to type.
   */
  public final Object checkBox;

  public CheckBoxItemBinding(CheckBox rootView, CheckBox checkBox) {
    type = 0;
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  public static CheckBoxItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and added by hand afterwards; parent must be non-null
    // whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.item_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    Objects.requireNonNull(root, "rootView");

    // The layout's root is the checkbox itself, so the same view is passed as both rootView and
    // checkBox.
    CheckBox checkBox = (CheckBox) root;

    return new CheckBoxItemBinding(checkBox, checkBox);
  }

  /**
   * Every branch makes the same unguarded cast, so this holds only for types 3, 5, 6 and 8, whose
   * constructors take a ConstraintLayout root; any other type throws ClassCastException.
   */
  public ConstraintLayout getConstraintRoot() {
    switch (type) {
      case 3:
        return (ConstraintLayout) rootView;
      case 5:
        return (ConstraintLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  @Override
  public View getRoot() {
    switch (type) {
      case 0:
        return (CheckBox) rootView;
      case 1:
        return (GreenUpPlacementBannerView) rootView;
      case 2:
        return (PayTabHistoryHeader) rootView;
      case 3:
        return getConstraintRoot();
      case 4:
        return (ImageView) rootView;
      case 5:
        return getConstraintRoot();
      case 6:
        return getConstraintRoot();
      case 8:
        return getConstraintRoot();
      // Type 7, from the FrameLayout constructor, lands here; the constructors set only codes 0
      // through 8.
      default:
        return (FrameLayout) rootView;
    }
  }

  public CheckBoxItemBinding(ImageView rootView, ImageView checkBox) {
    type = 4;
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  public CheckBoxItemBinding(GreenUpPlacementBannerView rootView, GreenUpPlacementBannerView checkBox) {
    type = 1;
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  public CheckBoxItemBinding(PayTabHistoryHeader rootView, PayTabHistoryHeader checkBox) {
    type = 2;
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  public CheckBoxItemBinding(FrameLayout rootView, FrameLayout checkBox) {
    type = 7;
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  public CheckBoxItemBinding(ConstraintLayout rootView, IncludedLayoutBinding checkBox) {
    type = 6;
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  public CheckBoxItemBinding(ConstraintLayout rootView, ScamAlertBannerView checkBox) {
    type = 3;
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  public CheckBoxItemBinding(ConstraintLayout rootView, SpTextView checkBox) {
    type = 5;
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  /** The EV usage list's maintenance row: the banner's binding is held as checkBox. */
  public CheckBoxItemBinding(ConstraintLayout rootView, MaintenanceBannerBinding checkBox) {
    type = 8;
    this.rootView = rootView;
    this.checkBox = checkBox;
  }
}
