/*
 * Data binding that fills one row of charge history from a ChargeHistoryItem. setVariable accepts
 * only id 50: it stores the item in data, sets dirty bit 0x1 and requests a rebind.
 * executeBindings takes and clears the flags, then shows either the month header or the charge
 * row, depending on whether model.getYear() is null. It also sets the row's texts, its status
 * icon, its click action and the load-more text. invalidateAll sets bit 0x2, and
 * hasPendingBindings reports whether any bit is set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import app.ev.model.EvChargeHistory;
import app.evui.ChargeHistoryItem;
import app.util.ViewUtils;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * Binds a ChargeHistoryItem, variable id 50, to item_ev_charge_history: a month header row
 * (model.year) or a charge row (status, date, charger type, location, consumption) that opens the
 * item, and the load-more text under the last row of a page with more.
 */
public class ChevronCardBindingImpl extends GeneratedBinding {

    @NonNull
    public final SpTextView textViewMonth;
    @NonNull
    public final LinearLayout layoutCharge;
    @NonNull
    public final ImageView imageViewStatus;
    @NonNull
    public final SpTextView textViewDate;
    @NonNull
    public final SpTextView textViewChargerType;
    @NonNull
    public final SpTextView textViewLocation;
    @NonNull
    public final SpTextView textViewConsumption;
    @NonNull
    public final SpTextView textViewLoadMore;

    public ChevronCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No id map is passed. mapBindings fills nine slots from the layout's tagged views, and
        // slots 1 to 8 become the fields below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, null));
    }

    private ChevronCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, 1);
        this.textViewMonth = (SpTextView) bindings[1];
        this.layoutCharge = (LinearLayout) bindings[2];
        this.imageViewStatus = (ImageView) bindings[3];
        this.textViewDate = (SpTextView) bindings[4];
        this.textViewChargerType = (SpTextView) bindings[5];
        this.textViewLocation = (SpTextView) bindings[6];
        this.textViewConsumption = (SpTextView) bindings[7];
        this.textViewLoadMore = (SpTextView) bindings[8];
        // Clears the binding tags of all nine mapped slots, including slot 0, which no field
        // keeps.
        for (int i = 0; i < 9; i++) {
            ((View) bindings[i]).setTag(null);
        }
        // Stores this binding on the root under R.id.dataBinding, so it can be found again from
        // the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites the flags instead of OR-ing them. executeBindings handles 0x1 and
            // 0x2 the same way, so the dropped bit changes nothing.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false and leaves data and the flags untouched.
        if (50 != variableId) {
            return false;
        }
        // A non-null object of another type throws ClassCastException here. A null value is
        // stored, and executeBindings then returns early.
        this.data = (ChargeHistoryItem) variable;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock. A setVariable during the pass sets a
            // fresh bit and schedules another pass, so the update is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChargeHistoryItem item = (ChargeHistoryItem) this.data;
        // The mask 0x3 covers both flags, so a data change and invalidateAll bind the same views.
        // A null item leaves the previous texts and listeners on the views.
        if ((dirtyFlags & 0x3L) == 0 || item == null) {
            return;
        }
        EvChargeHistory model = item.model;
        // A non-null year marks a header. For example, a year string shows only textViewMonth and
        // hides layoutCharge, while null hides the month and shows the charge row. The remaining
        // texts are set in both cases.
        boolean header = model.getYear() != null;
        ViewUtils.INSTANCE.setVisible(textViewMonth, header);
        ViewUtils.INSTANCE.setVisible(layoutCharge, !header);
        textViewMonth.setText(model.getYear());
        textViewDate.setText(model.getDate());
        textViewChargerType.setText(model.getPowerType());
        textViewLocation.setText(model.getAddress());
        // The total consumption fills the format argument of ev_charging_history_consumption,
        // resolved through the root view's context.
        textViewConsumption.setText(getRoot().getContext().getString(
                R.string.ev_charging_history_consumption, model.getTotalConsumption()));
        BindingAdapters.setImageResource(imageViewStatus, model.getCircleViewImageResource(), false);
        // Each pass replaces this listener, so a tap calls the onClick of the item bound last,
        // passing its model.
        ViewUtils.INSTANCE.setOnClick(layoutCharge, () -> {
            item.onClick.invoke(model);
            return kotlin.Unit.INSTANCE;
        });
        // Load-more shows only when item.selected is true and onDismiss is set. For example, a
        // selected item without onDismiss keeps it hidden.
        ViewUtils.INSTANCE.setVisible(textViewLoadMore, item.selected && item.onDismiss != null);
        ViewUtils.INSTANCE.setOnClick(textViewLoadMore, () -> {
            // onDismiss is checked again here because the listener is installed even while the
            // text is hidden.
            if (item.onDismiss != null) {
                item.onDismiss.invoke();
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
