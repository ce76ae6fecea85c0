/*
 * Abstract data-binding base shared by several summary layouts. Each constructor passes the
 * binding component, root view and binding count up to ViewDataBinding, then stores five views, or
 * six in the OdometerView constructor. titleView, subtitleView and hintView are typed Object
 * because their view class differs per constructor, while primaryTextView and secondaryTextView
 * are always SpTextView. A subclass picks the constructor that matches its layout and must cast
 * the Object fields to match.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.widget.SpTextView;
import sg.com.brilalor.spservices.widget.odometer.OdometerView;

public abstract class SummaryBinding3  extends ViewDataBinding {
  /**
   * Holds a Barrier, View, ImageView, CardView, Guideline or LinearLayout, depending on the
   * constructor used.
   */
  public final Object titleView;
  public final Object subtitleView;
  public final Object hintView;
  public final SpTextView primaryTextView;
  public final SpTextView secondaryTextView;
  /**
   * Only the constructor taking an OdometerView sets this; every other constructor leaves it null.
   */
  public Object optionalView;

  /**
   * Parameter order differs between constructors, so the same position maps to different fields.
   * For example, the second view argument is primaryTextView here but secondaryTextView in the
   * next constructor.
   */
  public SummaryBinding3(Object e, View view, int numBindings, Barrier titleView, SpTextView primaryTextView,
      SpTextView secondaryTextView, SpTextView subtitleView, SpTextView hintView) {
    super(e, view, numBindings);
    this.titleView = titleView;
    this.primaryTextView = primaryTextView;
    this.secondaryTextView = secondaryTextView;
    this.subtitleView = subtitleView;
    this.hintView = hintView;
  }

  public SummaryBinding3(Object e, View view, int numBindings, SpTextView primaryTextView,
      SpTextView secondaryTextView, View titleView, LinearLayout subtitleView, SpTextView hintView) {
    super(e, view, numBindings);
    this.primaryTextView = primaryTextView;
    this.secondaryTextView = secondaryTextView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.hintView = hintView;
  }

  public SummaryBinding3(Object e, View view, int numBindings, ImageView titleView, ImageView subtitleView,
      ImageView hintView, SpTextView primaryTextView, SpTextView secondaryTextView) {
    super(e, view, numBindings);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.hintView = hintView;
    this.primaryTextView = primaryTextView;
    this.secondaryTextView = secondaryTextView;
  }

  public SummaryBinding3(Object e, View view, int numBindings, CardView titleView, ImageView subtitleView,
      SpTextView primaryTextView, SpTextView secondaryTextView, View hintView) {
    super(e, view, numBindings);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.primaryTextView = primaryTextView;
    this.secondaryTextView = secondaryTextView;
    this.hintView = hintView;
  }

  /**
   * The only constructor with six views: the two guidelines go into titleView and hintView, and
   * the image into subtitleView.
   */
  public SummaryBinding3(Object e, View view, int numBindings, Guideline titleView, Guideline hintView,
      OdometerView optionalView, SpTextView primaryTextView, SpTextView secondaryTextView,
      AppCompatImageView subtitleView) {
    super(e, view, numBindings);
    this.titleView = titleView;
    this.hintView = hintView;
    this.optionalView = optionalView;
    this.primaryTextView = primaryTextView;
    this.secondaryTextView = secondaryTextView;
    this.subtitleView = subtitleView;
  }

  public SummaryBinding3(Object e, View view, int numBindings, SpTextView primaryTextView, LinearLayout titleView,
      ImageView subtitleView, SpTextView secondaryTextView, SpTextView hintView) {
    super(e, view, numBindings);
    this.primaryTextView = primaryTextView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.secondaryTextView = secondaryTextView;
    this.hintView = hintView;
  }

  /**
   * Here hintView is a SwitchCompat, so callers must cast it to that type for this layout.
   */
  public SummaryBinding3(Object e, View view, int numBindings, CardView titleView, AppCompatImageView subtitleView,
      SwitchCompat hintView, SpTextView primaryTextView, SpTextView secondaryTextView) {
    super(e, view, numBindings);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.hintView = hintView;
    this.primaryTextView = primaryTextView;
    this.secondaryTextView = secondaryTextView;
  }
}
