/*
 * Binds a task item to a card that shows an icon, a maintenance marker, two texts, a leaves badge
 * and a completed count, and forwards card clicks to the item's onClick action. setVariable stores
 * the item and marks bit 0x1 dirty. invalidateAll marks bit 0x2 dirty. Both schedule a rebind.
 * executeBindings takes and clears the flags under the object lock. It then reads every value from
 * the item's PendingTask, or uses defaults when there is none, and pushes the values to the views.
 * The click listener is attached only on a bind that carries bit 0x2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

import app.binding.ListBindingAdapters;
import callback.ClickListenerImpl;
import app.model2.PendingTask;
import app.ui.items.NotificationTaskItem;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public class CardItemBinding extends CardListBinding implements ClickListenerImpl.ClickHandler {

    /**
     * Only the barrier is found by its id, into slot 7 of the bindings array; the other slots are
     * filled from the layout's binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 0x1 means the item changed and bit 0x2 means a full rebind was requested. The starting
     * value -1 sets every bit until the constructor's invalidateAll replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;
    public final CardView mboundView0;
    /**
     * Created once with source id 1. onClick ignores the source id, so the value does not change
     * which action runs.
     */
    public final View.OnClickListener mCallback;

    static {
        sViewsWithIds.put(R.id.barrier, 7);
    }

    public CardItemBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 is the root CardView, 1 to 6 are the tagged views and 7 is the barrier.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    // Receives the views that were mapped from the layout's tags.
    private CardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matters: 1 and 2 are the two images, 3 to 6 the text views and 7 the barrier.
        // A layout whose tags differ would put the wrong view in a field or fail the cast.
        super(bindingComponent, root, 0, (Barrier) bindings[7], (SpTextView) bindings[4], (ImageView) bindings[1], (ImageView) bindings[2], (SpTextView) bindings[5], (SpTextView) bindings[6], (SpTextView) bindings[3]);
        // The tags used for mapping are cleared once each view has been captured.
        this.titleText.setTag(null);
        ((ImageView) this.iconLeft).setTag(null);
        ((ImageView) this.icon).setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleText.setTag(null);
        ((SpTextView) this.badge).setTag(null);
        ((SpTextView) this.bannerView).setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        root.setTag(R.id.dataBinding, this);
        this.mCallback = new ClickListenerImpl(this, 1);
        // Schedules the first full bind, so the click listener is set even before any item
        // arrives.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 50 is accepted. Any other id returns false and leaves the state alone,
        // and a value of the wrong type fails the cast.
        if (50 == variableId) {
            this.model = (NotificationTaskItem) variable;
            // The lock matches the one executeBindings uses to read and clear the flags, so a
            // change made during a bind is not lost.
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(50);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 0x1 can still be dropped here, because 0x2 alone passes
            // the 0x3 mask and rebinds every value.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // The item is read at click time, so the action of the currently bound item runs. A
        // missing item or a null action makes the click do nothing.
        NotificationTaskItem model = (NotificationTaskItem) this.model;
        if (model != null) {
            Function0<kotlin.Unit> onClick = model.getOnClick();
            if (onClick != null) {
                onClick.invoke();
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot-and-clear means a change that arrives during this bind sets fresh bits and
            // gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NotificationTaskItem item = (NotificationTaskItem) this.model;
        // Example: just after construction plus one setVariable, the flags are 0x2 | 0x1 = 0x3, so
        // the item values and the click listener are both applied. A later setVariable alone gives
        // 0x1, which rebinds the values but skips the listener.
        long modelDirtyFlags = dirtyFlags & 0x3L;
        String modelDescription;
        String modelTitle;
        boolean modelIsMaintenanceEnable;
        String modelNumOfCompletedString;
        boolean leavesVisible;
        String leavesText;
        boolean completedVisible;
        int modelImageId;

        if (modelDirtyFlags != 0) {
            PendingTask task;
            if (item != null) {
                task = item.getModel();
            } else {
                task = null;
            }
            Integer modelLeaves;
            if (task != null) {
                modelDescription = task.getDescription();
                modelTitle = task.getTitle();
                modelLeaves = task.getLeaves();
                modelIsMaintenanceEnable = task.isMaintenanceEnable();
                modelNumOfCompletedString = task.getNumOfCompletedString();
                modelImageId = task.getImageId();
            } else {
                modelImageId = 0;
                modelDescription = null;
                modelTitle = null;
                modelLeaves = null;
                modelIsMaintenanceEnable = false;
                modelNumOfCompletedString = null;
            }
            // The badge is visible exactly when the task has a leaves value. Its text is formatted
            // from that value whether or not it exists.
            leavesVisible = modelLeaves != null;
            leavesText = ((SpTextView) this.badge).getResources().getString(2131890447, modelLeaves);
            completedVisible = modelNumOfCompletedString != null;
        } else {
            modelImageId = 0;
            completedVisible = false;
            leavesText = null;
            modelDescription = null;
            modelTitle = null;
            modelIsMaintenanceEnable = false;
            modelNumOfCompletedString = null;
            leavesVisible = false;
        }
        if (modelDirtyFlags != 0) {
            // titleText shows the task description and bannerView shows the task title. Without a
            // task, both are set to null and the image id 0 is passed to the icon adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelDescription);
            ListBindingAdapters.setImageResource((ImageView) this.iconLeft, modelImageId, null);
            ListBindingAdapters.setVisible((ImageView) this.icon, modelIsMaintenanceEnable);
            ListBindingAdapters.setVisible(this.subtitleText, completedVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, modelNumOfCompletedString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText((SpTextView) this.badge, leavesText);
            ListBindingAdapters.setVisible((SpTextView) this.badge, leavesVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText((SpTextView) this.bannerView, modelTitle);
        }
        // The listener is attached only on a full rebind, because mCallback never changes.
        if ((dirtyFlags & 0x2L) != 0) {
            ListBindingAdapters.setOnClick(this.mboundView0, this.mCallback, null);
        }
    }

}
