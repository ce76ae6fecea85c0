/*
 * Binds a landing screen's status header and maintenance banner to an EvChargingListViewModelV2.
 * The constructor maps the inflated view tree into an array and hands the views to the base class.
 * setVariable stores the view model, and the LiveData callbacks record which part changed.
 * executeBindings later reads the view model's status and progressState LiveData and updates only
 * the marked parts. mDirtyFlags links these steps, and every access to it is synchronized on the
 * binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import evlanding.EvLandingModel;
import app.model2.MaintenanceBannerModel;
import app.util.MfaHelper;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.EvChargingListViewModelV2;
import sg.com.brilalor.spservices.widget.BgSwipeRefreshLayout;
import sg.com.brilalor.spservices.widget.MaintenanceBannerCard;
import sg.com.brilalor.spservices.widget.SpTextView;
import sg.com.brilalor.spservices.widget.eva.EvLandingHeader;
import sg.com.brilalor.spservices.widget.home.CarouselBannerAutoSlidingView;

public class EvChargingLandingBindingImpl extends EvChargingListBinding {

    /**
     * Maps view IDs to slots in the array built by mapBindings. Slots 0 to 2 are missing here
     * because they hold the BgSwipeRefreshLayout, MaintenanceBannerCard and EvLandingHeader, which
     * are found through their layout tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.viewMain, 3);
        sViewsWithIds.put(R.id.app_bar, 4);
        sViewsWithIds.put(R.id.adBanner, 5);
        sViewsWithIds.put(R.id.searchView, 6);
        sViewsWithIds.put(R.id.textViewSearchLocation, 7);
        sViewsWithIds.put(R.id.imageViewClearLocation, 8);
        sViewsWithIds.put(R.id.cardViewFilter, 9);
        sViewsWithIds.put(R.id.textViewFilter, 10);
        sViewsWithIds.put(R.id.searchBottomPaddingView, 11);
        sViewsWithIds.put(R.id.textViewChargingPoints, 12);
        sViewsWithIds.put(R.id.textViewAvailableTotal, 13);
        sViewsWithIds.put(R.id.rcv_charging_point, 14);
        sViewsWithIds.put(R.id.containerFab, 15);
        sViewsWithIds.put(R.id.fabScan, 16);
        sViewsWithIds.put(R.id.textViewScan, 17);
    }

    public EvChargingLandingBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private EvChargingLandingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of locally observed fields. It matches the two LiveData registration
        // slots used in executeBindings: 0 for status and 1 for progressState.
        super(bindingComponent, root, 2
                ,(CarouselBannerAutoSlidingView) bindings[5]
                ,(AppBarLayout) bindings[4]
                ,(CardView) bindings[9]
                ,(FrameLayout) bindings[15]
                ,(FloatingActionButton) bindings[16]
                ,(ImageView) bindings[8]
                ,(MaintenanceBannerCard) bindings[1]
                ,(RecyclerView) bindings[14]
                ,(View) bindings[11]
                ,(ConstraintLayout) bindings[6]
                ,(EvLandingHeader) bindings[2]
                ,(BgSwipeRefreshLayout) bindings[0]
                ,(SpTextView) bindings[13]
                ,(SpTextView) bindings[12]
                ,(SpTextView) bindings[10]
                ,(SpTextView) bindings[17]
                ,(SpTextView) bindings[7]
                ,(CoordinatorLayout) bindings[3]
                );
        // Clears the tags left by inflation and then tags the root with this binding, so the root
        // view can be traced back to it. invalidateAll runs last and schedules the first full
        // bind.
        this.maintenanceBanner.setTag(null);
        this.statusInfo.setTag(null);
        this.swipeRefresh.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them in. 0x8 lies inside both masks tested
                // later, 0xd and 0xe, so the next pass refreshes both the header and the banner.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable ID 51 is accepted; any other ID returns false and changes nothing. Flag
        // 0x4 also lies in both masks, so a new view model rebinds everything.
        if (51 == variableId) {
            this.mViewModel = (EvChargingListViewModelV2) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(51);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId is the slot given to updateLiveDataRegistration: 0 is status and 1
                // is progressState. Any other slot reports no change.
                return onChangeViewModelStatus((LiveData<EvLandingModel>) object, fieldId);
            case 1 :
                return onChangeViewModelProgressState((LiveData<MaintenanceBannerModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStatus(LiveData<EvLandingModel> ViewModelStatus, int fieldId) {
        // A LiveData value change arrives with fieldId 0. Setting only 0x1 means the next pass
        // touches just the header (mask 0xd) and leaves the banner alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressState(LiveData<MaintenanceBannerModel> ViewModelProgressState, int fieldId) {
        // Setting only 0x2 limits the next pass to the banner, since 0x2 lies in mask 0xe but not
        // in 0xd.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives while bindings
        // run then sets fresh flags for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<MaintenanceBannerModel> viewModelProgressState = null;
        MaintenanceBannerModel viewModelProgressStateD = null;
        EvLandingModel viewModelStatusD = null;
        EvChargingListViewModelV2 viewModel = this.mViewModel;
        LiveData<EvLandingModel> viewModelStatus = null;

        // Example: after a status change, dirtyFlags is 0x1. Since 0x1 & 0xd is nonzero, the
        // status block runs; since 0x1 & 0xe is zero, progressState is not read.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.status
                    viewModelStatus = viewModel.getStatus();
                }
                // Runs even when the view model is null. Registering null drops the observer on
                // any earlier status LiveData, so a replaced view model stops driving the header.
                updateLiveDataRegistration(0, viewModelStatus);

                if (viewModelStatus != null) {
                    // read viewModel.status.getValue()
                    viewModelStatusD = viewModelStatus.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.progressState
                    viewModelProgressState = viewModel.getProgressState();
                }
                // Re-registers slot 1 in the same way. A null view model or an empty LiveData
                // leaves the banner model null, and bindMaintenance receives that null as it is.
                updateLiveDataRegistration(1, viewModelProgressState);

                if (viewModelProgressState != null) {
                    // read viewModel.progressState.getValue()
                    viewModelProgressStateD = viewModelProgressState.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            MfaHelper.bindMaintenance(this.maintenanceBanner, viewModelProgressStateD);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            EvLandingHeader header = this.statusInfo;
            // the header is only shown while there are details to display
            if (viewModelStatusD != null) {
                header.setVisibility(View.VISIBLE);
                header.setDetails(viewModelStatusD);
            } else {
                header.setVisibility(View.GONE);
            }
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.status
        flag 1 (0x2L): viewModel.progressState
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
