/*
 * Binds a layout that contains two included item_cardview_title layouts. The constructor maps the
 * view tree and registers both included bindings as contained children. On a full invalidation,
 * executeBindings gives each child a string resource through setTextOnlyViewModel. Every pass then
 * runs the children's own pending bindings. Invalidation, pending checks and the lifecycle owner
 * are all passed down to both children.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.CommunityViewModel;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public class FragmentGreenupHowWorksBindingImpl extends FragmentGreenupHowWorksBinding {

    /**
     * Reserves 19 slots for the bindings array. setIncludes places both includes inside the view
     * at slot 1, and their bindings fill slots 2 and 3.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(19);

    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(
            1
            , new String[] {"item_cardview_title", "item_cardview_title"}
            , new int[] {2, 3}
            , new int[] {R.layout.item_cardview_title, R.layout.item_cardview_title});

        // Slots 4 to 18 hold the ID-mapped views. Slot 0 (the root) and slot 1 (the container of
        // the includes) are found by layout tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageViewHeader, 4);
        sViewsWithIds.put(R.id.sectionTitleTextView, 5);
        sViewsWithIds.put(R.id.sectionDescriptionTextView, 6);
        sViewsWithIds.put(R.id.viewDividerHeader, 7);
        sViewsWithIds.put(R.id.textViewCompleteChallenge, 8);
        sViewsWithIds.put(R.id.viewHowItWorks, 9);
        sViewsWithIds.put(R.id.textViewHowItWork, 10);
        sViewsWithIds.put(R.id.guidelineHowWork, 11);
        sViewsWithIds.put(R.id.imageViewArrow, 12);
        sViewsWithIds.put(R.id.imageViewWinChallenge, 13);
        sViewsWithIds.put(R.id.textViewChallenges, 14);
        sViewsWithIds.put(R.id.imageViewTiers, 15);
        sViewsWithIds.put(R.id.textViewTiers, 16);
        sViewsWithIds.put(R.id.viewDivider, 17);
        sViewsWithIds.put(R.id.buttonCTA, 18);
    }

    public FragmentGreenupHowWorksBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private FragmentGreenupHowWorksBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 covers the two contained bindings, which are observed as local
        // fields 0 and 1 once setContainedBinding is called.
        super(bindingComponent, root, 2
                ,(SpButton) bindings[18]
                ,(Guideline) bindings[11]
                ,(ImageView) bindings[12]
                ,(ImageView) bindings[4]
                ,(ImageView) bindings[15]
                ,(ImageView) bindings[13]
                ,(SpTextView) bindings[6]
                ,(SpTextView) bindings[5]
                ,(SpTextView) bindings[14]
                ,(SpTextView) bindings[8]
                ,(SpTextView) bindings[10]
                ,(SpTextView) bindings[16]
                ,(View) bindings[17]
                ,(View) bindings[7]
                ,(ConstraintLayout) bindings[9]
                ,(TextOnlyBaseBinding) bindings[3]
                ,(TextOnlyBaseBinding) bindings[2]
                );
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Registering each included binding makes its changes arrive through onFieldChange. This
        // has to come after super has assigned firstItem and secondItem.
        setContainedBinding(this.firstItem);
        setContainedBinding(this.secondItem);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The children are invalidated too, so a full refresh reaches the included layouts and not
        // only this binding's flags.
        secondItem.invalidateAll();
        firstItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending for the parent, so anyone
        // waiting on hasPendingBindings also waits for the children.
        if (secondItem.hasPendingBindings()) {
            return true;
        }
        if (firstItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (51 == variableId) {
            // the view model is accepted but not bound by this layout
            CommunityViewModel viewModel = (CommunityViewModel) variable;
        }
        else {
            variableSet = false;
        }
            // Returns true for ID 51 even though nothing is stored, and false for any other ID.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFirstItem((TextOnlyBaseBinding) object, fieldId);
            case 1 :
                return onChangeSecondItem((TextOnlyBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstItem(TextOnlyBaseBinding FirstItem, int fieldId) {
        // Child changes set 0x1 or 0x2, but executeBindings tests only 0x8. The children's own
        // updates are applied through executeBindingsOn on every pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondItem(TextOnlyBaseBinding SecondItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarding the lifecycle owner lets the children observe any LiveData they bind under
        // the parent's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        secondItem.setLifecycleOwner(lifecycleOwner);
        firstItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The texts are set only when the invalidate-all flag is present, because they are fixed
        // string resources looked up by numeric ID through the root view's Resources.
        if ((dirtyFlags & 0x8L) != 0) {
            this.firstItem.setTextOnlyViewModel(getRoot().getResources().getString(2131887530));
            this.secondItem.setTextOnlyViewModel(getRoot().getResources().getString(2131890743));
        }
        // Runs after the texts are set, so each child applies its new text in this same pass.
        executeBindingsOn(secondItem);
        executeBindingsOn(firstItem);
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): firstItem
        flag 1 (0x2L): secondItem
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
