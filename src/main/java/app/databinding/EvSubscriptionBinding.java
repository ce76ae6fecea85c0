/*
 * Abstract data-binding holder for an EV subscription details screen. The constructor passes the
 * inflation arguments to ViewDataBinding and stores the views that code reads: the subscription
 * banner, the payment method widget and three TextFieldsBinding rows. It also keeps the
 * charging-history list with its layout, separator and show-all text, plus the title, subtitle,
 * summary, note and empty-state texts. mViewModel is the slot for an
 * EvSubscriptionDetailsViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.viewmodel.ev.EvSubscriptionDetailsViewModel;
import sg.com.brilalor.spservices.widget.PaymentMethodInfo;
import sg.com.brilalor.spservices.widget.SpTextView;
import sg.com.brilalor.spservices.widget.eva.EvSubscriptionBannerV2;

public abstract class EvSubscriptionBinding extends ViewDataBinding {
    public final EvSubscriptionBannerV2 subscriptionBanner;
    public final View viewChargingHistorySeparator;
    public final SpTextView textViewShowAll;
    /**
     * The three info rows are nested bindings, so their inner views are reached through these
     * objects rather than through fields on this class.
     */
    public final TextFieldsBinding firstInfo;
    public final ConstraintLayout layoutDetailsInfo;
    public final ConstraintLayout layoutChargingHistory;
    public final SpTextView textViewNote;
    public final RecyclerView recyclerViewChargingHistory;
    public final PaymentMethodInfo paymentMethodInfo;
    public final SpTextView textViewSummary;
    public final SpTextView textViewSubtitle;
    public EvSubscriptionDetailsViewModel mViewModel;
    public final SpTextView textViewTitle;
    public final SpTextView textViewEmptySubtitle;
    public final TextFieldsBinding thirdInfo;
    public final TextFieldsBinding secondInfo;

    /**
     * Callers must follow this parameter order exactly, which differs from the field order. For
     * example, thirdInfo comes before secondInfo, and recyclerViewChargingHistory follows
     * contentLayout, so swapping two same-typed arguments would compile but bind the wrong views.
     */
    public EvSubscriptionBinding(Object obj, View view, int i, ConstraintLayout layoutChargingHistory, ConstraintLayout layoutDetailsInfo, View firstSpacer, View secondSpacer, View thirdSpacer, EvSubscriptionBannerV2 subscriptionBanner, TextFieldsBinding firstInfo, PaymentMethodInfo paymentMethodInfo, TextFieldsBinding thirdInfo, TextFieldsBinding secondInfo, ConstraintLayout contentLayout, RecyclerView recyclerViewChargingHistory, SpTextView textViewTitle, SpTextView textViewSubtitle, SpTextView labelView, SpTextView textViewSummary, SpTextView textViewNote, SpTextView textViewShowAll, SpTextView noteView, SpTextView textViewEmptySubtitle, View viewChargingHistorySeparator) {
        // The component, root and local field count go to ViewDataBinding before any field is set.
        super(obj, view, i);
        this.layoutChargingHistory = layoutChargingHistory;
        this.layoutDetailsInfo = layoutDetailsInfo;
        this.subscriptionBanner = subscriptionBanner;
        this.firstInfo = firstInfo;
        this.paymentMethodInfo = paymentMethodInfo;
        this.thirdInfo = thirdInfo;
        this.secondInfo = secondInfo;
        this.recyclerViewChargingHistory = recyclerViewChargingHistory;
        this.textViewTitle = textViewTitle;
        this.textViewSubtitle = textViewSubtitle;
        this.textViewSummary = textViewSummary;
        this.textViewNote = textViewNote;
        this.textViewShowAll = textViewShowAll;
        this.textViewEmptySubtitle = textViewEmptySubtitle;
        this.viewChargingHistorySeparator = viewChargingHistorySeparator;
    }
}
