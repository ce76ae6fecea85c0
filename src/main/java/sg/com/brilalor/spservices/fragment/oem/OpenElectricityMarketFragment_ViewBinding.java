/*
 * Binds five container views of the open electricity market screen to one handler. Each container
 * gets its own debounced listener that passes the tapped view to target.onViewClicked, so the
 * fragment tells the containers apart by the view it receives. The five views are kept in fields
 * so unbind can detach each listener. The constructor needs every container id in the layout, and
 * unbind may run only once.
 */
package sg.com.brilalor.spservices.fragment.oem;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.com.brilalor.spservices.R;

public final class OpenElectricityMarketFragment_ViewBinding implements Unbinder {
  public OpenElectricityMarketFragment target;

  public View findOutMoreView;

  public View learnAboutView;

  public View whatToConsiderView;

  public View submitFinalMeterView;

  public View exploreWholesalePriceView;

  public OpenElectricityMarketFragment_ViewBinding(final OpenElectricityMarketFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the container is missing, and the quoted text names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.containerFindOutMore, "method 'onViewClicked'");
    findOutMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the container that was tapped, so one fragment method can serve all five
        // containers.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.containerLearnAbout, "method 'onViewClicked'");
    learnAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.containerWhatToConsider, "method 'onViewClicked'");
    whatToConsiderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.containerSubmitFinalMeter, "method 'onViewClicked'");
    submitFinalMeterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.containerExploreWholesalePrice, "method 'onViewClicked'");
    exploreWholesalePriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled before the listeners are detached, so a second call throws here rather than
    // dereferencing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each container drops its listener, which releases the fragment captured by the handler.
    findOutMoreView.setOnClickListener(null);
    findOutMoreView = null;
    learnAboutView.setOnClickListener(null);
    learnAboutView = null;
    whatToConsiderView.setOnClickListener(null);
    whatToConsiderView = null;
    submitFinalMeterView.setOnClickListener(null);
    submitFinalMeterView = null;
    exploreWholesalePriceView.setOnClickListener(null);
    exploreWholesalePriceView = null;
  }
}
