/*
 * Maps a reward details screen's fourteen id-located views, plus the root ScrollView in slot 0,
 * into the superclass fields, and binds no data to them. invalidateAll marks the single listener
 * bit, and executeBindings only clears the flags, so each bind cycle leaves the views as inflated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.TaltaniaRewardDetailsViewModel;
import sg.com.brilalor.spservices.widget.SpTextView;

public class TaltaniaRewardDetailsBinding extends DashboardBinding {

    /**
     * Slots 1 to 14 come from these ids; mapBindings is asked for 15 slots so that slot 0 can hold
     * the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.containerLogo, 1);
        sViewsWithIds.put(R.id.imageViewLogo, 2);
        sViewsWithIds.put(R.id.textViewRewardName, 3);
        sViewsWithIds.put(R.id.textViewValidity, 4);
        sViewsWithIds.put(R.id.viewBreakOne, 5);
        sViewsWithIds.put(R.id.description, 6);
        sViewsWithIds.put(R.id.descriptionDivider, 7);
        sViewsWithIds.put(R.id.descriptionGroup, 8);
        sViewsWithIds.put(R.id.textViewHowRedeem, 9);
        sViewsWithIds.put(R.id.recyclerViewSteps, 10);
        sViewsWithIds.put(R.id.textViewWhereRedeem, 11);
        sViewsWithIds.put(R.id.recyclerViewOutlets, 12);
        sViewsWithIds.put(R.id.viewBreakTwo, 13);
        sViewsWithIds.put(R.id.textViewVoucherTnC, 14);
    }

    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    public long mDirtyFlags = 0xffffffffffffffffL;

    public TaltaniaRewardDetailsBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 15, null, sViewsWithIds));
    }

    private TaltaniaRewardDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order: the card from slot 1
        // comes first, and the two recycler views take slots 12 and then 10.
        super(bindingComponent, root, 0
            , (CardView) bindings[1]
            , (SpTextView) bindings[6]
            , (View) bindings[7]
            , (Group) bindings[8]
            , (ImageView) bindings[2]
            , (RecyclerView) bindings[12]
            , (RecyclerView) bindings[10]
            , (ScrollView) bindings[0]
            , (SpTextView) bindings[9]
            , (SpTextView) bindings[3]
            , (SpTextView) bindings[4]
            , (SpTextView) bindings[14]
            , (SpTextView) bindings[11]
            , (View) bindings[5]
            , (View) bindings[13]
            );
        this.scrollView.setTag(null);
        // Registers this binding on the root view so it can be looked up from that view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Apart from the all-ones start value, which this replaces during construction,
                // 0x2 is the only bit set, since setVariable marks nothing.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 51 returns true after the cast, so a value of the wrong type still throws
        // ClassCastException even though the value is then dropped.
        if (51 == variableId) {
            // the view model is accepted but not stored or bound
            TaltaniaRewardDetailsViewModel viewModel = (TaltaniaRewardDetailsViewModel) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; hasPendingBindings turns false after it.
            mDirtyFlags = 0;
        }
    }
}
