/*
 * Binds the EV charging history screen to an EvChargingHistoryViewModel through two LiveData
 * values: a footer ReceiptAction for the banner view and a list of ChargeHistoryItem for the
 * RecyclerView. Dirty bits are 1 for footer changes, 2 for list changes, 4 for a new view model
 * and 8 for invalidateAll; onFieldChange sets bits 1 and 2 when the observed LiveData emits.
 * executeBindings takes the bits, re-registers and reads only the LiveData whose mask matches,
 * then updates the empty-state layout, the list and the banner. The parent holds the views and the
 * model in fields that this class casts back to their view types.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.evui.ChargeHistoryItem;
import app.evui.ReceiptAction;
import app.binding.BindingAdapters;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.ev.EvChargingHistoryViewModel;
import sg.com.brilalor.spservices.widget.SpTextView;
import sg.com.brilalor.spservices.widget.eva.EvWhitelistedBannerView;

public class EvChargingHistoryBinding extends CardListBinding {

    /**
     * Only these four views are found by id; slots 1 to 3 come from their binding tags, and slot 0
     * is the root.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.barrier, 4);
        VIEW_IDS.put(R.id.imageViewCar, 5);
        VIEW_IDS.put(R.id.textViewNoChargeHistoryYet, 6);
        VIEW_IDS.put(R.id.textViewNoChargeHistoryDes, 7);
    }

    public long dirtyFlags;

    public EvChargingHistoryBinding(DataBindingComponent component, View v) {
        this(component, v, ViewDataBinding.mapBindings(component, v, 8, null, VIEW_IDS));
    }

    private EvChargingHistoryBinding(DataBindingComponent component, View v, Object[] bindings) {
        // The 2 tells the parent that two observed fields, the footer and list LiveData, use local
        // ids 0 and 1.
        super(component, v, 2,
                (Barrier) bindings[4],
                (ConstraintLayout) bindings[3],
                (ImageView) bindings[5],
                (RecyclerView) bindings[2],
                (SpTextView) bindings[7],
                (SpTextView) bindings[6],
                (EvWhitelistedBannerView) bindings[1]);
        // All bits start set so an early check sees the binding as pending; invalidateAll then
        // sets the flags to bit 8.
        dirtyFlags = -1;
        ((ConstraintLayout) icon).setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((RecyclerView) badge).setTag(null);
        ((EvWhitelistedBannerView) bannerView).setTag(null);
        v.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int modelId, Object modelObject) {
        boolean modelChanged = false;

        // Only variable id 51 is accepted. Its value is stored as the model and bit 4 is set, so
        // both LiveData values are read again.
        if (51 == modelId) {
            modelChanged = true;
            EvChargingHistoryViewModel viewModel = (EvChargingHistoryViewModel) modelObject;
            model = viewModel;

            synchronized (this) {
                dirtyFlags |= 4;
            }
            notifyPropertyChanged(51);
            requestRebind();
        }
        return modelChanged;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        boolean historyEmptyEV = false;
        ReceiptAction containerViewModelFooter = null;
        List<ChargeHistoryItem> containerViewModelHistoryItems = null;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EvChargingHistoryViewModel viewModel = (EvChargingHistoryViewModel) model;

        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xd is bits 1, 4 and 8: the footer emitted, a new model arrived, or a full
            // invalidate ran. A list change alone (bit 2) skips this branch.
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<ReceiptAction> containerViewModelFooterLiveData =
                        viewModel != null ? viewModel.getFooterLiveData() : null;
                // Registering slot 0 makes a footer emission call onFieldChange with local id 0. A
                // null LiveData, as when there is no model, drops the earlier registration.
                updateLiveDataRegistration(0, containerViewModelFooterLiveData);

                containerViewModelFooter = containerViewModelFooterLiveData != null ?
                        containerViewModelFooterLiveData.getValue() : null;
            }
            // Mask 0xe is bits 2, 4 and 8. For example, flags of 1 from a footer emission give 1 &
            // 0xe = 0, so the list is left as it was.
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<List<ChargeHistoryItem>> containerViewModelHistoryItemsLiveData =
                        viewModel != null ? viewModel.getHistoryItemsLiveData() : null;
                updateLiveDataRegistration(1, containerViewModelHistoryItemsLiveData);

                containerViewModelHistoryItems = containerViewModelHistoryItemsLiveData != null ?
                        containerViewModelHistoryItemsLiveData.getValue() : null;

                // Only a null list counts as empty here; an empty non-null list keeps the
                // empty-state layout hidden.
                historyEmptyEV = containerViewModelHistoryItems == null;
            }
        }

        if ((dirtyFlags & 0xeL) != 0) {
            // icon is the ConstraintLayout from slot 3 and badge is the RecyclerView from slot 2.
            BindingAdapters.setVisible((ConstraintLayout) icon, historyEmptyEV);
            BindingAdapters.setItems((RecyclerView) badge, containerViewModelHistoryItems, false,
                    null, false, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ((EvWhitelistedBannerView) bannerView).setViewBinder(containerViewModelFooter);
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
            // Bit 8 alone passes every mask, so the next pass re-reads both LiveData values and
            // updates all views.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                LiveData<ReceiptAction> object_containerViewModelFooter =
                        (LiveData<ReceiptAction>) object;
                // Field id 0 means the LiveData value itself changed; returning true lets the
                // library request a rebind.
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1;
                    }
                    return true;
                }
                return false;
            }
            case 1:
                LiveData<List<ChargeHistoryItem>> object_containerViewModelHistoryItems =
                        (LiveData<List<ChargeHistoryItem>>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x2;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
}
