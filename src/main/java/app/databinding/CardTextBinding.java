/*
 * Binds one privacy-and-security row. setVariable with id 50 stores a PrivacySecurityItem as
 * dataItem and sets dirty bit 1, while invalidateAll sets bit 2. executeBindings snapshots and
 * clears the bits under a lock, then copies the item's title into the text view and its content
 * description when either bit is set. It attaches the card's click listener only when bit 2 is
 * set. Clicks come back through onClick, which runs the item's onClick callback when both the item
 * and the callback exist.
 */
package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

import callback.ClickListenerImpl;
import app.ui.items.PrivacySecurityItem;
import app.ui.items.PrivacySecurity;
import app.binding.BindingAdapters;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public class CardTextBinding extends CardItemBinding2 implements ClickListenerImpl.ClickHandler {

public long mDirtyFlags = -1L;

public final CardView cardView;

    @Override
public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
    dirtyFlags = this.mDirtyFlags;
    this.mDirtyFlags = 0L;
    }
    PrivacySecurityItem dataItem = (PrivacySecurityItem) this.dataItem;
    // Mask 3 covers bit 1 (item changed) and bit 2 (full invalidation). Flags 1 refresh only the
    // text, while flags 2 refresh the text and also attach the listener.
    long dataItemDirty = 3L & dirtyFlags;
    String dataItemDataText;
    if (dataItemDirty != 0L) {
        PrivacySecurity dataItemData;
        // A null item or a null getItem() result yields null text, and that null is still pushed
        // to the view and its description.
        if (dataItem != null) {
            dataItemData = dataItem.getItem();
        } else {
            dataItemData = null;
        }
        if (dataItemData != null) {
            dataItemDataText = dataItemData.getTitle();
        } else {
            dataItemDataText = null;
        }
    } else {
        dataItemDataText = null;
    }
    // The listener is final and created in the constructor, so attaching it once per full
    // invalidation is enough.
    if ((dirtyFlags & 2L) != 0L) {
        BindingAdapters.setClickListener(cardView, clickListener, null);
    }
    if (dataItemDirty != 0L) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText((SpTextView) this.contentView, dataItemDataText);
        // The content description is set only when the build SDK is at least 4, keeping the spoken
        // label equal to the displayed title.
        if (ViewDataBinding.getBuildSdkInt() >= 4) {
            ((SpTextView) this.contentView).setContentDescription(dataItemDataText);
        }
    }
}
@Override
public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
        return true;
    }
}
return false;
}
@Override
public void invalidateAll() {
    synchronized(this) {
    // Bit 2 alone passes both the mask-3 text check and the bit-2 listener check in
    // executeBindings.
    mDirtyFlags = 2L;
}
requestRebind();
}
@Override public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
return false;
}

@Override
public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only id 50 is accepted. Any other id returns false and leaves dataItem and the flags
    // untouched.
    if (50 == variableId) {
        this.dataItem = (PrivacySecurityItem) variable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 50 are notified before requestRebind schedules executeBindings to
        // apply the new item.
        notifyPropertyChanged(50);
        requestRebind();
    }
    else {
        variableSet = false;
    }
    return variableSet;
}
public CardTextBinding(DataBindingComponent bindingComponent, View root) {
// Two slots: the card root at 0 and the text view at 1.
this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
}
private CardTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
super(bindingComponent, root, 0, (SpTextView) bindings[1], 5);
this.cardView = (CardView) bindings[0];
// This clears the plain tags on both views. The keyed dataBinding tag set on the root next is
// stored separately.
this.cardView.setTag(null);
((SpTextView) this.contentView).setTag(null);
root.setTag(R.id.dataBinding, this);
// Built with this binding as handler and id 1 before invalidateAll, so the first executeBindings
// attaches a non-null listener.
this.clickListener = new ClickListenerImpl(this, 1);
invalidateAll();
}

public final View.OnClickListener clickListener;
@Override
public final void onClick(int sourceId, View view) {
PrivacySecurityItem dataItem = (PrivacySecurityItem) this.dataItem;
    if (dataItem != null) {
        Function0<kotlin.Unit> onClick = dataItem.getOnClick();
        if (onClick != null) {
            onClick.invoke();
        }
    }
}
}
