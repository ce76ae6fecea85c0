package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.CampaignLandingViewModel;
import sg.com.brilalor.spservices.widget.models.greenup.GreenUpCampaignModel;
import sg.com.brilalor.spservices.widget.BgSwipeRefreshLayout;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * Binding of fragment_campaign_landing: its views mapped by their binding tags, the view model as
 * variable 51, whose campaign it shows: name, status, progress and the landing CTA (or enrolment).
 */
public class CampaignLandingBindingImpl extends CampaignLandingBinding {

    private long mDirtyFlags = -1L;

    public CampaignLandingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, null));
    }

    private CampaignLandingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ImageView) bindings[1], (ConstraintLayout) bindings[2],
                (ConstraintLayout) bindings[3], (SpButton) bindings[4], (NestedScrollView) bindings[5],
                (RecyclerView) bindings[6], (BgSwipeRefreshLayout) bindings[0], (SpTextView) bindings[7],
                (SpTextView) bindings[8], (SpTextView) bindings[9], (SpTextView) bindings[10],
                (SpTextView) bindings[11], (SpTextView) bindings[12], (View) bindings[13],
                (View) bindings[14], (View) bindings[15], (View) bindings[16]);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable CampaignLandingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (51 == variableId) {
            setViewModel((CampaignLandingViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LiveData<GreenUpCampaignModel> campaign = viewModel != null ? viewModel.getCampaign() : null;
        if ((dirtyFlags & 0x7L) != 0) {
            // Field 0 follows the view model's campaign, so each load binds again.
            updateLiveDataRegistration(0, campaign);
            GreenUpCampaignModel model = campaign != null ? campaign.getValue() : null;
            if (model != null) {
                boolean toEnrol = model.getEnrolmentRequired() && !model.getEnrolled();
                titleText.setText(model.getName());
                descriptionText.setText(model.getStatusMessage());
                subtitleText.setText(model.getChallengeDescription());
                valueText.setText(String.valueOf(model.getCompletedChallenge()));
                unitText.setText("/" + model.getTotal());
                hintText.setText(toEnrol ? model.getEnrolmentMessage() : "");
                String label = model.getLandingCtaInfo().getLabel();
                ctaButton.setText(toEnrol ? getRoot().getContext().getString(R.string.campaign_enrol_cta) : label);
                ctaButton.setVisibility(toEnrol || !label.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
}
