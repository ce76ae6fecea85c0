/*
 * Binds a report screen to a view model's report LiveData, driving a call-to-action button and a
 * description text from the report's status. setVariable stores the view model. executeBindings
 * observes the report as local field 0 and derives the button's label, its enabled state and the
 * description's visibility. onFieldChange re-marks the binding whenever the report emits. Bits 1,
 * 2 and 4 of dirtyFlags stand for a report emission, a new view model and a full refresh, and any
 * of them triggers the same recomputation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.ListBindingAdapters;
import rewards.model.GreenUpReportModel;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.api.response.greenup.GreenUpReportStatus;
import sg.com.brilalor.spservices.viewmodel.GreenUpReportViewModel;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpEditText;
import sg.com.brilalor.spservices.widget.SpTextView;

public class GreenUpReportBindingImpl extends GreenUpReportBinding {
    /**
     * Maps 21 layout ids to slots 3 through 23 of the array that mapBindings fills; slots 0 to 2
     * are not listed here.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.scrollContainer, 3);
        viewIdMap.put(R.id.containerView, 4);
        viewIdMap.put(R.id.imageViewHeader, 5);
        viewIdMap.put(R.id.textViewTitle, 6);
        viewIdMap.put(R.id.textViewDesc, 7);
        viewIdMap.put(R.id.viewDivider, 8);
        viewIdMap.put(R.id.textViewHowTo, 9);
        viewIdMap.put(R.id.ivLinkUtilities, 10);
        viewIdMap.put(R.id.textViewLinkUtilities, 11);
        viewIdMap.put(R.id.textViewLinkUtilitiesDesc, 12);
        viewIdMap.put(R.id.editTextPremise, 13);
        viewIdMap.put(R.id.ivCo2, 14);
        viewIdMap.put(R.id.textViewCo2, 15);
        viewIdMap.put(R.id.textViewCo2Desc, 16);
        viewIdMap.put(R.id.textViewCo2Result, 17);
        viewIdMap.put(R.id.ivRequest, 18);
        viewIdMap.put(R.id.textViewRequest, 19);
        viewIdMap.put(R.id.textViewRequestDesc, 20);
        viewIdMap.put(R.id.textViewDownload, 21);
        viewIdMap.put(R.id.textViewDownloadDesc, 22);
        viewIdMap.put(R.id.viewDividerBottom, 23);
    }

    public GreenUpReportBindingImpl(DataBindingComponent component, View view) {
        // Twenty-four slots cover indices 0 to 23, matching the highest mapped index.
        this(component, view, ViewDataBinding.mapBindings(component, view, 24, null, viewIdMap));
    }

    // Receives the views mapped from the layout.
    private GreenUpReportBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 1, (ConstraintLayout) bindings[4],
                (SpButton) bindings[1], (SpEditText) bindings[13], (ImageView) bindings[5], (ImageView) bindings[14],
                (ImageView) bindings[10], (ImageView) bindings[18], (NestedScrollView) bindings[3], (SpTextView) bindings[15],
                (SpTextView) bindings[16], (SpTextView) bindings[17], (SpTextView) bindings[7], (SpTextView) bindings[21],
                (SpTextView) bindings[22], (SpTextView) bindings[9], (SpTextView) bindings[11], (SpTextView) bindings[12],
                (SpTextView) bindings[19], (SpTextView) bindings[20], (SpTextView) bindings[6], (SpTextView) bindings[2],
                (View) bindings[8], (View) bindings[23]);
        this.dirtyFlags = -1L;
        this.ctaButton.setTag(null);
        this.descText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int bindingId, Object value) {
        if (51 == bindingId) {
            viewModel = (GreenUpReportViewModel) value;
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            notifyPropertyChanged(51);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GreenUpReportViewModel viewModel = this.viewModel;
        GreenUpReportModel reportModel = null;
        long dirtyFlagsMasked = dirtyFlags & 7;
        // i holds a string resource id for the button label. If it stays 0, the button gets an
        // empty string below.
        int i = 0;
        boolean isDescEnabled = false;
        boolean viewModelNotNull = false;

        if (dirtyFlagsMasked != 0) {
            LiveData<GreenUpReportModel> liveData = viewModel != null ? viewModel.report : null;

            // Re-registering on each pass follows a replaced view model's LiveData. With no view
            // model, null drops the old registration.
            updateLiveDataRegistration(0, liveData);

            if (liveData != null) {
                reportModel = liveData.getValue();
            }

            if (reportModel != null) {
                GreenUpReportStatus reportModelStatus = reportModel.getStatus();
                // Example: a CLOSED report always shows the description; any other status shows it
                // only when getDisplayCtaDescription returns true.
                isDescEnabled = reportModelStatus == GreenUpReportStatus.CLOSED || reportModel.getDisplayCtaDescription();
                int statusIndex;
                // A null status gives -1, which, like the 0 that switchIndex returns for CLOSED,
                // keeps the default label.
                if (reportModelStatus == null) {
                    statusIndex = -1;
                } else {
                    statusIndex = switchIndex(reportModelStatus);
                }
                // Button label string resource for the report status.
                i = 2131887300;
                // Example: READY (index 2) picks the second label, and SUBMITTED or PENDING (3 or
                // 4) pick the third. OPEN (1), CLOSED (0) and a null status (-1) keep the first.
                if (statusIndex != 1) {
                    if (statusIndex != 2) {
                        if (statusIndex == 3 || statusIndex == 4) {
                            i = 2131887293;
                        }
                    } else {
                        i = 2131887291;
                    }
                }
                reportModelStatus = reportModel.getStatus();
                // Despite its name, this flag is true only for OPEN or READY and decides whether
                // the button is enabled. A null status leaves it false.
                viewModelNotNull = reportModelStatus == null ? false : switchIndex(reportModelStatus) == 1 || switchIndex(reportModelStatus) == 2;
            }
        }

        if (dirtyFlagsMasked != 0) {
            this.ctaButton.setEnabled(viewModelNotNull);
            Button spButton = this.ctaButton;
            // With no report, i is still 0 and isDescEnabled false, so the button shows an empty
            // label, stays disabled and the description is hidden.
            String textString = i != 0 ? spButton.getContext().getString(i) : "";
            spButton.setText(textString);
            ListBindingAdapters.setVisible(this.descText, isDescEnabled);
        }
    }

    // The status switch's cases in order: OPEN 1, READY 2, SUBMITTED 3, PENDING 4; CLOSED matches none.
    private static int switchIndex(GreenUpReportStatus status) {
        switch (status) {
            case OPEN: return 1;
            case READY: return 2;
            case SUBMITTED: return 3;
            case PENDING: return 4;
            // Both callers treat 0 like the fallback: the default label and a disabled button.
            default: return 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object localFieldObj, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }

        LiveData<GreenUpReportModel> localData = (LiveData<GreenUpReportModel>) localFieldObj;
        // Field id 0 is the LiveData's value-change signal. It sets bit 1 and returns true so the
        // library schedules a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
}
