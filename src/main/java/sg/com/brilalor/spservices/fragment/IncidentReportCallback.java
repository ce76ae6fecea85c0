/*
 * Serves as both the failure and the completion callback of a location task for an
 * IncidentReportFragment, with the int type choosing which fragment handler each callback reaches.
 */
package sg.com.brilalor.spservices.fragment;

public final class IncidentReportCallback
implements taskapi.LocationResultListener,
taskapi.FailureCallback {
    public final int type;
    public final IncidentReportFragment fragment;

    public IncidentReportCallback(IncidentReportFragment incidentReportFragment, int n) {
        this.type = n;
        this.fragment = incidentReportFragment;
    }

    @Override
    public void onFailure(Exception exception) {
        // Type 0 reports a failed location lookup, and every other type reports a failed settings
        // check.
        switch (this.type) {
            case 0: {
                IncidentReportFragment.onLocationFailed(this.fragment, exception);
                return;
            }
            default: {
                IncidentReportFragment.onLocationSettingsFailed(this.fragment, exception);
                return;
            }
        }
    }

    @Override
    public void onComplete(taskapi.CallbackResult callbackResult) {
        // The mapping is the reverse of onFailure: only type 1 goes to the settings handler, so
        // type 0 and any other value deliver a location result.
        switch (this.type) {
            case 1: {
                IncidentReportFragment.onLocationSettingsChecked(this.fragment, callbackResult);
                return;
            }
            default: {
                IncidentReportFragment.onLocationResult(this.fragment, callbackResult);
                return;
            }
        }
    }
}
