/*
 * Binds an AirconPairingItem to a row with a title and three buttons. The item's name fills the
 * title, its selected flag decides which buttons show, and each button click goes back through
 * onClick to one of the item's callbacks. setVariable with id 50 stores the item and marks bit 0,
 * invalidateAll marks bit 1, and requestRebind later runs executeBindings, which copies and clears
 * the flags under the lock. The click listeners are fixed objects created once in the constructor,
 * so they are attached only on the full-rebind pass.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.binding.ListBindingAdapters;
import callback.ClickListenerImpl;
import app.ui.items2.AirconPairingItem;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public class ActionButtonsBinding extends InfoBinding implements ClickListenerImpl.ClickHandler {

    // bit 0: state set, bit 1: full rebind
    public long mDirtyFlags = -1L;
    /**
     * Each listener carries a source id that onClick switches on: mCallback1 has id 2 (cancel),
     * mCallback2 has id 3 (confirm) and mCallback3 has id 1 (retry).
     */
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback3;

    public ActionButtonsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ActionButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4, 2, 3 and 1 of the mapped views become the secondary, primary and subtitle
        // buttons and the title text, in that order; slot 0 is the root layout.
        super(bindingComponent, root, 0, (SpButton) bindings[4], (SpButton) bindings[2], (SpButton) bindings[3],
                (SpTextView) bindings[1]);

        ((SpButton) this.secondaryView).setTag(null);
        ((SpButton) this.primaryView).setTag(null);
        ((SpButton) this.subtitleView).setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        mCallback1 = new ClickListenerImpl(this, 2);
        mCallback2 = new ClickListenerImpl(this, 3);
        mCallback3 = new ClickListenerImpl(this, 1);
        // invalidateAll replaces the initial -1 flags with just the full-rebind bit, so the first
        // pass sets text, visibility and listeners.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long mDirtyFlagsLocal;
        // Copying and zeroing the flags under the lock means a setState that arrives during
        // binding sets its bit for the next pass instead of being lost.
        synchronized (this) {
            mDirtyFlagsLocal = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AirconPairingItem item = (AirconPairingItem) this.state;
        String name = null;
        boolean paired = false;
        boolean notPaired = false;
        // Mask 3 is nonzero for a new item or a full rebind. Example: the constructor leaves 2,
        // and a setState before the first pass makes 3, so the pass below binds both data and
        // listeners; a later setState alone gives 1, which refreshes the data only.
        long mDirtyFlagsInvalidatedState = mDirtyFlagsLocal & 3L;
        if (mDirtyFlagsInvalidatedState != 0) {
            // With no item, name stays null and paired stays false, so notPaired becomes true and
            // only the secondary button shows.
            if (item != null) {
                name = item.getName();
                paired = item.getSelected();
            }
            notPaired = !paired;
        }

        if (mDirtyFlagsInvalidatedState != 0) {
            // The buttons switch as a group: the secondary button shows when the item is not
            // selected, and the primary and subtitle buttons show when it is.
            ListBindingAdapters.setVisible((SpButton) this.secondaryView, notPaired);
            ListBindingAdapters.setVisible((SpButton) this.primaryView, paired);
            ListBindingAdapters.setVisible((SpButton) this.subtitleView, paired);

            TextViewBindingAdapter.setText(this.titleText, name);
        }

        // Only bit 1 attaches listeners, because they never change after construction.
        if ((mDirtyFlagsLocal & 2) != 0) {
            ListBindingAdapters.setOnClick((SpButton) this.secondaryView, this.mCallback2, null);
            ListBindingAdapters.setOnClick((SpButton) this.primaryView, this.mCallback3, null);
            ListBindingAdapters.setOnClick((SpButton) this.subtitleView, this.mCallback1, null);
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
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
    public boolean setVariable(int variableId, Object vm) {
        boolean z;
        // Only variable id 50 is accepted; any other id returns false and leaves state untouched.
        if (50 != variableId) {
            z = false;
        } else {
            setState((AirconPairingItem) vm);
            z = true;
        }
        return z;
    }

    private void setState(AirconPairingItem stateValue) {
        this.state = stateValue;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(50);
        requestRebind();
    }


    @Override
    public final void onClick(int sourceId, View view) {
        AirconPairingItem item = null;
        // Each case reads the state at click time, not at bind time, so a click uses the latest
        // item set. A missing item or callback makes the click do nothing.
        switch (sourceId) {
            case 1:
                item = (AirconPairingItem) this.state;
                if (item != null) {
                    Function0<Unit> function0 = item.getOnRetry();
                    if (function0 != null) {
                        Unit invoke = function0.invoke();
                    }
                }
                break;
            case 2:
                item = (AirconPairingItem) this.state;
                if (item != null) {
                    Function0<Unit> function02 = item.getOnCancel();
                    if (function02 != null) {
                        Unit invoke2 = function02.invoke();
                    }
                }
                break;
            case 3:
                item = (AirconPairingItem) this.state;

                if (item != null) {
                    // Confirm passes the item's name and address to the two-argument callback; the
                    // returns leave the method just as a break would.
                    Function2<String, String, Unit> function2 = item.getOnConfirm();
                    if (function2 != null) {
                        Unit invoke3 = function2.invoke(item.getName(), item.getAddress());
                        return;
                    }
                    return;
                }

                return;
            default:
        }
    }
}
