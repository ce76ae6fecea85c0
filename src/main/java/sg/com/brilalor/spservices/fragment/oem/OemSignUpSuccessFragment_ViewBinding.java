/*
 * Binds the sign-up success screen. It places three required TextViews in the fragment's fields
 * and makes the back link finish the hosting activity after recording an analytics event. unbind
 * nulls those fields and detaches the listener, and it may run only once.
 */
package sg.com.brilalor.spservices.fragment.oem;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tracking.Analytics;
import sg.com.brilalor.spservices.util.AnalyticsEvent;

import sg.com.brilalor.spservices.R;

public final class OemSignUpSuccessFragment_ViewBinding implements Unbinder {
  public OemSignUpSuccessFragment target;

  public View backView;

  public OemSignUpSuccessFragment_ViewBinding(final OemSignUpSuccessFragment target, View source) {
    this.target = target;

    target.textViewSummary = Utils.findRequiredViewAsType(source, R.id.textViewSummary, "field 'textViewSummary'", TextView.class);
    target.textViewApplicationId = Utils.findRequiredViewAsType(source, R.id.textViewApplicationId, "field 'textViewApplicationId'", TextView.class);
    target.textViewContact = Utils.findRequiredViewAsType(source, R.id.textViewContact, "field 'textViewContact'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.textViewBack, "method 'onTextViewBackClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        Fragment fragment = target;
        // The tap is tracked before the activity check, so it is recorded even when nothing is
        // finished.
        Analytics.INSTANCE.track("OemSignUpSuccessF",
            AnalyticsEvent.create(AnalyticsEvent.DEFAULT_CATEGORY, R.id.textViewBack, null, 2));
        // requireActivity throws when the fragment is detached. The getActivity check lets a late
        // click do nothing instead of crashing.
        if (fragment.getActivity() != null) {
          fragment.requireActivity().finish();
        }
      }
    });
  }

  @Override
  public void unbind() {
    OemSignUpSuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing fields makes any later unbind fail on the check above.
    this.target = null;

    target.textViewSummary = null;
    target.textViewApplicationId = null;
    target.textViewContact = null;

    // Detaching the listener releases the captured fragment from the back view.
    backView.setOnClickListener(null);
    backView = null;
  }
}
