/*
 * Binds a progress card with a message, a relative-time text, an icon and a clickable container.
 * setVariable stores the model and sets bit 0x1, and invalidateAll sets bit 0x2. executeBindings
 * clears both under the lock, refreshes the three content views when either bit is set, and
 * attaches the click listener only on the full refresh. No binding here reads from the model, so
 * the written values come from a string resource, a start time of 0 and icon resource 0.
 */
package app.databinding;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import java.util.Objects;

import callback.ClickListenerImpl;
import app.cards.ProgressCardModel;
import app.util2.AppUtils;
import app.util.ServerTime;
import app.binding.BindingAdapters;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public class ProgressCardBinding extends ComponentBinding implements ClickListenerImpl.ClickHandler {

    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout mboundView1;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback1;

    public ProgressCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // With no id map, mapBindings finds all five views through their binding tags. Slot 0 is
        // the root LinearLayout and slot 1 is the clickable container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ProgressCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (SpTextView) bindings[3], (SpTextView) bindings[4],
                (ImageView) bindings[2]);
        this.msg.setTag(null);
        this.progress.setTag(null);
        this.viewIcon.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // ClickListenerImpl calls onClickCallback with source id 1 when mboundView1 is tapped.
        this.mCallback1 = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object component) {
        // Only id 50 is accepted; a value of another type fails on the cast to ProgressCardModel.
        if (50 == variableId) {
            this.model = (ProgressCardModel) component;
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
    public final void onClickCallback(int sourceId, @Nullable View view) {
        // model
        ProgressCardModel Model = this.model;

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
        ProgressCardModel Model = this.model;
        // The string is loaded only when a rebind bit is set. Otherwise it stays null, and it is
        // used only inside the block with the same mask.
        String msgText = (dirtyFlags & 0x3L) != 0
                ? this.msg.getResources().getString(2131891002, null, null) : null;

        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setStyledText(this.msg, msgText, null, null, null);
            TextView progressView = this.progress;
            Number number = 0L;
            if (number != null) {
                long longValue = number.longValue();
                // With the start time fixed at 0, elapsed equals the current value of
                // ServerTime.INSTANCE.now(). Both numbers and the view's context go to
                // formatRelativeTime.
                long elapsed = ServerTime.INSTANCE.now() - longValue;
                Context context = progressView.getContext();
                progressView.setText(AppUtils.formatRelativeTime(longValue, elapsed, context));
            }
            BindingAdapters.loadImageResource(this.viewIcon, 0, null);
        }
        // On a model change the flags are 0x1, and since 0x1 & 0x2 is 0, the listener attached by
        // the first full refresh is kept.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.setClickListener(this.mboundView1, mCallback1, null);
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
            // Overwrites the flags with 0x2, which still reruns every block because the content
            // mask 0x3 includes it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object component, int fieldId) {
        return false;
    }
}
