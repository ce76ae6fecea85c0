/*
 * Binds the incident report success screen: the constructor stores the thanks-message TextView on
 * the fragment and makes the OK button log a click event and finish the hosting activity. unbind
 * may be called only once, and it clears the text field and the button's listener.
 */
package sg.com.brilalor.spservices.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.core.shared.base.tracking.analytics.AnalyticsLogger;
import app.core.shared.base.util.AnalyticsEvent;

import sg.com.brilalor.spservices.R;

public final class IncidentReportSuccessFragment_ViewBinding implements Unbinder {
  public IncidentReportSuccessFragment target;

  public View buttonOkView;

  public IncidentReportSuccessFragment_ViewBinding(final IncidentReportSuccessFragment target,
      View source) {
    this.target = target;

    target.textFeedbackThanksMessage = Utils.findRequiredViewAsType(source, R.id.text_feedback_thanks_message, "field 'textFeedbackThanksMessage'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_ok, "method 'okButtonClicked'");
    buttonOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // With no activity attached, the tap is ignored and nothing is logged.
        if (target.getActivity() != null) {
          AnalyticsLogger.log("IncidentReportSuccessF", AnalyticsEvent.Companion.clickEvent(AnalyticsEvent.Companion, R.id.button_ok, null, 2));
          target.requireActivity().finish();
        }
      }
    });
  }

  @Override
  public void unbind() {
    IncidentReportSuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textFeedbackThanksMessage = null;

    // buttonOkView is held here only so that unbind can clear its listener, since the fragment
    // keeps no field for it.
    buttonOkView.setOnClickListener(null);
    buttonOkView = null;
  }
}
