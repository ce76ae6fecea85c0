/*
 * Binds a clickable card to a CardItem. It shows or hides an icon, a title and a subtitle from the
 * card button's recurring-info model, and forwards clicks to the item's onClick function. The item
 * arrives through variable id 50 and is held in state. Nothing is observed, so bindings run only
 * after setVariable or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.binding.BindingAdapters;
import callback.ClickListenerImpl;
import app.bills.adapter.CardItem;
import app.payment.model.CardRecurringInfoUiModel;
import sg.com.brilalor.spservices.widget.SpTextView;

public class ImageCardBinding extends InfoBinding implements ClickListenerImpl.ClickHandler {
    public static final SparseIntArray VIEW_IDS;
    public final CardView evs;
    /**
     * Created with id 1; onClick does not look at the id.
     */
    public final View.OnClickListener mCallback;
    /**
     * Bit 1 means the item was replaced, 2 a full invalidation.
     */
    public long mDirtyFlags;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.title, 4);
    }


    public ImageCardBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, VIEW_IDS));
    }

    private ImageCardBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Zero observable slots, matching onFieldChange always returning false; slot 4 is found by
        // id, the rest by binding tags.
        super(dataBindingComponent, view, 0, (ImageView) objArr[3], (SpTextView) objArr[1], (SpTextView) objArr[2], (SpTextView) objArr[4], 1);
        this.mDirtyFlags = -1L;
        ((ImageView) this.primaryView).setTag(null);
        // The root card is kept so executeBindings can attach the click listener to the whole
        // card.
        this.evs = (CardView) objArr[0];
        this.evs.setTag(null);
        this.titleText.setTag(null);
        ((SpTextView) this.subtitleView).setTag(null);
        view.setTag(sg.com.brilalor.spservices.R.id.dataBinding, this);
        this.mCallback = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Only id 50 is accepted; it stores the item, sets bit 1 and schedules a rebind.
        if (50 != i) {
            return false;
        }
        this.state = (CardItem) obj;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(50);
        requestRebind();
        return true;
    }

    @Override // callback.ClickListenerImpl.ClickHandler
    public final void onClick(int i, View view) {
        // State is read at click time, so the click runs the onClick of the most recently bound
        // item; a null item or null function does nothing.
        CardItem cardItem = (CardItem) this.state;
        if (cardItem != null) {
            Function0<Unit> function0 = cardItem.getOnClick();
            if (function0 != null) {
                function0.invoke();
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CardItem cardItem = (CardItem) this.state;
        boolean showIcon = false;
        boolean showTitle;
        boolean showSubtitle;
        // Mask 3 means an item change or a full invalidation.
        if ((dirtyFlags & 3L) != 0L) {
            boolean recurringShowTitle = false;
            Boolean subtitleFlag = null;
            // Example: title "Pay" and subtitle "" give showTitle true, showSubtitle false and
            // showIcon true. With no item or no ui model, subtitleFlag stays null, safeUnbox turns
            // it into false, and the icon shows while title and subtitle are hidden.
            if (cardItem != null) {
                CardRecurringInfoUiModel cardRecurringInfoUiModel = cardItem.getCardButton().getUiModel();
                if (cardRecurringInfoUiModel != null) {
                    recurringShowTitle = !cardRecurringInfoUiModel.getTitle().isEmpty();
                    subtitleFlag = !cardRecurringInfoUiModel.getSubTitle().isEmpty();
                }
            }
            showSubtitle = ViewDataBinding.safeUnbox(subtitleFlag);
            // The icon is visible exactly when the subtitle is hidden, so the two never show
            // together.
            showIcon = ViewDataBinding.safeUnbox(!showSubtitle);
            showTitle = recurringShowTitle;
        } else {
            showTitle = false;
            showSubtitle = false;
        }
        if ((dirtyFlags & 3L) != 0L) {
            BindingAdapters.setVisible((ImageView) this.primaryView, showIcon);
            BindingAdapters.setVisible(this.titleText, showTitle);
            BindingAdapters.setVisible((SpTextView) this.subtitleView, showSubtitle);
        }
        // Attached only on full invalidation, because the listener reads the item when clicked
        // rather than when bound.
        if ((dirtyFlags & 2L) != 0L) {
            BindingAdapters.setOnClick(this.evs, this.mCallback, null);
        }
    }
}
