/*
 * Binds a ReceiptHeader to a header row. Its charge name, name, status text and status colour fill
 * three text views, and setVisible on the footer view follows the header's show-more flag. A tap
 * on the footer goes through a ClickListenerImpl into onClick, which invokes the header's
 * onShowMore callback. setViewModel and invalidateAll set dirty bits and request a rebind, and
 * executeBindings consumes them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

import app.binding.BindingAdapters;
import callback.ClickListenerImpl;
import app.ev.model.ReceiptHeader;
import kotlin.Unit;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class HeaderItemBinding extends ContentBinding implements ClickListenerImpl.ClickHandler {

    public static final SparseIntArray VIEW_INDEXES;

    public final View.OnClickListener clickListener;

    /**
     * Bits: 1 means the view model was replaced, 2 a full rebind including the footer click
     * listener. It starts at -1 until the constructor's invalidateAll sets it to 2.
     */
    public long dirtyFlags = -1L;

    public HeaderItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, NUM_BINDINGS, null, VIEW_INDEXES));
    }

    /**
     * The divider slot is wrapped with ShapeLayoutBinding.bind when the view is present and passed
     * as null otherwise.
     */
    private HeaderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, NUM_OF_CONDITIONS,
                (SpTextView) bindings[IDX_LABEL],
                bindings[IDX_HEADER_DIVIDER] != null ? ShapeLayoutBinding.bind((View) bindings[IDX_HEADER_DIVIDER]) : null,
                (SpTextView) bindings[IDX_VALUE],
                (SpTextView) bindings[IDX_UNIT],
                (SpTextView) bindings[IDX_FOOTER]);
        labelView.setTag(null);
        ((ConstraintLayout) bindings[IDX_ROOT_CONTAINER]).setTag(null);
        valueView.setTag(null);
        unitView.setTag(null);
        footerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        clickListener = new ClickListenerImpl(this, CLICK_LISTENER_CELL);
        invalidateAll();
    }

    /**
     * Only variable id 18 is accepted and routed to setViewModel; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (18 == variableId) {
            setViewModel((ReceiptHeader) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks bit 1 and notifies property 18 before asking for a rebind, so the views change on the
     * next executeBindings, not here.
     */
    @Override
    public void setViewModel(ReceiptHeader viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    /**
     * viewId is ignored because this class creates only one listener, with CLICK_LISTENER_CELL.
     * Nothing happens when the view model or its onShowMore callback is null.
     */
    @Override
    public final void onClick(int viewId, View view) {
        ReceiptHeader viewModel = this.mViewModel;
        boolean viewModelNotNull = (viewModel != null);
        if (viewModelNotNull) {
            Function0<Unit> onShowMore = viewModel.getOnShowMore();
            boolean onShowMoreNotNull = (onShowMore != null);
            if (onShowMoreNotNull) {
                Unit result = onShowMore.invoke();
            }
        }
    }

    /**
     * Mask 3 lets either a new view model or a full rebind refresh the texts, the status colour
     * and the footer visibility. A null view model passes null strings, colour 0 and false to the
     * setters. The footer listener is attached only on bit 2, so a later setViewModel (flags 1)
     * keeps the existing one.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int statusColor = 0;
        String value = null;
        String label = null;
        boolean showMore = false;
        String status = null;
        ReceiptHeader listener = this.mViewModel;
        long any1 = dirtyFlags & 3L;
        boolean data1 = any1 != 0L;
        if (data1) {
            if (listener != null) {
                showMore = listener.getDisplayShowMore();
                value = listener.getName();
                label = listener.getChargeName();
                status = listener.getStatus();
                statusColor = listener.getStatusColor();
            }
        }
        long any1_ = dirtyFlags & 3L;
        if (any1_ != 0L) {
            TextViewBindingAdapter.setText(labelView, label);
            TextViewBindingAdapter.setText(valueView, value);
            BindingAdapters.setStatusText(unitView, status);
            // unitView carries both the status text and its colour.
            BindingAdapters.setStatusColor(unitView, statusColor);
            BindingAdapters.setVisible(footerView, showMore);
        }
        if ((dirtyFlags & 2L) != 0L) {
            BindingAdapters.setClickListener(footerView, clickListener, null);
        }
    }

    /**
     * No observable fields are tracked, so field changes never request a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Slots into the six-entry bindings array. Only the divider is registered by id in
     * VIEW_INDEXES.
     */
    private static final int
            IDX_FOOTER = 4,
            IDX_HEADER_DIVIDER = 5,
            IDX_LABEL = 2,
            IDX_ROOT_CONTAINER = 0,
            IDX_UNIT = 3,
            IDX_VALUE = 1,
            NUM_BINDINGS = 6,
            NUM_OF_CONDITIONS = 0,
            CLICK_LISTENER_CELL = 1;

    static {
        VIEW_INDEXES = new SparseIntArray();
        VIEW_INDEXES.put(R.id.headerDivider, IDX_HEADER_DIVIDER);
    }
}
