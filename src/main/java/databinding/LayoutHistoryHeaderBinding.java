/*
 * Holds the history header's views under a FrameLayout root: a premise frame, a guideline, the
 * title, a top spacer and the filter row. The constructor only stores the views it receives, and
 * getRoot returns the root.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * A view binding for {@code R.layout.layout_history_header}, the pay tab's history header.
 */
public final class LayoutHistoryHeaderBinding implements ViewBinding {

  private final FrameLayout rootView;

  public final FrameLayout frameLayoutPremise;

  public final Guideline guideline;

  public final SpTextView title;

  public final View topSpacing;

  public final LinearLayout viewFilter;

  /**
   * Takes every view from the caller; none is checked for null.
   */
  public LayoutHistoryHeaderBinding(FrameLayout rootView, FrameLayout frameLayoutPremise,
      Guideline guideline, SpTextView title, View topSpacing, LinearLayout viewFilter) {
    this.rootView = rootView;
    this.frameLayoutPremise = frameLayoutPremise;
    this.guideline = guideline;
    this.title = title;
    this.topSpacing = topSpacing;
    this.viewFilter = viewFilter;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
