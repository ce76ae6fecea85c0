/*
 * Binds the charge confirmation layout: its views are found by id and handed to the shared EV
 * charging base binding, and no view model data reaches any view. Construction maps the views,
 * tags the root with this binding and calls invalidateAll, which schedules a rebind. Each rebind
 * through executeBindings only clears the dirty flags, so hasPendingBindings turns false until the
 * next invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.ev.ConfirmChargeViewModelV3;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;
import sg.com.brilalor.spservices.widget.eva.SelreRoInfoLayout;
import sg.com.brilalor.spservices.widget.payment.CheckoutCardsLayout;

public class ConfirmChargeBinding extends EvChargingBaseBinding {
    /**
     * Maps each layout id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * 16 ids plus the root need an array of 17.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.scrollContainer, 1);
        viewIdMap.put(R.id.header, 2);
        viewIdMap.put(R.id.chargerInfo, 3);
        viewIdMap.put(R.id.dividerHeader, 4);
        viewIdMap.put(R.id.voucherView, 5);
        viewIdMap.put(R.id.image, 6);
        viewIdMap.put(R.id.label, 7);
        viewIdMap.put(R.id.chevron, 8);
        viewIdMap.put(R.id.tvApplied, 9);
        viewIdMap.put(R.id.divider, 10);
        viewIdMap.put(R.id.voucherGroup, 11);
        viewIdMap.put(R.id.checkoutCards, 12);
        viewIdMap.put(R.id.checkoutCardsFooter, 13);
        viewIdMap.put(R.id.checkoutCardsGroup, 14);
        viewIdMap.put(R.id.bottomActionLayout, 15);
        viewIdMap.put(R.id.ctaButton, 16);
    }
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces the value with 0x2.
     */
    public long dirtyFlags = -1;

    public ConfirmChargeBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 17, null, viewIdMap));
    }
    private ConfirmChargeBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The slot order here must match viewIdMap. For example, slot 15 is bottomActionLayout,
        // passed as the CardView, and slot 16 is ctaButton.
        super(component, view, 0, (CardView) bindings[15],
                (SelreRoInfoLayout) bindings[3], (CheckoutCardsLayout) bindings[12],
                (SpTextView) bindings[13], (Group) bindings[14], (ImageView) bindings[8],
                (SpButton) bindings[16], (View) bindings[10], (View) bindings[4],
                (SpTextView) bindings[2], (ImageView) bindings[6], (SpTextView) bindings[7],
                (NestedScrollView) bindings[1], (SpTextView) bindings[9], (Group) bindings[11],
                (ConstraintLayout) bindings[5]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Attaching the binding to the root lets data binding find it again from the view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 51 is the only one accepted; any other id returns false, so the caller knows
        // it was not set here.
        if (51 == variableId) {
            // The view model is accepted but not bound by this layout.
            ConfirmChargeViewModelV3 viewModel = (ConfirmChargeViewModelV3) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
