/*
 * Concrete data binding for a row with an icon, two card views, an image, a title, a value, a
 * caption and a footer. It stores an ActionItemModel set under variable id 50 in extra. On each
 * rebind it writes fixed values: no icon resource, hidden cards, a hidden image, a hidden value
 * and null texts, none of which depend on the item. setVariable sets bit 0 and invalidateAll
 * replaces the flags with bit 1. executeBindings snapshots and clears them under the lock, and
 * attaches the root's click listener only when bit 1 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Objects;

import app.binding.ListBindingAdapters;
import app.bills.adapter.ActionItemModel;


import callback.ClickListenerImpl;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public class ItemChevronBinding extends BaseSummaryBinding implements ClickListenerImpl.ClickHandler {
    /**
     * This maps views found by resource id, rather than by binding tag, to their slot; only the
     * chevron, at slot 9, is registered.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bit 0: item variable, bit 1: invalidate all
    public long dirtyFlags = -1L;
    public ActionItemModel extra;
    public final ConstraintLayout mboundView0;
    public final ImageView mboundView6;
    public final View.OnClickListener clickListener;

    static {
        sViewsWithIds.put(R.id.imageViewChevron, 9);
    }

    public ItemChevronBinding(DataBindingComponent component, View view) {
        // mapBindings fills ten slots, 0 to 9, combining tagged views with the id lookup above.
        this(component, view, ViewDataBinding.mapBindings(component, view, 10, null, sViewsWithIds));
    }

    private ItemChevronBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 9 comes from the id map and the rest from binding tags. Slots 0 and 6 are not
        // passed to the base constructor and are kept in this class instead.
        super(component, view, 0, (ImageView) bindings[9], (ImageView) bindings[2], (View) bindings[4], (View) bindings[3], (SpTextView) bindings[8], (SpTextView) bindings[1], (SpTextView) bindings[7], (SpTextView) bindings[5]);
        ((ImageView) this.iconFirst).setTag(null);
        ((View) this.cardFirst).setTag(null);
        ((View) this.cardSecond).setTag(null);
        // The root layout in slot 0 receives the click listener in executeBindings.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.titleView.setTag(null);
        ((SpTextView) this.valueView).setTag(null);
        ((SpTextView) this.captionView).setTag(null);
        ((SpTextView) this.footerView).setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.clickListener = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Only variable id 50 is accepted, and other ids return false. A non-ActionItemModel
        // argument throws ClassCastException.
        if (50 != i) {
            return false;
        }
        this.extra = (ActionItemModel) obj;
        // The bit is set under the lock shared with executeBindings, so it cannot be lost between
        // the snapshot and the reset.
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(50);
        requestRebind();
        return true;
    }

    @Override
    public final void onClick(int i, View view) {
        ActionItemModel actionItemModel = (ActionItemModel) this.extra;
        if (actionItemModel != null) {
            Objects.requireNonNull(actionItemModel);
        }
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ActionItemModel actionItemModel = (ActionItemModel) this.extra;
        // Masking with 3 catches an item change or a full invalidation. For example, after
        // construction the flags are 2 and 2 & 3 = 2, so the fixed values are written on the first
        // bind.
        long itemChanged = flags & 3L;
        if (itemChanged != 0L && actionItemModel != null) {
            Objects.requireNonNull(actionItemModel);
        }
        if (itemChanged != 0L) {
            // The icon gets resource 0 with a null extra argument.
            ListBindingAdapters.setImageResource((ImageView) this.iconFirst, 0, null);
            ListBindingAdapters.setVisible((View) this.cardFirst, false);
            ListBindingAdapters.setVisible((View) this.cardSecond, false);
            ListBindingAdapters.setVisible(this.mboundView6, false);
            ListBindingAdapters.setVisibility(this.titleView, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, null);
            SpTextView valueText = (SpTextView) this.valueView;
            // This throws NullPointerException if valueView is null, using Kotlin's receiver name
            // in the message, before the value view is hidden.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(valueText, "<this>");
            ListBindingAdapters.setVisible(valueText, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText((SpTextView) this.captionView, null);
            ListBindingAdapters.setVisibility((SpTextView) this.footerView, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText((SpTextView) this.footerView, null);
            // The footer's content description is cleared only on build SDK level 4 or higher.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                ((SpTextView) this.footerView).setContentDescription(null);
            }
        }
        // The listener is attached only on a full invalidation, so a new item does not re-attach
        // it.
        if ((flags & 2L) != 0L) {
            ListBindingAdapters.setClickListener(this.mboundView0, this.clickListener, null);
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
            // Replacing the flags with 2 still satisfies the content mask 3, so one pass rebinds
            // everything.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never cause a rebind.
        return false;
    }
}
