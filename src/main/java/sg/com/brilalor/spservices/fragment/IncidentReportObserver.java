/*
 * Feeds LiveData changes into an IncidentReportFragment. One observer is built for each watched
 * value, and the int type decides which static fragment handler receives the new value and what
 * type that value is cast to.
 */
package sg.com.brilalor.spservices.fragment;

import androidx.lifecycle.Observer;

import app.event.ContentEvent;

public final class IncidentReportObserver implements Observer {
    public final int type;
    public final IncidentReportFragment fragment;

    public IncidentReportObserver(IncidentReportFragment incidentReportFragment, int i) {
        this.type = i;
        this.fragment = incidentReportFragment;
    }

    @Override
    public final void onChanged(Object object) {
        // Each cast must match the value the observed source emits, and a mismatch throws
        // ClassCastException here, before the handler runs.
        switch (this.type) {
            case 0:
                IncidentReportFragment.onElectricityStatusChanged(this.fragment, (Boolean)object);
                return;
            case 1:
                IncidentReportFragment.onGasStatusChanged(this.fragment, (Boolean)object);
                return;
            case 2:
                IncidentReportFragment.onReportTextChanged(this.fragment, (String)object);
                return;
            case 3:
                IncidentReportFragment.onLocationTextUpdated(this.fragment, (String)object);
                return;
            case 4:
                IncidentReportFragment.onDescriptionChanged(this.fragment, (String)object);
                return;
            case 5:
                // Type 5 is the only case whose value is cast to Integer.
                IncidentReportFragment.onPhotoViewVisibilityChanged(this.fragment, (Integer)object);
                return;
            case 6:
                IncidentReportFragment.onPhotoOnePathUpdated(this.fragment, (String)object);
                return;
            case 7:
                IncidentReportFragment.onPhotoTwoPathUpdated(this.fragment, (String)object);
                return;
            case 8:
                IncidentReportFragment.onPhotoThreePathUpdated(this.fragment, (String)object);
                return;
            default: 
        }
        // Reached by every type outside 0 to 8, because the empty default only leaves the switch,
        // so those values must be ContentEvent.
        IncidentReportFragment.onSubmitFeedbackResult(this.fragment, (ContentEvent)object);
    }
}
