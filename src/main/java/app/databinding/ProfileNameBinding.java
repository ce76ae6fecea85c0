/*
 * Concrete data binding for a profile layout that nests an included profile header and shows a
 * third card only while a feature toggle read from UpdateProfileViewModel is on. Changes arrive by
 * three routes: setVariable for the view model, onFieldChange for the two observed LiveData
 * objects and the header, and invalidateAll. Each route sets a bit in dirtyFlags and requests a
 * rebind. executeBindings then clears the flags, re-reads only the values whose bits are set,
 * pushes them to the card and the header, and finally runs the header's own bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.model2.AvatarUIModel;
import app.model2.UserProfileUIModel;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.UpdateProfileViewModel;

public class ProfileNameBinding extends ProfileNameBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Tells mapBindings that the view in slot 1 includes layout_profile and that its binding
        // goes into slot 3 of a six-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1
                , new String[] {"layout_profile"}
                , new int[] {3}
                , new int[] {R.layout.layout_profile});
        // The two cards are found by view id rather than by binding tag, and they land in slots 4
        // and 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardViewDisplayName, 4);
        sViewsWithIds.put(R.id.cardViewUpdateEmail, 5);
    }

    public ProfileNameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots: 0 is the NestedScrollView root, 1 the LinearLayout holding
        // the include, 2 the third card, 3 the included ProfileLayoutBinding, and 4 and 5 the
        // cards found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ProfileNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, which matches localFieldId 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3
                , (CardView) bindings[4]
                , (CardView) bindings[5]
                , (CardView) bindings[2]
                , (ProfileLayoutBinding) bindings[3]
                , (NestedScrollView) bindings[0]
        );
        this.cardThird.setTag(null);
        // link the included header back to this binding
        ViewDataBinding header = this.includedHeader;
        if (header != null) {
            setContainedBinding(header);
        }
        ((LinearLayout) bindings[1]).setTag(null);
        this.scrollView.setTag(null);
        // Storing the binding on the root's dataBinding tag lets DataBindingUtil.getBinding find
        // it from the view.
        root.setTag(R.id.dataBinding, this);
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
            // This assigns rather than ORs, so the single 0x10 bit replaces any pending bits. That
            // is enough because every mask in executeBindings includes 0x10.
            dirtyFlags = 0x10L;
        }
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
        UserProfileUIModel profileViewModelUiStateLiveDataValue = null;
        AvatarUIModel profileViewModelNavigationEventLiveDataValue = null;
        int cardThirdVisibility = 0;
        LiveData<AvatarUIModel> profileViewModelNavigationEventLiveData = null;
        LiveData<UserProfileUIModel> profileViewModelUiStateLiveData = null;
        boolean profileViewModelFeatureEnabled = false;

        // 0x19 covers the UI state, the view model or invalidate; 0x1a covers the navigation
        // event, the view model or invalidate; 0x18 covers only the view model or invalidate. If
        // only the navigation event changed (0x2), the flags pass 0x1b and 0x1a but not 0x19 or
        // 0x18, so only the header's detail model is reset.
        if ((dirtyFlags & 0x1bL) != 0) {

                if ((dirtyFlags & 0x19L) != 0) {
                        if (profileViewModel != null) {
                                // read profileViewModel.uiStateLiveData
                                profileViewModelUiStateLiveData = profileViewModel.getUiStateLiveData();
                        }
                        // Points the observer for local field 0 at the current LiveData. With no
                        // view model this is null, and the header later gets a null summary model.
                        updateLiveDataRegistration(0, profileViewModelUiStateLiveData);


                        if (profileViewModelUiStateLiveData != null) {
                                // read profileViewModel.uiStateLiveData.getValue()
                                profileViewModelUiStateLiveDataValue = profileViewModelUiStateLiveData.getValue();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (profileViewModel != null) {
                                // read profileViewModel.navigationEventLiveData
                                profileViewModelNavigationEventLiveData = profileViewModel.getNavigationEventLiveData();
                        }
                        updateLiveDataRegistration(1, profileViewModelNavigationEventLiveData);


                        if (profileViewModelNavigationEventLiveData != null) {
                                // read profileViewModel.navigationEventLiveData.getValue()
                                profileViewModelNavigationEventLiveDataValue = profileViewModelNavigationEventLiveData.getValue();
                        }
                }
                if ((dirtyFlags & 0x18L) != 0) {

                        // The toggle is not observed, so it is read again only when the view model
                        // is set or everything is invalidated.
                        if (profileViewModel != null) {
                                // read profileViewModel.featureToggleManager.isFeatureEnabled()
                                profileViewModelFeatureEnabled = profileViewModel.getFeatureToggleManager().isUpdateCustomerNumberEnabled();
                        }
                        if((dirtyFlags & 0x18L) != 0) {
                                if(profileViewModelFeatureEnabled) {
                                        dirtyFlags |= 0x40L;
                                }
                                else {
                                        dirtyFlags |= 0x20L;
                                }
                        }

                        // A toggle that is on gives VISIBLE; a toggle that is off, or a missing
                        // view model, gives GONE.
                        cardThirdVisibility = profileViewModelFeatureEnabled ? View.VISIBLE : View.GONE;
                }
        }

        if ((dirtyFlags & 0x18L) != 0) {

                this.cardThird.setVisibility(cardThirdVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                this.includedHeader.setDetailModel(profileViewModelNavigationEventLiveDataValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

                this.includedHeader.setSummaryModel(profileViewModelUiStateLiveDataValue);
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
                // A value of another type throws ClassCastException. Null is accepted and binds
                // null header models and a GONE third card.
                this.profileViewModel = (UpdateProfileViewModel) variable;
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                // Notifies listeners of property 51, then schedules the rebind that consumes the
                // 0x8 bit.
                notifyPropertyChanged(51);
                requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
