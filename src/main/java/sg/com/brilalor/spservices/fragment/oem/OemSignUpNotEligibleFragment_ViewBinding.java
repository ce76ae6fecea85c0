/*
 * Binds the read-more link of the not-eligible screen. A debounced click records an analytics
 * event and opens the read-more link through the hosting BaseActivity, then calls
 * afterReadMoreClicked on the fragment whether or not navigation happened. unbind clears the
 * fragment reference and the listener, and a second call throws.
 */
package sg.com.brilalor.spservices.fragment.oem;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.injection.BaseActivity;
import tracking.Analytics;
import app.model.Label;
import sg.com.brilalor.spservices.util.AppLinks;
import sg.com.brilalor.spservices.util.AnalyticsEvent;
import app.logging.AppLogger;

import sg.com.brilalor.spservices.R;

public final class OemSignUpNotEligibleFragment_ViewBinding implements Unbinder {
  public OemSignUpNotEligibleFragment target;

  public View readMoreView;

  public OemSignUpNotEligibleFragment_ViewBinding(final OemSignUpNotEligibleFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.textViewReadMore, "method 'onViewClicked'");
    readMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The host must be a BaseActivity or this cast throws. A detached fragment gives null,
        // which skips both tracking and navigation and only logs.
        BaseActivity activity = (BaseActivity) target.getActivity();
        if (activity != null) {
          Analytics.INSTANCE.track("OemSignUpNotEligibleF",
              AnalyticsEvent.create(AnalyticsEvent.DEFAULT_CATEGORY, R.id.textViewReadMore, null, 2));
          activity.navigateTo(new Label(AppLinks.READ_MORE_URL));
        } else {
          AppLogger.INSTANCE.logError("OemSignUpNotEligibleF", "BaseActivity not found");
        }
        target.afterReadMoreClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The null check on target is what rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    readMoreView.setOnClickListener(null);
    readMoreView = null;
  }
}
