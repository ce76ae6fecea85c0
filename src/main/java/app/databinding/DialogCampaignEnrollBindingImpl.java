/*
 * Fills the campaign enrolment dialog from an EnrolCampaign: its image header is loaded by URL
 * into an image view, and its message and title are written into two text views. setEnrolCampaign
 * is the single entry point, and setVariable uses it for id 18; it marks bit 0x1 and requests a
 * rebind, while invalidateAll marks 0x2. executeBindings snapshots and clears the flags under the
 * lock. When either bit is set, it reads the three values and pushes them to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.ListBindingAdapters;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.model.campaign.EnrolCampaign;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public class DialogCampaignEnrollBindingImpl extends EnrolCampaignBinding {

    /**
     * Maps the ids of views that have no binding expression to their slots in the mapped array.
     * This lets mapBindings place the close image, the left guideline and the two buttons at
     * indices 4 to 7.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.imageClose, 4);
        sViewsWithIds.put(R.id.guidelineLeft, 5);
        sViewsWithIds.put(R.id.buttonSkip, 6);
        sViewsWithIds.put(R.id.buttonDoIt, 7);
    }

    public DialogCampaignEnrollBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots in all: the root at 0, the three bound views at 1 to 3, and the four id-only
        // views from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private DialogCampaignEnrollBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (SpButton) bindings[7], (SpButton) bindings[6], (Guideline) bindings[5], (ImageView) bindings[4], (ImageView) bindings[1], (SpTextView) bindings[3], (SpTextView) bindings[2]);
        // Clearing the tags on the bound views removes the binding markers the layout used to
        // locate them.
        this.cancelIcon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.enrolTitle.setTag(null);
        this.enrolMessage.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (18 == variableId) {
            // Routing through the setter keeps the dirty-flag and notification steps in one place
            // for both ways in.
            setEnrolCampaign((EnrolCampaign) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void setEnrolCampaign(EnrolCampaign EnrolCampaign) {
        this.mEnrolCampaign = EnrolCampaign;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EnrolCampaign eNrolCampaign = this.mEnrolCampaign;
        java.lang.String eNrolCampaignImageHeader = null;
        java.lang.String eNrolCampaignMessage = null;
        java.lang.String eNrolCampaignTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null campaign leaves all three values null, so the image and both texts are
                // reset instead of keeping old content.
                if (eNrolCampaign != null) {
                    // read enrolCampaign.imageHeader
                    eNrolCampaignImageHeader = eNrolCampaign.getImageHeader();
                    // read enrolCampaign.message
                    eNrolCampaignMessage = eNrolCampaign.getMessage();
                    // read enrolCampaign.title
                    eNrolCampaignTitle = eNrolCampaign.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ListBindingAdapters.setImageUrl(this.cancelIcon, eNrolCampaignImageHeader);
            ListBindingAdapters.setMessage(this.enrolTitle, eNrolCampaignMessage);
            TextViewBindingAdapter.setText(this.enrolMessage, eNrolCampaignTitle);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
}
