/*
 * Binds an action item model to a card with a title, two text views and a clickable container.
 * setVariable stores the model under bit 0x1, and invalidateAll sets bit 0x2. executeBindings
 * clears the flags under the lock, applies style, color and text when either bit is set, and
 * attaches the click listener only on the full refresh. Clicks come back through ClickListenerImpl
 * with source id 1 and only check the model for null.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import java.util.Objects;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.bills.adapter.ActionItemModel;
import callback.ClickListenerImpl;
import app.binding.BindingAdapters;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public class SummaryCardBinding extends InfoBinding implements ClickListenerImpl.ClickHandler {

    public long mDirtyFlags = -1L;
    /**
     * Set through setVariable with id 50, and read by onClick and executeBindings on their next
     * call.
     */
    public ActionItemModel model;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback1;

    public SummaryCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No id map is given, so all five views are found by their binding tags; slot 0 is the
        // root ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private SummaryCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (SpTextView) bindings[4], (SpTextView) bindings[3],
                (LinearLayout) bindings[2], (SpTextView) bindings[1]);
        // Clears the binding tag mapBindings used to find each view. The casts to View let the tag
        // be cleared whatever type the superclass declared for these fields.
        this.titleText.setTag(null);
        ((View) this.subtitleView).setTag(null);
        ((View) this.secondaryView).setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((View) this.primaryView).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.mCallback1 = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object component) {
        // Any other id returns false, and a value that is not an ActionItemModel fails on the
        // cast.
        if (50 == variableId) {
            this.model = (ActionItemModel) component;
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(50);
            requestRebind();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onClick(int sourceId, @Nullable View view) {
        // model
        ActionItemModel Model = this.model;

        if ((Model) != (null)) {
            Objects.requireNonNull(Model);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ActionItemModel Model = this.model;

        if ((dirtyFlags & 0x3L) != 0 && Model != null) {
            Objects.requireNonNull(Model);
        }
        // The model has no members to read, so the views always get style 0, color 0 and null text.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setTextStyle(this.titleText, 0);
            BindingAdapters.setTextColor((SpTextView) this.subtitleView, 0);
            TextViewBindingAdapter.setText((SpTextView) this.primaryView, null);
        }
        // Bit 0x2 comes only from invalidateAll, so the listener is attached on the first pass and
        // not touched by later model changes, which set only 0x1.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.setClickListener((View) this.secondaryView, mCallback1, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending 0x1; the 0x3 mask still covers 0x2, so nothing is skipped.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object component, int fieldId) {
        return false;
    }
}
