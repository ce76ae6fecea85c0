/*
 * Binds a card-management screen to a ManageCardViewModel. Setting the view model, or a change in
 * its cardItems LiveData, raises bits in dirtyFlags and asks for a rebind. executeBindings() later
 * reads the list, feeds it to the RecyclerView and shows either the empty-state card or the label,
 * depending on whether any cards exist. Every read and write of dirtyFlags happens under this
 * object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.ListBindingAdapters;
import app.bills.adapter.CardItem;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.payment.ManageCardViewModel;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public class ManageCardBindingImpl extends ManageCardBinding {

    /**
     * Maps ids of views with no binding expression to their bindings-array slot, 4 through 17;
     * slots 0 to 3 hold the views found by their binding tags.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * Bit 1 marks a cardItems change, bit 2 a new view model and bit 4 a full invalidate.
     */
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.cardViewCreditCard, 4);
        viewIdMap.put(R.id.imageViewCreditCardLogo, 5);
        viewIdMap.put(R.id.textViewDefault, 6);
        viewIdMap.put(R.id.textViewCreditCardNumber, 7);
        viewIdMap.put(R.id.textViewExpiryLabel, 8);
        viewIdMap.put(R.id.textViewExpiry, 9);
        viewIdMap.put(R.id.buttonRemove, 10);
        viewIdMap.put(R.id.buttonSetAsDefault, 11);
        viewIdMap.put(R.id.textViewRecurringLabel, 12);
        viewIdMap.put(R.id.textViewCardDetails, 13);
        viewIdMap.put(R.id.imageViewRecurringLogo, 14);
        viewIdMap.put(R.id.textViewMaintenance, 15);
        viewIdMap.put(R.id.textViewUnavailable, 16);
        viewIdMap.put(R.id.recurringSetupDetails, 17);
    }

    public ManageCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 18 sizes the bindings array so every slot from 0 to 17 can be filled.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, viewIdMap));
    }

    private ManageCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 matches the single local id, 0, that onFieldChange() handles.
        super(bindingComponent, root, 1, (SpButton) bindings[10], (SpButton) bindings[11], (CardView) bindings[4], (CardView) bindings[1], (ImageView) bindings[5], (ImageView) bindings[14], (NestedScrollView) bindings[0], (Group) bindings[17], (RecyclerView) bindings[3], (SpTextView) bindings[13], (SpTextView) bindings[7], (SpTextView) bindings[6], (SpTextView) bindings[9], (SpTextView) bindings[8], (SpTextView) bindings[15], (SpTextView) bindings[2], (SpTextView) bindings[12], (SpTextView) bindings[16]);
        this.dirtyFlags = -1;
        // The four views that carry expressions were located through their binding tags, which are
        // cleared once the views are captured.
        this.cardViewRecurringPayment.setTag((Object) null);
        this.scrollView.setTag((Object) null);
        this.recyclerView.setTag((Object) null);
        this.textLabelThree.setTag((Object) null);
        // Storing this binding on the root under R.id.dataBinding lets the library find it again
        // from the view.
        root.setTag(R.id.dataBinding, this);
        // invalidateAll() overwrites the -1 with bit 4, which is inside mask 7, so the first pass refreshes
        // every view.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        LiveData liveData = (LiveData) obj;
        // Only field id 0 on the list LiveData counts as a change; it sets bit 1, which mask 7 in
        // executeBindings() includes.
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirty;
        // Copying and clearing the flags in one locked step means a change during the pass sets
        // new bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ManageCardViewModel manageCardViewModel = this.viewModel;
        boolean isEmpty = false;
        boolean hasCards = false;
        List list;
        // Example: three cards give size 3, so isEmpty is false and hasCards true; a missing view
        // model or unset value gives a null list, size 0, isEmpty true and hasCards false.
        if ((7 & dirty) != 0) {
            LiveData<List<CardItem>> liveData = manageCardViewModel != null ? manageCardViewModel.cardItems : null;
            // The LiveData goes to updateLiveDataRegistration under local id 0, the id onFieldChange() handles. This happens on every
            // pass through this branch, even when the view model or LiveData is null.
            updateLiveDataRegistration(0, liveData);
            list = liveData != null ? liveData.getValue() : null;
            int size = list != null ? list.size() : 0;
            isEmpty = size == 0;
            if (size > 0) {
                hasCards = true;
            }
        } else {
            list = null;
        }
        if ((dirty & 7) != 0) {
            // cardViewRecurringPayment gets isEmpty and textLabelThree gets hasCards. The two values are always
            // opposite.
            ListBindingAdapters.setVisible(this.cardViewRecurringPayment, isEmpty);
            // The list handed over may be null when there is no view model or no value yet.
            ListBindingAdapters.setItems(this.recyclerView, list, false, null, false, false);
            ListBindingAdapters.setVisible(this.textLabelThree, hasCards);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Only variable id 51 is taken as the view model; any other id returns false and changes
        // nothing.
        if (51 != i) {
            return false;
        }
        // Setting a view model only flags bit 2. The list itself is read in executeBindings().
        this.viewModel = (ManageCardViewModel) obj;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // requestRebind() schedules executeBindings(), which reads the new view model's list.
        notifyPropertyChanged(51);
        requestRebind();
        return true;
    }
}
