/*
 * Abstract data binding of a header card whose views are filled from one RenteBexChartHeader
 * model. The constructor receives every view in a fixed order and stores each in a public field,
 * and a concrete subclass implements setModel to bring the model to them. The card is split into
 * header, body and content layouts. It also holds a progress bar with a guideline, dash and solid
 * markers, and left, center and right images. Paired used and target texts with their tips
 * complete it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.goals.RenteBexChartHeader;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * Base binding of layout_green_goals_chart_header (the Green Goals tabs' header card: billing cycle,
 * usage, cost, call to action and the progress bar with its tips). LayoutChartLegendDetailBinding
 * passes the views in this order.
 */
public abstract class RenteBexChartHeaderBinding extends ViewDataBinding {
  public final ConstraintLayout headerLayout;
  public final ConstraintLayout bodyLayout;
  public final ProgressBar progressBar;
  public final ImageView imageLeft;
  public final ImageView imageCenter;
  public final ImageView imageRight;
  public final ConstraintLayout contentLayout;
  public final View markerDashLine;
  public final View markerSolidLine;
  public final Space spacer;
  public final SpTextView billingCycleText;
  public final SpTextView usage;
  public final SpTextView text;
  public final SpTextView ctaView;
  public final SpTextView usedLeftTip;
  public final SpTextView usedRightTip;
  public final SpTextView usedLeftText;
  public final SpTextView usedRightText;
  public final SpTextView targetLeftText;
  public final SpTextView targetRightText;
  public final SpTextView usedValue;
  public final SpTextView usedTip;
  public final Guideline progressGuideline;

  /**
   * Holds the model for subclasses; this class itself never reads or writes it.
   */
  public RenteBexChartHeader mModel;

  /**
   * Parameter order must match the order the calling subclass uses. Many parameters share
   * SpTextView, so a swap would compile and bind the wrong text.
   */
  protected RenteBexChartHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout headerLayout, ConstraintLayout bodyLayout, ProgressBar progressBar,
      ImageView imageLeft, ImageView imageCenter, ImageView imageRight, ConstraintLayout contentLayout,
      View markerDashLine, View markerSolidLine, Space spacer, SpTextView billingCycleText,
      SpTextView usage, SpTextView text, SpTextView ctaView, SpTextView usedLeftTip,
      SpTextView usedRightTip, SpTextView usedLeftText, SpTextView usedRightText,
      SpTextView targetLeftText, SpTextView targetRightText, SpTextView usedValue, SpTextView usedTip,
      View progressGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.progressBar = progressBar;
    this.imageLeft = imageLeft;
    this.imageCenter = imageCenter;
    this.imageRight = imageRight;
    this.contentLayout = contentLayout;
    this.markerDashLine = markerDashLine;
    this.markerSolidLine = markerSolidLine;
    this.spacer = spacer;
    this.billingCycleText = billingCycleText;
    this.usage = usage;
    this.text = text;
    this.ctaView = ctaView;
    this.usedLeftTip = usedLeftTip;
    this.usedRightTip = usedRightTip;
    this.usedLeftText = usedLeftText;
    this.usedRightText = usedRightText;
    this.targetLeftText = targetLeftText;
    this.targetRightText = targetRightText;
    this.usedValue = usedValue;
    this.usedTip = usedTip;
    // progressGuideline arrives as a plain View and is cast here. Passing anything other than a
    // Guideline throws ClassCastException while the binding is built.
    this.progressGuideline = (Guideline) progressGuideline;
  }

  /**
   * Abstract so each concrete binding decides how the model reaches the views; callers supply the
   * header data only through this method.
   */
  public abstract void setModel(RenteBexChartHeader model);
}
