/*
 * Binds a selectable row from a WifiSsidItem. setVariable 50 stores the item in the inherited
 * guideline field and marks bit 0x1. executeBindings shows firstText only when the item is secured
 * and puts its SSID in secondText. The constructor creates one click listener with callback id 1,
 * and executeBindings attaches it to the root only on the invalidateAll bit 0x2. A tap then
 * reaches onClick, which hands the SSID to the item's onSelect callback.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.items2.WifiSsidItem;
import app.binding.BindingAdapters;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import callback.ClickListenerImpl;
import androidx.databinding.adapters.TextViewBindingAdapter;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public class SelectableItemBinding extends TextViewsBinding implements ClickListenerImpl.ClickHandler {
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;
    public final View.OnClickListener clickListener;

    public SelectableItemBinding(DataBindingComponent component, View view) {
        // No view is looked up by id here, so the null map leaves all three slots to layout tags:
        // the root in 0, the SpTextView in 1 and the ImageView in 2.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, null));
    }
    private SelectableItemBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (ImageView) bindings[2],
                (SpTextView) bindings[1], 8);
        ((View) this.firstText).setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.clickListener = new ClickListenerImpl(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (50 == variableId) {
            this.guideline = (WifiSsidItem) variable;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(50);
            requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int callbackId, View view) {
        // Uses the item stored at click time, so a row rebound to another item reports that item's
        // SSID. A missing item or callback makes the tap do nothing.
        WifiSsidItem selectableItem = (WifiSsidItem) this.guideline;
        if (selectableItem != null) {
            Function1<String, Unit> selectableItemOnSelect = selectableItem.getOnSelect();
            if (selectableItemOnSelect != null) {
                selectableItemOnSelect.invoke(selectableItem.getSsid());
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WifiSsidItem selectableItem = (WifiSsidItem) this.guideline;
        boolean selectableItemSecured = false;
        // Mask 0x3 covers the variable bit and the invalidateAll bit. With no item, both values
        // keep their defaults, so firstText is hidden and secondText gets null.
        long selectableItemDirtyFlags = dirtyFlags & 0x3L;
        String selectableItemSsid;
        if (selectableItemDirtyFlags != 0 && selectableItem != null) {
            selectableItemSsid = selectableItem.getSsid();
            selectableItemSecured = selectableItem.getSecured();
        }
        else {
            selectableItemSsid = null;
        }
        if (selectableItemDirtyFlags != 0) {
            BindingAdapters.setVisible((View) this.firstText, selectableItemSecured);
            TextViewBindingAdapter.setText(this.secondText, selectableItemSsid);
        }
        // The listener object never changes, so attaching it only when invalidated is enough.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.setClickListener(this.rootLayout, this.clickListener, null);
        }
    }
}
