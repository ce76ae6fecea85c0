/*
 * Binds a tappable card row to a CardItem. setVariable stores the item and marks it dirty, and
 * executeBindings later copies the item's accessibility description, recurring-payment icon, title
 * and subtitle onto the views. Pending work is kept in a bit set guarded by the instance lock: bit
 * 1 means a new item, and bit 2 means a full refresh from invalidateAll. The click listener is
 * attached to the card only on a full refresh. Taps are routed through onClick to the item held at
 * tap time, so replacing the item needs no new listener.
 */
package app.databinding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ListBindingAdapters;
import app.bills.adapter.CardItem;
import app.payment.model.CardRecurringInfoUiModel;
import callback.ClickListenerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public class ChevronItemBinding extends InfoBinding implements ClickListenerImpl.ClickHandler {
    /**
     * Maps the chevron image's id to slot 5 of the array that mapBindings fills, which the
     * constructor passes to the superclass as an ImageView.
     */
    public static final SparseIntArray viewIdMap;
    public final View.OnClickListener clickListener;
    public final LinearLayout container;
    public long dirtyFlags;
    public final CardView card;

    /**
     * Six slots cover indices 0 to 5, the highest index the constructor reads.
     */
    public ChevronItemBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, viewIdMap));
    }

    // Receives the views mapped from the layout.
    private ChevronItemBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (ImageView) bindings[5],
                (ImageView) bindings[2], (SpTextView) bindings[4], (SpTextView) bindings[3], 3);
        // The -1 is overwritten at once by invalidateAll below. The first executeBindings
        // therefore sees only bit 2, which rebinds the content and also attaches the click
        // listener.
        this.dirtyFlags = -1;
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.card = (CardView) bindings[1];
        this.card.setTag(null);
        ((ImageView) this.secondaryView).setTag(null);
        this.titleText.setTag(null);
        ((SpTextView) this.subtitleView).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Only one listener exists, and onClick does not look at the id it receives.
        this.clickListener = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.imageViewChevron, 5);
    }

    @Override
    public boolean setVariable(int bindingId, Object value) {
        // Only variable id 50 is accepted; any other id changes nothing and returns false.
        if (50 == bindingId) {
            state = (CardItem) value;
            synchronized (this) {
                // Sets only the item bit, so the next pass rebinds the texts and icon but leaves
                // the click listener in place.
                this.dirtyFlags |= 1L;
            }
            notifyPropertyChanged(50);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int viewId, View view) {
        // Reads the item at tap time, so the item most recently set handles the click. With no
        // item, or an item with no callback, the tap does nothing.
        CardItem viewModel = (CardItem) this.state;
        boolean viewModelNotNull = viewModel != null;

        if (viewModelNotNull) {
            Function0<Unit> clickAction = viewModel.getOnClick();
            boolean viewModelActionNotNull = clickAction != null;
            if (viewModelActionNotNull) {
                clickAction.invoke();
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A change made while this pass runs
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String description = null;
        String positiveValue = null;
        String planIco = null;

        CardItem item = (CardItem) this.state;

        int iconRes = 0;
        // A new item (bit 1) or a full refresh (bit 2) both give a nonzero mask and rebind the
        // content.
        long dirtyFlagsOr1 = dirtyFlags & 3;
        if (dirtyFlagsOr1 != 0 && item != null) {
            description = item.getContentDescription();
            CardRecurringInfoUiModel subscription = item.getCardButton().getUiModel();
            // Example: if the item has no recurring info, the icon falls back to the
            // recurring-utilities drawable and both texts become empty strings. If there is no
            // item at all, iconRes stays 0 and the texts stay null.
            iconRes = subscription != null ? subscription.getImage() : R.drawable.ic_utilities_recurring;

            positiveValue = subscription != null ? subscription.getSubTitle() : null;
            if (positiveValue == null) {
                positiveValue = "";
            }

            planIco = subscription != null ? subscription.getTitle() : null;
            if (planIco == null) {
                planIco = "";
            }
        }

        if (dirtyFlagsOr1 != 0) {
            if (Build.VERSION.SDK_INT >= 4) {
                this.container.setContentDescription(description);
            }
            ListBindingAdapters.setImage((ImageView) this.secondaryView, iconRes, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, planIco);
            androidx.databinding.adapters.TextViewBindingAdapter.setText((SpTextView) this.subtitleView, positiveValue);
        }

        // Only invalidateAll sets bit 2, so the listener is attached on the first pass and after
        // each full invalidation.
        if ((dirtyFlags & 2) != 0) {
            ListBindingAdapters.setOnClick(this.card, clickListener, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object localFieldObj, int i2) {
        // No observable fields are registered, so this never marks the binding dirty.
        return false;
    }
}
