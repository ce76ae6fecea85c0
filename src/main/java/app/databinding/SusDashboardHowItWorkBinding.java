/*
 * Binds a scrolling layout with a header image, texts, dividers and a call-to-action button to a
 * SusDashboardHowItWorkViewModel, whose items LiveData fills the RecyclerView with SusGoalItem
 * entries. Dirty bits are 1 for an items emission, 2 for a new view model and 4 for invalidateAll,
 * all covered by mask 7. setVariable and onFieldChange set the bits. executeBindings takes them
 * under the lock, re-registers the LiveData in slot 0 and hands its current value to
 * BindingAdapters.setItems. The RecyclerView is the only view updated here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.listitems.SusGoalItem;
import app.binding.BindingAdapters;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.susdashboard.SusDashboardHowItWorkViewModel;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public class SusDashboardHowItWorkBinding extends SusDashboardBinding {

    /**
     * Slots 2 to 10 are found by id. Slot 1, the RecyclerView, comes from its binding tag, and
     * slot 0 is the root ConstraintLayout.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.mainContainer, 2);
        VIEW_IDS.put(R.id.imageViewHeader, 3);
        VIEW_IDS.put(R.id.textViewTitle, 4);
        VIEW_IDS.put(R.id.textViewSubTitle, 5);
        VIEW_IDS.put(R.id.viewDividerStamp, 6);
        VIEW_IDS.put(R.id.textViewDescription, 7);
        VIEW_IDS.put(R.id.viewDivider, 8);
        VIEW_IDS.put(R.id.linearLayoutButton, 9);
        VIEW_IDS.put(R.id.buttonCta, 10);
    }

    public long dirtyFlags;

    public SusDashboardHowItWorkBinding(DataBindingComponent component, View v) {
        this(component, v, ViewDataBinding.mapBindings(component, v, 11, null, VIEW_IDS));
    }

    private SusDashboardHowItWorkBinding(DataBindingComponent component, View v, Object[] bindings) {
        // The 1 reserves one observed field, local id 0, for the items LiveData.
        super(component, v, 1,
                (SpButton) bindings[10],
                (ImageView) bindings[3],
                (LinearLayout) bindings[9],
                (NestedScrollView) bindings[2],
                (RecyclerView) bindings[1],
                (SpTextView) bindings[7],
                (SpTextView) bindings[5],
                (SpTextView) bindings[4],
                (View) bindings[8],
                (View) bindings[6]);

        dirtyFlags = -1;

        ((ConstraintLayout) bindings[0]).setTag(null);

        // The RecyclerView was found through its binding tag, which is cleared here.
        recyclerView.setTag(null);

        v.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int modelId, Object modelObject) {
        boolean modelChanged = false;

        // Only variable id 51 is accepted; it stores the view model and sets bit 2.
        if (51 == modelId) {
            modelChanged = true;
            SusDashboardHowItWorkViewModel viewModel = (SusDashboardHowItWorkViewModel) modelObject;
            this.viewModel = viewModel;
            synchronized (this) {
                dirtyFlags |= 2;
            }
            notifyPropertyChanged(51);
            requestRebind();
        }
        return modelChanged;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        LiveData<List<SusGoalItem>> susDashboardHowItWorkViewModelItemsData = null;
        List<SusGoalItem> susDashboardHowItWorkViewModelItemsDataD = null;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SusDashboardHowItWorkViewModel viewModel = this.viewModel;

        // Any of the three bits triggers a re-read, so a new view model, an items emission or a
        // full invalidate each refresh the list. With a null view model, a null LiveData is
        // registered, which drops the slot-0 observer, and a null list is passed on.
        if ((dirtyFlags & 0x7L) != 0) {
            susDashboardHowItWorkViewModelItemsData = viewModel != null ? viewModel.getItemsData() : null;
            // Registering slot 0 routes later emissions of this LiveData to onFieldChange with
            // local id 0.
            updateLiveDataRegistration(0, susDashboardHowItWorkViewModelItemsData);

            susDashboardHowItWorkViewModelItemsDataD =
                    susDashboardHowItWorkViewModelItemsData != null ?
                            susDashboardHowItWorkViewModelItemsData.getValue() : null;
        }

        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapters.setItems(recyclerView, susDashboardHowItWorkViewModelItemsDataD,
                    false, null, false, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls inside mask 7, so a full invalidate re-reads the items even when no view
            // model is set.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                LiveData<List<SusGoalItem>> object_susDashboardHowItWorkViewModelItemsData =
                        (LiveData<List<SusGoalItem>>) object;
                // Only a whole-value change (field id 0) of the items LiveData marks bit 1; other
                // field ids are ignored.
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
}
