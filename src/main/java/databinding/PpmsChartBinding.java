/*
 * Binds the prepaid usage chart screen in two levels. bind first binds the nested Controller from
 * the view at R.id.controller, then fetches the chart views from the screen root. Both levels use
 * one required helper that throws with the resource name of any missing id. inflate builds the
 * layout and delegates to bind, and the Controller searches only inside its own root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding of layout/fragment_ppms_chart.xml (the prepaid usage chart, PpmsChartFragment): the
 * range controller (range spinner, period text, previous / next buttons), the info button, the
 * chart pager and the no-data message.
 */
public final class PpmsChartBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view. Its children are reached as controller.titleText and so
   * on, and its root is the view at R.id.controller.
   */
  @NonNull
  public final Controller controller;

  @NonNull
  public final ImageView chartInfo;

  @NonNull
  public final FrameLayout containerChart;

  @NonNull
  public final ViewPager2 contentViewPager;

  @NonNull
  public final FrameLayout containerNoChartData;

  @NonNull
  public final SpTextView noChartDataMessage;

  private PpmsChartBinding(@NonNull LinearLayout rootView, @NonNull Controller controller,
      @NonNull ImageView chartInfo, @NonNull FrameLayout containerChart, @NonNull ViewPager2 contentViewPager,
      @NonNull FrameLayout containerNoChartData, @NonNull SpTextView noChartDataMessage) {
    this.rootView = rootView;
    this.controller = controller;
    this.chartInfo = chartInfo;
    this.containerChart = containerChart;
    this.contentViewPager = contentViewPager;
    this.containerNoChartData = containerNoChartData;
    this.noChartDataMessage = noChartDataMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PpmsChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against the parent without attaching, so the parent's LayoutParams are generated.
    // It then adds the root to the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ppms_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Fails with the resource name of the first view the layout lacks. */
  @NonNull
  public static PpmsChartBinding bind(@NonNull View rootView) {
    // The controller is bound before the outer constructor's arguments are evaluated. A view
    // missing from the controller is therefore reported before any missing chart view. The
    // remaining lookups then run left to right in argument order.
    Controller controller = Controller.bind(required(rootView, R.id.controller));
    return new PpmsChartBinding((LinearLayout) rootView, controller,
        (ImageView) required(rootView, R.id.chartInfo),
        (FrameLayout) required(rootView, R.id.containerChart),
        (ViewPager2) required(rootView, R.id.contentViewPager),
        (FrameLayout) required(rootView, R.id.containerNoChartData),
        (SpTextView) required(rootView, R.id.noChartDataMessage));
  }

  private static View required(View rootView, int id) {
    View view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }

  /** The range controller: range spinner, period text and the previous / next buttons. */
  public static final class Controller implements ViewBinding {

    @NonNull
    private final View rootView;

    /**
     * Despite the name, this is an AppCompatSpinner, so it is driven by an adapter and a selection
     * rather than by setting text.
     */
    @NonNull
    public final AppCompatSpinner titleText;

    @NonNull
    public final SpTextView messageText;

    @NonNull
    public final View secondaryView;

    @NonNull
    public final ImageView secondaryButton;

    @NonNull
    public final ImageView actionButton;

    private Controller(@NonNull View rootView, @NonNull AppCompatSpinner titleText, @NonNull SpTextView messageText,
        @NonNull View secondaryView, @NonNull ImageView secondaryButton, @NonNull ImageView actionButton) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.messageText = messageText;
      this.secondaryView = secondaryView;
      this.secondaryButton = secondaryButton;
      this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public View getRoot() {
      return rootView;
    }

    @NonNull
    public static Controller bind(@NonNull View rootView) {
      // Each id is searched under the controller's root, not the screen root. A view with the same
      // id elsewhere on the screen is therefore not picked up here.
      return new Controller(rootView,
          (AppCompatSpinner) required(rootView, R.id.titleText),
          (SpTextView) required(rootView, R.id.messageText),
          required(rootView, R.id.secondaryView),
          (ImageView) required(rootView, R.id.secondaryButton),
          (ImageView) required(rootView, R.id.actionButton));
    }
  }
}
