/*
 * Fills a cart account row from a CartPayNowItem: address as title, amount as subtitle, account
 * string as secondary text, a selection icon shown only for selected items, and a content
 * description on the row. setVariable stores the item and sets a dirty bit. executeBindings reads
 * the item's model and pushes the values into the views, attaching the click listener only on a
 * full invalidate. onClick reads whatever item is current at tap time, not the one that was bound.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function1;

import app.ui.items.CartPayNowItem;
import app.payment.model.PayNowCartItem;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.model.bill.PayableDataModel;
import sg.com.brilalor.spservices.model.payment.CartAccountModel;
import sg.com.brilalor.spservices.widget.SpTextView;
import app.binding.BindingAdapters;
import callback.ClickListenerImpl;

/**
 * Binds a CartPayNowItem to a selectable cart-account row. A row click is passed to the item's
 * onSelected callback.
 */
public class CartAccountBinding extends InfoBinding implements ClickListenerImpl.ClickHandler {

    public final View.OnClickListener clickCallback;
    /**
     * Bit 1 means the item changed and bit 2 means a full invalidate; -1 marks everything dirty
     * until the constructor's invalidateAll sets it to 2.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public CartAccountBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private CartAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is the selection icon, 1 the title, 3 the subtitle and 2 the secondary text; slot
        // 0 is the row, kept in rootLayout. The 0 means no LiveData or observable field is
        // tracked.
        super(bindingComponent, root, 0, (ImageView) bindings[4], (SpTextView) bindings[1], (SpTextView) bindings[3], (SpTextView) bindings[2], 4);
        ((ImageView) this.primaryView).setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        ((SpTextView) this.subtitleView).setTag(null);
        ((SpTextView) this.secondaryView).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Source ID 1 comes back to onClick; with only one clickable view, onClick does not look
        // at it.
        this.clickCallback = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // Only variable ID 50 is accepted; any other returns false.
        if (50 == variableId) {
            this.state = (CartPayNowItem) variable;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(50);
            requestRebind();
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        CartPayNowItem guwToolsItem = (CartPayNowItem) this.state;
        // Each step stops quietly on null: with no item, no onSelected callback or no model, the
        // tap does nothing.
        if ((guwToolsItem == null ? 0 : 1) != 0) {
            Function1<CartAccountModel, kotlin.Unit> function1 = guwToolsItem.onSelected;
            if ((function1 == null ? 0 : 1) != 0) {
                PayNowCartItem countDownItem = guwToolsItem.model;
                if ((countDownItem == null ? 0 : 1) != 0) {
                    // The callback receives the CartAccountModel taken from the item's model, not
                    // the item itself.
                    function1.invoke(countDownItem.getCartAccountItem());
                }
            }
        }
    }

    @Override
    public void executeBindings() {
        long flags = 0;
        String amount = null;
        String accountNumberWithCode = null;
        String address = null;
        String contentDescription = null;
        boolean isSelected = false;

        CartAccountModel cartAccountModel = null;
        synchronized (this) {
            long flags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
            flags = flags2;
        }

        CartPayNowItem guwToolsItem = (CartPayNowItem) this.state;
        // Mask 3 covers the item bit and the invalidate bit, so the views refresh on either.
        // Example: after setVariable the flags are 1 and 1 & 3 = 1; after invalidateAll they are 2
        // and 2 & 3 = 2.
        long j = flags & 3;
        if (j != 0) {
            PayNowCartItem countDownItem = null;
            if (guwToolsItem != null) {
                countDownItem = guwToolsItem.model;
            }
            // With no item or no model, every value stays null or false, so the texts are cleared
            // and the icon is hidden.
            if (countDownItem != null) {
                amount = countDownItem.getAmount();
                isSelected = countDownItem.isSelected();
                contentDescription = countDownItem.getContentDescription();
                address = countDownItem.getAddress();
                cartAccountModel = countDownItem.getCartAccountItem();
            }
            PayableDataModel accountPayData = null;
            if (cartAccountModel != null) {
                accountPayData = cartAccountModel.getPayableDataModel();
            }
            // The account string needs both the CartAccountModel and its PayableDataModel; if
            // either is missing, the secondary text is cleared.
            if (accountPayData != null) {
                accountNumberWithCode = accountPayData.getAccountStr();
            }
        }
        if (j != 0) {

            ImageView primaryView = (ImageView) this.primaryView;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(primaryView, "<this>");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(primaryView, "<this>");
            // 4 is View.INVISIBLE and 0 is View.VISIBLE, so an unselected row keeps the icon's
            // space in the layout.
            int i2 = 4;
            if (isSelected) {
                i2 = 0;
            }
            primaryView.setVisibility(i2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, address);
            androidx.databinding.adapters.TextViewBindingAdapter.setText((SpTextView) this.subtitleView, amount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText((SpTextView) this.secondaryView, accountNumberWithCode);
            if (android.os.Build.VERSION.SDK_INT >= 4) {
                this.rootLayout.setContentDescription(contentDescription);
            }
        }
        // The listener does not depend on the item, so it is attached only on the invalidate bit:
        // once after construction and after any later invalidateAll.
        if ((flags & 2) != 0) {
            BindingAdapters.setOnClickListener(this.rootLayout, this.clickCallback, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean result = false;
            if (this.dirtyFlags != 0) {
                result = true;
            }
            return result;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning replaces a pending item bit, but the item is still rebound because mask 3
            // also includes bit 2.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int fieldId, Object object, int fieldId2) {
        // No fields are registered for observation, so there is never a change to act on.
        return false;
    }
}
