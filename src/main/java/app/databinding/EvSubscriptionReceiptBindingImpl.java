/*
 * Binds a subscription payment receipt screen to EvSubscriptionReceiptViewModel. Three events set
 * a bit in mDirtyFlags and ask for a rebind: the view model arriving through setVariable, a change
 * to the receipt LiveData it exposes (observed as local field 0), and a call to invalidateAll.
 * executeBindings then takes and clears the flags under the lock and reads the current receipt
 * once. It derives every text and visibility from that receipt, writes them to the views, and
 * finally flushes the included amount layout binding, which shares this binding's lifecycle owner
 * and pending state.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.binding.BindingAdapters;
import app.compat.DrawableLoader;
import app.ev.model.CyclePaymentGstInfo;
import app.ev.model.SubscriptionPaymentReceipt;
import app.binding.ListBindingAdapters;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.ev.EvSubscriptionReceiptViewModel;
import sg.com.brilalor.spservices.widget.SpTextView;

public class EvSubscriptionReceiptBindingImpl extends EvSubscriptionReceiptBinding {

    /**
     * Describes one included layout: the container at binding index 1 holds layout_receipt_amount,
     * whose binding goes into slot 20 of the 29-slot array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expressions to their slots in the bindings array (indices
     * 18 to 28), so mapBindings can still find them and hand them to the superclass.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(1
            , new String[] {"layout_receipt_amount"}
            , new int[] {20}
            , new int[] {sg.com.brilalor.spservices.R.layout.layout_receipt_amount});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerDivider, 18);
        sViewsWithIds.put(R.id.contentDivider, 19);
        sViewsWithIds.put(R.id.dateTime, 21);
        sViewsWithIds.put(R.id.paidVia, 22);
        sViewsWithIds.put(R.id.subscriptionNo, 23);
        sViewsWithIds.put(R.id.modeValue, 24);
        sViewsWithIds.put(R.id.mode, 25);
        sViewsWithIds.put(R.id.adminFee, 26);
        sViewsWithIds.put(R.id.referenceNo, 27);
        sViewsWithIds.put(R.id.quota, 28);
    }

    @NonNull
    public final Group primaryGroup;
    @NonNull
    public final Group secondaryGroup;
    @NonNull
    public final Group tertiaryGroup;
    /**
     * Binding of the included amount layout; it is registered as a contained binding so that its
     * invalidation and pending state travel with this one.
     */
    public final TextPairBinding amountBinding;
    /**
     * Bit 0x1 means the receipt LiveData changed, 0x2 that the view model was replaced, and 0x4
     * that everything was invalidated; the constructor's invalidateAll overwrites the initial -1.
     */
    public long mDirtyFlags = -1L;

    public EvSubscriptionReceiptBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 29-entry array by tag, include and
        // id; the private constructor then casts those entries to concrete view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private EvSubscriptionReceiptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because exactly one observable, the receipt LiveData,
        // is tracked; the two divider entries are wrapped in ShapeLayoutBinding only when the view
        // exists.
        super(bindingComponent, root, 1
            , (SpTextView) bindings[26]
            , (SpTextView) bindings[9]
            , bindings[19] != null ? ShapeLayoutBinding.bind((View) bindings[19]) : null
            , (SpTextView) bindings[21]
            , (SpTextView) bindings[5]
            , bindings[18] != null ? ShapeLayoutBinding.bind((View) bindings[18]) : null
            , (SpTextView) bindings[25]
            , (SpTextView) bindings[24]
            , (SpTextView) bindings[22]
            , (SpTextView) bindings[6]
            , (SpTextView) bindings[3]
            , (SpTextView) bindings[28]
            , (SpTextView) bindings[12]
            , (SpTextView) bindings[2]
            , (SpTextView) bindings[4]
            , (SpTextView) bindings[27]
            , (SpTextView) bindings[11]
            , (ScrollView) bindings[0]
            , (SpTextView) bindings[23]
            , (SpTextView) bindings[7]
            , (SpTextView) bindings[15]
            , (SpTextView) bindings[16]
            , (SpTextView) bindings[17]
            , (SpTextView) bindings[14]
            , (ConstraintLayout) bindings[1]
            );
        // Clears the tags that mapBindings used to locate these views, so each tag is free for
        // other code.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.amountBinding = (TextPairBinding) bindings[20];
        if(this.amountBinding != null) {
            setContainedBinding(this.amountBinding);
        }
        this.primaryGroup = (Group) bindings[10];
        this.primaryGroup.setTag(null);
        this.secondaryGroup = (Group) bindings[13];
        this.secondaryGroup.setTag(null);
        this.tertiaryGroup = (Group) bindings[8];
        this.tertiaryGroup.setTag(null);
        this.amountText.setTag(null);
        this.dateText.setTag(null);
        this.receiptIdText.setTag(null);
        this.statusText.setTag(null);
        this.totalText.setTag(null);
        this.footerText.setTag(null);
        this.scrollContainer.setTag(null);
        this.feeText.setTag(null);
        this.taxText.setTag(null);
        this.discountText.setTag(null);
        this.netText.setTag(null);
        this.paymentText.setTag(null);
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone already makes every block in
                // executeBindings run, since each block is guarded by the 0x7 mask.
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated too; otherwise its views would keep stale values
        // after a full refresh.
        amountBinding.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        // Pending work in the included amount binding counts as pending for this binding as well.
        if (amountBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 51, the view model, is accepted; any other id returns false to tell the
        // caller that the variable does not belong to this layout.
        if (51 == variableId) {
            this.mViewModel = (EvSubscriptionReceiptViewModel) variable;
            synchronized(this) {
                // Bit 0x2 records the new view model; the LiveData registration is refreshed from
                // it on the next executeBindings.
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(51);
            requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Propagated so that LiveData in the included layout is observed with the same owner as
        // this binding.
        amountBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the receipt LiveData registered in executeBindings; no other local
            // field exists.
            case 0 :
                return onChangeViewModelReceipt((LiveData<SubscriptionPaymentReceipt>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelReceipt(LiveData<SubscriptionPaymentReceipt> ViewModelReceipt, int fieldId) {
        // Field id 0 means the whole value changed, which for LiveData is every emission; this
        // sets bit 0x1 and returns true so that a rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the flags under the lock, so changes that arrive during binding set
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EvSubscriptionReceiptViewModel viewModel = mViewModel;
        int viewModelScrollVisibility = 0;
        java.lang.String viewModelReceiptNetFees = null;
        SubscriptionPaymentReceipt viewModelReceiptValue = null;
        java.lang.String viewModelReceiptReferenceNo = null;
        boolean viewModelReceiptIsSkippedCycle = false;
        boolean viewModelReceiptPrimaryGroupVisible = false;
        boolean viewModelReceiptSecondaryGroupsVisible = false;
        java.lang.String viewModelReceiptAmount = null;
        java.lang.String viewModelReceiptTitle = null;
        java.lang.String viewModelReceiptChargingQuota = null;
        java.lang.String viewModelReceiptFeesTotalTaxAmountText = null;
        boolean viewModelReceiptIsNotNull = false;
        java.lang.String viewModelReceiptValueIsSkippedCycleContext = null;
        java.lang.String amountBindingSecondText = null;
        java.lang.String viewModelReceiptPlanName = null;
        java.lang.String viewModelReceiptCardNo = null;
        java.lang.String viewModelReceiptNetFeesString = null;
        java.lang.String viewModelReceiptDateTime = null;

        if ((dirtyFlags & 0x7L) != 0) {
                LiveData<SubscriptionPaymentReceipt> viewModelReceipt = null;
                if (viewModel != null) {
                        // read viewModel.receipt
                        viewModelReceipt = viewModel.getReceipt();
                }
                // Re-registers the observer on whatever LiveData the current view model exposes; a
                // null view model unregisters it, which leaves every derived value at its default.
                updateLiveDataRegistration(0, viewModelReceipt);
                if (viewModelReceipt != null) {
                        viewModelReceiptValue = viewModelReceipt.getValue();
                }

                CyclePaymentGstInfo viewModelReceiptGstInfo = null;
                java.lang.String viewModelReceiptQuota = null;
                // With no receipt value, every string stays null and every flag stays false, so
                // texts are cleared and the primary group is hidden.
                if (viewModelReceiptValue != null) {
                        viewModelReceiptTitle = viewModelReceiptValue.getTitle();
                        viewModelReceiptCardNo = viewModelReceiptValue.cardNo;
                        viewModelReceiptQuota = viewModelReceiptValue.getChargingQuota();
                        viewModelReceiptGstInfo = viewModelReceiptValue.getGstInfo();
                        viewModelReceiptReferenceNo = viewModelReceiptValue.referenceNo;
                        viewModelReceiptAmount = viewModelReceiptValue.getAmount();
                        viewModelReceiptFeesTotalTaxAmountText = viewModelReceiptValue.totalTaxAmountText;
                        viewModelReceiptIsSkippedCycle = viewModelReceiptValue.isSkippedCycle;
                        viewModelReceiptPrimaryGroupVisible = viewModelReceiptValue.primaryGroupVisible;
                        viewModelReceiptValueIsSkippedCycleContext = viewModelReceiptValue.disclaimer;
                        viewModelReceiptPlanName = viewModelReceiptValue.getPlanName();
                        viewModelReceiptDateTime = viewModelReceiptValue.dateTime;
                }

                // read viewModel.receipt != null
                viewModelReceiptIsNotNull = (viewModelReceiptValue) != (null);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelReceiptIsNotNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // Formats the charging quota with a string resource on every dirty pass, even when
                // the receipt is null; in that case the format argument is null.
                viewModelReceiptChargingQuota = this.receiptIdText.getResources().getString(2131887476, viewModelReceiptQuota);
                // The secondary and tertiary groups are the inverse of the primary group:
                // primaryGroupVisible true shows only the primary group, and false shows the other
                // two.
                viewModelReceiptSecondaryGroupsVisible = !viewModelReceiptPrimaryGroupVisible;
                viewModelScrollVisibility = viewModelReceiptIsNotNull ? View.VISIBLE : View.GONE;

                // Net fees and GST amount come from the nested GST info; they stay null when it is
                // absent, and the views below then receive null.
                if (viewModelReceiptGstInfo != null) {
                        viewModelReceiptNetFees = viewModelReceiptGstInfo.netFeesTotalText;
                        amountBindingSecondText = viewModelReceiptGstInfo.gstAmount;
                        viewModelReceiptNetFeesString = viewModelReceiptGstInfo.netFeesString;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapters.setText(this.titleText, viewModelReceiptAmount);
            BindingAdapters.setText(this.subtitleText, viewModelReceiptDateTime);
            this.amountBinding.setAmount(viewModelReceiptAmount);
            this.amountBinding.setLabel(amountBindingSecondText);
            ListBindingAdapters.setVisible(this.primaryGroup, viewModelReceiptPrimaryGroupVisible);
            ListBindingAdapters.setVisible(this.secondaryGroup, viewModelReceiptSecondaryGroupsVisible);
            ListBindingAdapters.setVisible(this.tertiaryGroup, viewModelReceiptSecondaryGroupsVisible);
            // The targets follow the code, not the view names: amountText gets the card number,
            // dateText the plan name, receiptIdText the formatted quota and statusText the title.
            BindingAdapters.setText(this.amountText, viewModelReceiptCardNo);
            BindingAdapters.setText(this.dateText, viewModelReceiptPlanName);
            BindingAdapters.setText(this.receiptIdText, viewModelReceiptChargingQuota);
            BindingAdapters.setText(this.statusText, viewModelReceiptTitle);

            // Status badge: label, then background (and icon for failures) by payment status
            SpTextView statusView = this.totalText;
            Context context = statusView.getContext();
            if (context != null) {
                // A null receipt skips the whole badge, so its previous label and background stay
                // in place rather than being cleared.
                if (viewModelReceiptValue == null) {
                    context = null;
                }
                if (context != null) {
                    statusView.setText(viewModelReceiptValue != null ? viewModelReceiptValue.statusLabel : null);
                    java.lang.String viewModelReceiptStatus = viewModelReceiptValue != null ? viewModelReceiptValue.status : null;
                    if (viewModelReceiptStatus != null) {
                        // Each known status sets its own background. Only FAILED adds a leading
                        // information icon with padding; the other two reset the icon and padding
                        // so a reused view does not keep them. An unknown status changes nothing
                        // but the label.
                        switch (viewModelReceiptStatus) {
                            case "FAILED":
                                statusView.setBackground(context.getDrawable(R.drawable.left_rounded_background_red));
                                statusView.setCompoundDrawablesWithIntrinsicBounds(DrawableLoader.Impl.getDrawable(context,
                                        R.drawable.ic_information_white), null, null, null);
                                statusView.setCompoundDrawablePadding(context.getResources()
                                        .getDimensionPixelOffset(R.dimen.space));
                                break;
                            case "PENDING":
                                statusView.setBackground(DrawableLoader.Impl.getDrawable(context, R.drawable.left_rounded_background_orange_long));
                                statusView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                statusView.setCompoundDrawablePadding(0);
                                break;
                            case "SUCCESS":
                                statusView.setBackground(DrawableLoader.Impl.getDrawable(context, R.drawable.left_rounded_background_teal));
                                statusView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                statusView.setCompoundDrawablePadding(0);
                                break;
                        }
                    }
                }
            }

            BindingAdapters.setText(this.footerText, viewModelReceiptReferenceNo);
            // scrollContainer is the root view (index 0), so a null receipt, which yields GONE,
            // hides the entire layout rather than just making it invisible.
            this.scrollContainer.setVisibility(viewModelScrollVisibility);
            BindingAdapters.setText(this.feeText, viewModelReceiptFeesTotalTaxAmountText);
            // taxText is shown only for a skipped cycle, and discountText carries the disclaimer
            // text.
            ListBindingAdapters.setVisible(this.taxText, viewModelReceiptIsSkippedCycle);
            BindingAdapters.setText(this.discountText, viewModelReceiptValueIsSkippedCycleContext);
            ListBindingAdapters.setTextOrGone(this.netText, viewModelReceiptNetFees);
            ListBindingAdapters.setTextOrGone(this.paymentText, viewModelReceiptNetFeesString);
        }
        // Runs outside the flag check, so the included binding flushes its own pending changes on
        // every pass, including the values set through setAmount and setLabel above.
        executeBindingsOn(amountBinding);
    }
}
