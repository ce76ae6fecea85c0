/*
 * Declares the binding type for a home-usage chart screen. It holds a ChartController inside a
 * frame, an included header binding and an included legend binding, an icon, a caption, a
 * ConstraintLayout Group that sets the visibility of its referenced views together, and a slot for
 * the view model. Because the class is abstract, the ViewDataBinding hooks are left to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.viewmodel.susdashboard.RenteBexYourHomeViewModel;
import sg.com.brilalor.spservices.widget.SpTextView;
import sg.com.brilalor.spservices.widget.home.ChartController;

public abstract class FragmentGreenGoalsYourHomeBinding extends ViewDataBinding {
  public final SpTextView captionText;

  public final ChartController chart;

  public final FrameLayout chartContainer;

  public final Group contentGroup;

  public final RenteBexChartHeaderBinding headerLayout;

  public final ImageView iconImage;

  public final LoadingCardBinding legendLayout;

  public final ConstraintLayout rootLayout;

  /**
   * Null until assigned; the constructor does not set it.
   */
  public RenteBexYourHomeViewModel viewModel;

  /**
   * Every argument is stored under its own field, so callers must keep this positional order.
   */
  public FragmentGreenGoalsYourHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChartController chart, FrameLayout chartContainer,
      LoadingCardBinding legendLayout, ConstraintLayout rootLayout,
      Group contentGroup, RenteBexChartHeaderBinding headerLayout,
      ImageView iconImage, SpTextView captionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chart = chart;
    this.chartContainer = chartContainer;
    this.legendLayout = legendLayout;
    this.rootLayout = rootLayout;
    this.contentGroup = contentGroup;
    this.headerLayout = headerLayout;
    this.iconImage = iconImage;
    this.captionText = captionText;
  }
}
