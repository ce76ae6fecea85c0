/*
 * Binds a receipt screen to an EvChargingReceiptViewModelV2. setVariable stores the view model,
 * and executeBindings reads its receipt LiveData and pushes the header, payment info, two texts
 * and the line-item list into the views. Pending work lives in dirtyFlags: setVariable, the
 * LiveData callback and invalidateAll set it, and executeBindings consumes it under the object
 * lock. Each pass re-registers the LiveData in observer slot 0, which routes later receipt changes
 * back through onFieldChange.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.ListBindingAdapters;
import app.binding.BindingAdapters;
import app.evui.ChargingReceiptLineItem;
import app.ev.model.ReceiptHeader;
import app.ev.model.ReceiptPaymentInfo;
import receipt.EvReceiptUiModel;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.ev.EvChargingReceiptViewModelV2;
import sg.com.brilalor.spservices.widget.SpTextView;
import sg.com.brilalor.spservices.widget.eva.EvReceiptHeader;
import sg.com.brilalor.spservices.widget.eva.EvReceiptPaymentInfo;

public class EvReceiptBindingImpl extends EvReceiptBinding {

    /**
     * Bit 1 means the receipt LiveData changed, bit 2 that the view model was replaced, and bit 4
     * a full invalidation. Starting at -1 marks everything dirty until the constructor's
     * invalidateAll narrows it to 4.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout contentLayout;

    public EvReceiptBindingImpl(DataBindingComponent constructor, View view) {
        this(constructor, view, ViewDataBinding.mapBindings(constructor, view, 7, null, null));
    }

    private EvReceiptBindingImpl(DataBindingComponent constructor, View view, Object[] bindings) {
        // Slot 0 is the root NestedScrollView. Slot 1, the inner ConstraintLayout, is not passed
        // to the base class and is kept by this class. The 1 is the number of observed fields,
        // which is the receipt LiveData.
        super(constructor, view, 1, (SpTextView) bindings[6], (EvReceiptHeader) bindings[2], (NestedScrollView) bindings[0], (SpTextView) bindings[5], (EvReceiptPaymentInfo) bindings[4], (RecyclerView) bindings[3]);
        this.titleText.setTag(null);
        this.header.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.scrollView.setTag(null);
        this.amountText.setTag(null);
        this.paymentInfo.setTag(null);
        this.list.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            // Flags are copied and cleared together under the lock, so a change arriving during
            // this bind sets fresh bits and causes another pass instead of being lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EvChargingReceiptViewModelV2 evChargingReceiptViewModelV2 = this.viewModel;
        String str = null;
        long maskedFlags = j & 7;
        boolean z;
        ReceiptPaymentInfo receiptPaymentInfoValue;
        ReceiptHeader receiptHeaderValue;
        List<ChargingReceiptLineItem> listValue;
        String str2;
        if (maskedFlags != 0) {
            // Registering the current LiveData, or null, in slot 0 keeps observation pointed at
            // the receipt of whichever view model is set now.
            LiveData<EvReceiptUiModel> live = evChargingReceiptViewModelV2 != null ? evChargingReceiptViewModelV2.receipt : null;
            updateLiveDataRegistration(0, live);
            EvReceiptUiModel value = live != null ? live.getValue() : null;
            z = value != null;
            String paymentReference;
            if (value != null) {
                listValue = value.lineItems;
                receiptPaymentInfoValue = value.paymentInfo;
                paymentReference = value.paymentReference;
                receiptHeaderValue = value.header;
            } else {
                receiptHeaderValue = null;
                listValue = null;
                receiptPaymentInfoValue = null;
                paymentReference = null;
            }
            // The two strings cross over here: str2 ends up with the payment info's pay reference
            // and str with the model's paymentReference. titleText later gets str and amountText
            // gets str2.
            if (receiptPaymentInfoValue != null) {
                str = receiptPaymentInfoValue.getPayReference();
            }
            str2 = str;
            str = paymentReference;
        } else {
            receiptHeaderValue = null;
            str2 = null;
            receiptPaymentInfoValue = null;
            listValue = null;
            z = false;
        }
        if (maskedFlags != 0) {
            ListBindingAdapters.setText(this.titleText, str);
            EvReceiptHeader header = this.header;
            // When its part of the model is null, the header is hidden rather than left showing
            // the previous data; payment info below works the same way.
            if (receiptHeaderValue != null) {
                BindingAdapters.setVisible(header, true);
                header.setDataModel(receiptHeaderValue);
            } else {
                BindingAdapters.setVisible(header, false);
            }
            // contentLayout is visible only when a receipt value exists at all, regardless of
            // which of its parts are null.
            ListBindingAdapters.setVisible(this.contentLayout, z);
            ListBindingAdapters.setText(this.amountText, str2);
            EvReceiptPaymentInfo paymentInfo = this.paymentInfo;
            if (receiptPaymentInfoValue != null) {
                BindingAdapters.setVisible(paymentInfo, true);
                paymentInfo.setDataModel(receiptPaymentInfoValue);
            } else {
                BindingAdapters.setVisible(paymentInfo, false);
            }
            ListBindingAdapters.setItems(this.list, listValue, false, null, false, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        return onChangeViewModelReceipt((LiveData) obj, i2);
    }

    private boolean onChangeViewModelReceipt(LiveData<EvReceiptUiModel> liveData, int i) {
        // Only change id 0 marks the receipt dirty with bit 1; other ids return false and cause no
        // rebind.
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Variable id 51 is the only one this layout accepts.
        if (51 != i) {
            return false;
        }
        this.viewModel = (EvChargingReceiptViewModelV2) obj;
        synchronized (this) {
            // Bit 2 falls inside the mask of 7, so the next executeBindings re-reads the receipt
            // from the new view model.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(51);
        requestRebind();
        return true;
    }
}
