/*
 * Data binding for a reward details screen that maps 20 view slots and passes them to
 * ScreenBinding. Slot 0 is the root layout, and slots 1 to 19 are found by resource id through
 * sViewsWithIds. setVariable accepts variable id 51. executeBindings only resets the dirty flags,
 * and onFieldChange always returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.TaltaniaRewardDetailsViewModel;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public class RewardDetailsBinding extends ScreenBinding {
    /**
     * There are 19 entries mapping resource ids to slots 1 to 19; the root in slot 0 comes from
     * its binding tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits start set, so hasPendingBindings is true until the first executeBindings.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.scrollViewVoucher, 1);
        sViewsWithIds.put(R.id.imageViewBanner, 2);
        sViewsWithIds.put(R.id.imageViewLogo, 3);
        sViewsWithIds.put(R.id.textViewRewardName, 4);
        sViewsWithIds.put(R.id.textViewValidity, 5);
        sViewsWithIds.put(R.id.viewBreakOne, 6);
        sViewsWithIds.put(R.id.description, 7);
        sViewsWithIds.put(R.id.descriptionDivider, 8);
        sViewsWithIds.put(R.id.descriptionGroup, 9);
        sViewsWithIds.put(R.id.textViewHowRedeem, 10);
        sViewsWithIds.put(R.id.recyclerViewSteps, 11);
        sViewsWithIds.put(R.id.textViewWhereRedeem, 12);
        sViewsWithIds.put(R.id.recyclerViewOutlets, 13);
        sViewsWithIds.put(R.id.whereToRedeemGroup, 14);
        sViewsWithIds.put(R.id.viewBreakTwo, 15);
        sViewsWithIds.put(R.id.textViewRewardTnC, 16);
        sViewsWithIds.put(R.id.viewDividerBottom, 17);
        sViewsWithIds.put(R.id.buttonRedeem, 18);
        sViewsWithIds.put(R.id.textViewIndicator, 19);
    }

    public RewardDetailsBinding(DataBindingComponent component, View view) {
        // Twenty slots cover the root plus the 19 ids registered above.
        this(component, view, ViewDataBinding.mapBindings(component, view, 20, null, sViewsWithIds));
    }

    private RewardDetailsBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Arguments follow ScreenBinding's parameter order, not slot order. For example, the
        // redeem button is slot 18 but the first view argument, so any layout change must keep
        // these indexes matched.
        super(component, view, 0, (SpButton) bindings[18], (SpTextView) bindings[7], (View) bindings[8], (Group) bindings[9], (ImageView) bindings[2], (ImageView) bindings[3], (RecyclerView) bindings[13], (RecyclerView) bindings[11], (ScrollView) bindings[1], (SpTextView) bindings[10], (SpTextView) bindings[19], (SpTextView) bindings[4], (SpTextView) bindings[16], (SpTextView) bindings[5], (SpTextView) bindings[12], (View) bindings[6], (View) bindings[15], (View) bindings[17], (Group) bindings[14]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root with this binding lets the library find it again from the view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Id 51 returns true, including for a null argument, and any other id returns false. A
        // non-matching object type throws ClassCastException.
        if (51 != i) {
            return false;
        }
        TaltaniaRewardDetailsViewModel viewModel = (TaltaniaRewardDetailsViewModel) obj;
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No view is written; clearing the flags is what makes hasPendingBindings false
            // afterwards.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags become 2, so a pending rebind is reported until the next executeBindings.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so a field change never triggers a rebind.
        return false;
    }
}
