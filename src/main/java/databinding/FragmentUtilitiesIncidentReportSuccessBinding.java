package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding of layout/fragment_utilities_incident_report_success (IncidentReportSuccessFragment
 * looks the views up and passes them here): the thanks header with the case number, the message
 * and the OK button.
 */
public final class FragmentUtilitiesIncidentReportSuccessBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final SpTextView buttonOk;
    public final SpTextView textFeedbackThanksHeader;
    public final SpTextView textFeedbackThanksMessage;

    public FragmentUtilitiesIncidentReportSuccessBinding(LinearLayout rootView, SpTextView buttonOk,
        SpTextView textFeedbackThanksHeader, SpTextView textFeedbackThanksMessage) {
        this.rootView = rootView;
        this.buttonOk = buttonOk;
        this.textFeedbackThanksHeader = textFeedbackThanksHeader;
        this.textFeedbackThanksMessage = textFeedbackThanksMessage;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
