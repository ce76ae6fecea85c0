/*
 * Binds a ReceiptPaymentInfo to a row of text views and layouts, deciding text and visibility from
 * the model's amounts, GST flag, idle fee and no-payment flag. setModel, reached through
 * setVariable with id 18, stores the model and sets bit 1; invalidateAll sets bit 2.
 * executeBindings recomputes every view whenever either bit is set. During that pass, bits 4, 8,
 * 16 and 32 are added only to a local copy of the flags, to record which GST branch was taken.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ev.model.ReceiptPaymentInfo;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;
import app.binding.BindingAdapters;

public class TransactionRowBinding extends DetailPanelBinding {
    /**
     * Ids of views with no binding expressions and their slots: divider 10, label 11, amountLabel
     * 12.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    public TransactionRowBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 13, null, sViewsWithIds));
    }

    private TransactionRowBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Slot 10 is an included layout; it is wrapped with ShapeLayoutBinding.bind when present
        // and passed as null otherwise.
        super(_bindingComponent, _root, 0, (SpTextView) bindings[12], (ConstraintLayout) bindings[7],
                (SpTextView) bindings[9], bindings[10] != null ? ShapeLayoutBinding.bind((View) bindings[10]) : null,
                (SpTextView) bindings[8], (ConstraintLayout) bindings[5], (SpTextView) bindings[11],
                (SpTextView) bindings[1], (SpTextView) bindings[3], (SpTextView) bindings[4],
                (ConstraintLayout) bindings[2], (SpTextView) bindings[6]);
        this.headerLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.footerLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.valueText.setTag(null);
        this.unitText.setTag(null);
        this.statusText.setTag(null);
        this.actionLayout.setTag(null);
        this.noteText.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (18 == variableId) {
            this.setModel((ReceiptPaymentInfo)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setModel(@Nullable ReceiptPaymentInfo model) {
        this.model = model;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(18);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        boolean modelInclusiveOfGst = false;
        String modelAmount = null;
        boolean viewVISIBLEModelSubTotalNull = false;
        String modelSubTotal = null;
        String unitTextResourcesUnitTextModelInclusiveOfGstZComGstInclusiveInTransactionsGstDetailsExclusiveInString = null;
        String modelPaymentMessage = null;
        boolean modelViewMsDGONEGONE = false;
        boolean modelNoPayment = false;
        String modelIdleFee = null;
        boolean modelIdleFeeJavaLangObjectNull = false;
        ReceiptPaymentInfo model = this.model;
        if ((dirtyFlags & 3L) != 0L) {
            // With a null model every string stays null and both flags stay false.
            if (model != null) {
                modelSubTotal = model.getSubTotal();
                modelPaymentMessage = model.getPaymentMessage();
                modelInclusiveOfGst = model.getInclusiveOfGst();
                modelNoPayment = model.getNoPayment();
                modelAmount = model.getAmount();
                modelIdleFee = model.getIdleFee();
            }

            if ((dirtyFlags & 3L) != 0L) {
                // Bit 8 marks the inclusive branch; the subtitle calculation below checks it
                // before testing the idle fee.
                if (modelInclusiveOfGst) {
                    dirtyFlags |= 8L;
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 4L;
                    dirtyFlags |= 16L;
                }
            }

            viewVISIBLEModelSubTotalNull = modelSubTotal != null;

            // Picks one of two string resources by the GST flag: resource 2131890982 when
            // inclusive, 2131890981 otherwise.
            unitTextResourcesUnitTextModelInclusiveOfGstZComGstInclusiveInTransactionsGstDetailsExclusiveInString = this.unitText.getResources().getString(modelInclusiveOfGst ? 2131890982 : 2131890981);
            // headerLayout gets the opposite of noPayment, so a null model still passes true for
            // it.
            modelViewMsDGONEGONE = !modelNoPayment;

            modelIdleFeeJavaLangObjectNull = modelIdleFee != null;
        }

        // Visible only when GST is inclusive and there is no idle fee.
        boolean modelIdleFeeJavaLangObjectNullAndroidxDatabindingViewDataBindingSafeUnboxModelInclusiveOfGst =
                (dirtyFlags & 3L) != 0L
                        ? (!modelInclusiveOfGst ? false : ((dirtyFlags & 8L) != 0L ? modelIdleFee == null : false))
                        : false;

        if ((dirtyFlags & 3L) != 0L) {
            BindingAdapters.setVisible(this.headerLayout, modelViewMsDGONEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelAmount);
            // For example, inclusiveOfGst true with idleFee null gives true. inclusiveOfGst true
            // with an idle fee of "2.00" gives false, and so does inclusiveOfGst false with any
            // idle fee.
            BindingAdapters.setVisible(this.subtitleText, modelIdleFeeJavaLangObjectNullAndroidxDatabindingViewDataBindingSafeUnboxModelInclusiveOfGst);
            // footerLayout and subtitleText never both get true, since one needs a non-null idle
            // fee and the other a null one.
            BindingAdapters.setVisible(this.footerLayout, modelIdleFeeJavaLangObjectNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, modelPaymentMessage);
            // valueText takes noPayment while headerLayout takes its negation, so exactly one of
            // them gets true.
            BindingAdapters.setVisible(this.valueText, modelNoPayment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitText, unitTextResourcesUnitTextModelInclusiveOfGstZComGstInclusiveInTransactionsGstDetailsExclusiveInString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, modelSubTotal);
            // actionLayout gets true only when subTotal is non-null, the same value statusText
            // shows.
            BindingAdapters.setVisible(this.actionLayout, viewVISIBLEModelSubTotalNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteText, modelIdleFee);
        }

    }

    static {
        // Runs once at class initialisation, before the first constructor reads sViewsWithIds,
        // even though it is written after the methods.
        sViewsWithIds.put(R.id.divider, 10);
        sViewsWithIds.put(R.id.label, 11);
        sViewsWithIds.put(R.id.amountLabel, 12);
    }
}
