package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * A view binding shared by the layouts made of three texts on a ConstraintLayout;
 * {@link #layoutVariant} tells which one it was built from (1: a connector chip's available count,
 * power type and total; 3: a select question's title, description and field).
 */
public final class ThreeTextBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;
  public final SpTextView textFirst;
  public final SpTextView textSecond;
  public final SpTextView textThird;
  public final int layoutVariant;

  public ThreeTextBinding(ConstraintLayout rootView, SpTextView textFirst, SpTextView textSecond,
      SpTextView textThird, int layoutVariant) {
    this.rootView = rootView;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.layoutVariant = layoutVariant;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
