/*
 * Concrete data binding for a profile settings screen that switches a login button, logged-in and
 * not-logged-in containers, a pending-email card and a log-out text on or off from one UI state,
 * and feeds an included profile header. The public constructor locates views through mapBindings
 * using the static include and id tables; the private one casts them into the base class, links
 * the header and marks everything dirty. setVariable, onFieldChange and invalidateAll only set
 * bits in dirtyFlags and request a rebind. executeBindings then re-reads just the LiveData values
 * whose bits are set, applies the five visibility flags through BindingAdapters.setVisible, passes
 * both models to the header and runs the header's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.AvatarUIModel;
import app.model2.UserProfileUIModel;
import app.binding.BindingAdapters;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.ProfileViewModel;
import sg.com.brilalor.spservices.viewmodel.UpdateProfileViewModel;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public class ProfileSettingsBinding extends ProfileBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are eighteen slots. The view in slot 5, which is also handed to the base class as
        // the second card, includes layout_profile, and that include's binding goes into slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(5
            , new String[] {"layout_profile"}
            , new int[] {7}
            , new int[] {R.layout.layout_profile});
        // Ten views are found by id, and they fill slots 8 to 17.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textViewUpdateEmailPending, 8);
        sViewsWithIds.put(R.id.textViewResendVerification, 9);
        sViewsWithIds.put(R.id.textViewCancel, 10);
        sViewsWithIds.put(R.id.containerUtilitiesOverview, 11);
        sViewsWithIds.put(R.id.layoutUtilitiesOverview, 12);
        sViewsWithIds.put(R.id.recyclerViewProfileSetting, 13);
        sViewsWithIds.put(R.id.containerBottom, 14);
        sViewsWithIds.put(R.id.textViewFaq, 15);
        sViewsWithIds.put(R.id.textViewVersion, 16);
        sViewsWithIds.put(R.id.textViewTermAndCondition, 17);
    }

    public ProfileSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0 to 6 hold the tagged views whose tags are cleared below, with the
        // NestedScrollView root in slot 0. Slot 7 holds the header binding, and slots 8 to 17 hold
        // the views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ProfileSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching localFieldId 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3
                , (SpButton) bindings[2]
                , (ConstraintLayout) bindings[14]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[1]
                , (ProfileLayoutBinding) bindings[7]
                , (CardView) bindings[4]
                , (CardView) bindings[5]
                , (LinearLayout) bindings[11]
                , (FrameLayout) bindings[12]
                , (RecyclerView) bindings[13]
                , (NestedScrollView) bindings[0]
                , (SpTextView) bindings[10]
                , (SpTextView) bindings[15]
                , (SpTextView) bindings[6]
                , (SpTextView) bindings[9]
                , (SpTextView) bindings[17]
                , (SpTextView) bindings[8]
                , (SpTextView) bindings[16]
        );
        // Clears the binding markers that mapBindings used to find the tagged views.
        this.buttonCta.setTag(null);
        this.containerFirst.setTag(null);
        this.containerSecond.setTag(null);
        // link the included header back to this binding
        ViewDataBinding header = this.includedHeader;
        if (header != null) {
            // setContainedBinding lets the header's rebind requests go through this binding.
            setContainedBinding(header);
        }
        this.cardFirst.setTag(null);
        this.cardSecond.setTag(null);
        this.scrollView.setTag(null);
        this.textValue1.setTag(null);
        // Storing the binding on the root's dataBinding tag lets DataBindingUtil.getBinding find
        // it from the view.
        root.setTag(R.id.dataBinding, this);
        // Sets the full-invalidate bit, so the first executeBindings reads every value.
        invalidateAll();
    }
    /**
     * Bits: 0x1 means the UI state LiveData changed, 0x2 the navigation event LiveData changed,
     * 0x4 the header binding changed, 0x8 the view model was set, and 0x10 everything was
     * invalidated. Every access after the initializer happens inside synchronized(this).
     */
    public long dirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so 0x10 replaces any pending bits. That is enough
            // because both masks used for updates, 0x19 and 0x1a, include 0x10.
            dirtyFlags = 0x10L;
        }
        // Invalidating the header as well means executeBindingsOn at the end of the pass rebinds
        // all of its values.
        includedHeader.invalidateAll();
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true makes ViewDataBinding schedule a rebind; ids outside 0 to 2 return false.
        switch (localFieldId) {
        case 0 :
            return onChangeProfileViewModelUiStateLiveData((LiveData) object, fieldId);
        case 1 :
            return onChangeProfileViewModelNavigationEventLiveData((LiveData) object, fieldId);
        case 2 :
            return onChangeHeaderModel((ProfileLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfileViewModelUiStateLiveData(LiveData profileViewModelUiStateLiveData, int fieldId) {
        // fieldId 0 is the whole-object change that LiveData observers report; any other property
        // id is ignored and no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileViewModelNavigationEventLiveData(LiveData profileViewModelNavigationEventLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderModel(ProfileLayoutBinding headerModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 is in none of the masks in executeBindings, so a header change leads
                    // only to executeBindingsOn on the header.
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // LiveData is observed only while a lifecycle owner is set, so the header is given the
        // same owner as this binding.
        includedHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header counts as pending here, even when no local bits are
        // set.
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and clears them under the lock, so a change arriving during this pass
        // sets fresh bits and requests another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UpdateProfileViewModel profileViewModel = this.profileViewModel;
        AvatarUIModel profileViewModelNavigationEventLiveDataValue = null;
        LiveData<AvatarUIModel> profileViewModelNavigationEventLiveData = null;
        LiveData<UserProfileUIModel> profileViewModelUiStateLiveData = null;
        UserProfileUIModel profileViewModelUiStateLiveDataValue = null;

        // All five flags default to false. With no view model, or with no current UI state value,
        // every view passed to setVisible gets false.
        boolean profileViewModelIsButtonLoginVisible = false;
        boolean profileViewModelIsContainerUpdateEmailPendingVisible = false;
        boolean profileViewModelIsContainerNotLoggedInVisible = false;
        boolean profileViewModelIsTextViewLogOutVisible = false;
        boolean profileViewModelIsContainerLoggedInVisible = false;

        // 0x19 covers the UI state, the view model or invalidate, and 0x1a covers the navigation
        // event, the view model or invalidate. If only the UI state changed (0x1), the flags pass
        // 0x1b and 0x19 but not 0x1a, so the visibility flags and summary model are refreshed
        // while the detail model is left alone.
        if ((dirtyFlags & 0x1bL) != 0) {

                if ((dirtyFlags & 0x19L) != 0) {
                        if (profileViewModel != null) {
                                // read profileViewModel.uiStateLiveData
                                profileViewModelUiStateLiveData = profileViewModel.getUiStateLiveData();
                        }
                        // Points the observer for local field 0 at the current LiveData, or at
                        // null when there is no view model, so later value changes return through
                        // onFieldChange with id 0.
                        updateLiveDataRegistration(0, profileViewModelUiStateLiveData);


                        if (profileViewModelUiStateLiveData != null) {
                                // read profileViewModel.uiStateLiveData.getValue()
                                profileViewModelUiStateLiveDataValue = profileViewModelUiStateLiveData.getValue();
                        }


                        // The flags are read only when the UI state has a value; a null value
                        // leaves all five false.
                        if (profileViewModelUiStateLiveDataValue != null) {
                                // read profileViewModel.uiStateLiveData.getValue().isButtonLoginVisible
                                profileViewModelIsButtonLoginVisible = profileViewModelUiStateLiveDataValue.isButtonLoginVisible();
                                // read profileViewModel.uiStateLiveData.getValue().isContainerUpdateEmailPendingVisible
                                profileViewModelIsContainerUpdateEmailPendingVisible = profileViewModelUiStateLiveDataValue.isContainerUpdateEmailPendingVisible();
                                // read profileViewModel.uiStateLiveData.getValue().isContainerNotLoggedInVisible
                                profileViewModelIsContainerNotLoggedInVisible = profileViewModelUiStateLiveDataValue.isContainerNotLoggedInVisible();
                                // read profileViewModel.uiStateLiveData.getValue().isTextViewLogOutVisible
                                profileViewModelIsTextViewLogOutVisible = profileViewModelUiStateLiveDataValue.isTextViewLogOutVisible();
                                // read profileViewModel.uiStateLiveData.getValue().isContainerLoggedInVisible
                                profileViewModelIsContainerLoggedInVisible = profileViewModelUiStateLiveDataValue.isContainerLoggedInVisible();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (profileViewModel != null) {
                                // read profileViewModel.navigationEventLiveData
                                profileViewModelNavigationEventLiveData = profileViewModel.getNavigationEventLiveData();
                        }
                        // Does the same for local field 1 and the navigation event LiveData.
                        updateLiveDataRegistration(1, profileViewModelNavigationEventLiveData);


                        if (profileViewModelNavigationEventLiveData != null) {
                                // read profileViewModel.navigationEventLiveData.getValue()
                                profileViewModelNavigationEventLiveDataValue = profileViewModelNavigationEventLiveData.getValue();
                        }
                }
        }

        // For a UI state whose login button and not-logged-in flags are true and the rest false,
        // buttonCta and containerSecond receive true, while containerFirst, cardFirst and
        // textValue1 receive false.
        if ((dirtyFlags & 0x19L) != 0) {

                BindingAdapters.setVisible(this.buttonCta, profileViewModelIsButtonLoginVisible);
                BindingAdapters.setVisible(this.containerFirst, profileViewModelIsContainerLoggedInVisible);
                BindingAdapters.setVisible(this.containerSecond, profileViewModelIsContainerNotLoggedInVisible);
                // The header's summary model is set in the same block, so it changes exactly when
                // the visibility flags do.
                this.includedHeader.setSummaryModel(profileViewModelUiStateLiveDataValue);
                BindingAdapters.setVisible(this.cardFirst, profileViewModelIsContainerUpdateEmailPendingVisible);
                BindingAdapters.setVisible(this.textValue1, profileViewModelIsTextViewLogOutVisible);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                this.includedHeader.setDetailModel(profileViewModelNavigationEventLiveDataValue);
        }
        // Runs the header's pending bindings now, so it shows the models assigned earlier in this
        // same pass.
        executeBindingsOn(includedHeader);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 51 is the variable id of the profile view model
        if (51 == variableId) {
            // A value that is not a ProfileViewModel throws ClassCastException. Null is accepted
            // and turns every visibility flag false.
            this.profileViewModel = (ProfileViewModel) variable;
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            // Notifies listeners of property 51, then schedules the rebind that consumes the 0x8
            // bit.
            notifyPropertyChanged(51);
            requestRebind();
        }
        else {
            // Other ids return false, which tells the caller this binding has no such variable.
            variableSet = false;
        }
            return variableSet;
    }
}
