/*
 * Puts several different constraint layouts behind one binding type. Each constructor receives one
 * layout's inflated views, stores them in the same ten fields and sets layoutId to a fixed value:
 * 6, 3, 4 or 5. The view fields are typed Object, so the widget behind a field depends on which
 * constructor ran, and callers must check layoutId before casting. getRoot goes through
 * getRootLayout, and both end at rootView whatever layoutId holds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * One binding type shared by several layouts; layoutId tells which constructor filled it.
 */
public final class ConstraintImagesBinding implements ViewBinding {
  /**
   * Only the constructors assign it, and it never changes afterwards. It is the key for reading
   * the Object fields: for example, layoutId 5 means headerView is a ToggleButton, while layoutId
   * 3 means it is a ConstraintLayout.
   */
  public final int layoutId;
  
  @NonNull
  public final ConstraintLayout rootView;
  
  /**
   * Typed Object so that one field can hold an ImageView, SpTextView, ToggleButton or plain View,
   * depending on the constructor; the same holds for every view field below.
   */
  @NonNull
  public final Object leadingView;
  
  @NonNull
  public final Object trailingView;
  
  @NonNull
  public final Object headerView;
  
  @NonNull
  public final Object pwrPgp;
  
  @NonNull
  public final Object pwrSwimming;
  
  @NonNull
  public final Object pwrUess;
  
  @NonNull
  public final Object pwrVw;
  
  @NonNull
  public final Object pwrVx;
  
  @NonNull
  public final Object pwrVy;
  
  /**
   * Sets layoutId 6. All nine child views are ImageViews, assigned in argument order from
   * leadingView through pwrVy.
   */
  public ConstraintImagesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView viewA, 
      @NonNull ImageView viewB, @NonNull ImageView viewC, @NonNull ImageView viewD, 
      @NonNull ImageView viewE, @NonNull ImageView viewF, @NonNull ImageView viewG, 
      @NonNull ImageView viewH, @NonNull ImageView viewI) {
    this.layoutId = 6;
    this.rootView = rootView;
    this.leadingView = viewA;
    this.trailingView = viewB;
    this.headerView = viewC;
    this.pwrPgp = viewD;
    this.pwrSwimming = viewE;
    this.pwrUess = viewF;
    this.pwrVw = viewG;
    this.pwrVx = viewH;
    this.pwrVy = viewI;
  }
  
  /**
   * Every case, including the default for any other layoutId, returns rootView, so the result does
   * not vary with layoutId.
   */
  public ConstraintLayout getRootLayout() {
    switch (this.layoutId) {
      case 0:
      return rootView;
      case 1:
      return rootView;
      case 2:
      return rootView;
      case 3:
      return rootView;
      case 4:
      return rootView;
      case 5:
      return rootView;
      default:
      return rootView;
    }
  }
  
  @NonNull
  @Override
  public View getRoot() {
    // Every branch delegates to getRootLayout, so the ViewBinding root is always rootView.
    switch (this.layoutId) {
      case 0:
      return getRootLayout();
      case 1:
      return getRootLayout();
      case 2:
      return getRootLayout();
      case 3:
      return getRootLayout();
      case 4:
      return getRootLayout();
      case 5:
      return getRootLayout();
      default:
      return getRootLayout();
    }
  }
  
  /**
   * Sets layoutId 3. headerView is a ConstraintLayout, leadingView and trailingView are
   * ImageViews, pwrPgp is a plain View, and the other five fields are SpTextViews.
   */
  public ConstraintImagesBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout headerView, 
      @NonNull ImageView leadingView, @NonNull ImageView trailingView, @NonNull SpTextView pwrSwimming, 
      @NonNull SpTextView pwrUess, @NonNull SpTextView pwrVw, @NonNull SpTextView pwrVx, 
      @NonNull SpTextView pwrVy, @NonNull View pwrPgp) {
    this.layoutId = 3;
    this.rootView = rootView;
    this.headerView = headerView;
    this.leadingView = leadingView;
    this.trailingView = trailingView;
    this.pwrSwimming = pwrSwimming;
    this.pwrUess = pwrUess;
    this.pwrVw = pwrVw;
    this.pwrVx = pwrVx;
    this.pwrVy = pwrVy;
    this.pwrPgp = pwrPgp;
  }
  
  /**
   * Sets layoutId 4. leadingView is an ImageView, headerView is a plain View, and the other eight
   * fields are SpTextViews. The argument order differs from the field order, so match arguments to
   * fields by parameter name.
   */
  public ConstraintImagesBinding(@NonNull ConstraintLayout rootView, @NonNull SpTextView pwrSwimming, 
      @NonNull SpTextView pwrUess, @NonNull View headerView, @NonNull SpTextView pwrVw, 
      @NonNull SpTextView pwrVx, @NonNull ImageView leadingView, @NonNull SpTextView pwrVy, 
      @NonNull SpTextView pwrPgp, @NonNull SpTextView trailingView) {
    this.layoutId = 4;
    this.rootView = rootView;
    this.pwrSwimming = pwrSwimming;
    this.pwrUess = pwrUess;
    this.headerView = headerView;
    this.pwrVw = pwrVw;
    this.pwrVx = pwrVx;
    this.leadingView = leadingView;
    this.pwrVy = pwrVy;
    this.pwrPgp = pwrPgp;
    this.trailingView = trailingView;
  }
  
  /**
   * Sets layoutId 5. pwrSwimming, pwrUess, pwrVw and pwrVx are SpTextViews, while headerView,
   * pwrPgp, leadingView, trailingView and pwrVy are ToggleButtons.
   */
  public ConstraintImagesBinding(@NonNull ConstraintLayout rootView, @NonNull SpTextView pwrSwimming, 
      @NonNull SpTextView pwrUess, @NonNull SpTextView pwrVw, @NonNull SpTextView pwrVx, 
      @NonNull ToggleButton headerView, @NonNull ToggleButton pwrPgp, @NonNull ToggleButton leadingView, 
      @NonNull ToggleButton trailingView, @NonNull ToggleButton pwrVy) {
    this.layoutId = 5;
    this.rootView = rootView;
    this.pwrSwimming = pwrSwimming;
    this.pwrUess = pwrUess;
    this.pwrVw = pwrVw;
    this.pwrVx = pwrVx;
    this.headerView = headerView;
    this.pwrPgp = pwrPgp;
    this.leadingView = leadingView;
    this.trailingView = trailingView;
    this.pwrVy = pwrVy;
  }
  
}
