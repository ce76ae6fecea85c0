/*
 * Abstract data-binding base for an EV charging receipt screen. It passes the binding component,
 * root and observed-field count to ViewDataBinding and stores the title, header card, scroll view,
 * amount text, payment info widget and details list as final fields. The public viewModel field
 * holds an EvChargingReceiptViewModelV2 for binding code to read.
 */
package app.databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.viewmodel.ev.EvChargingReceiptViewModelV2;
import sg.com.brilalor.spservices.widget.SpTextView;
import sg.com.brilalor.spservices.widget.eva.EvReceiptHeader;
import sg.com.brilalor.spservices.widget.eva.EvReceiptPaymentInfo;

public abstract class EvReceiptBinding extends ViewDataBinding {

    public final SpTextView titleText;
    public final EvReceiptHeader header;
    public final NestedScrollView scrollView;
    public final SpTextView amountText;
    public final EvReceiptPaymentInfo paymentInfo;
    public final RecyclerView list;

    public EvChargingReceiptViewModelV2 viewModel;

    public EvReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount, SpTextView title, EvReceiptHeader chargingStationCard, NestedScrollView scrollView, SpTextView amountText, EvReceiptPaymentInfo paymentInfo, RecyclerView detailsList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = title;
        // The header field is filled from the chargingStationCard argument and list from
        // detailsList, so callers must match arguments by position, not by field name.
        this.header = chargingStationCard;
        this.scrollView = scrollView;
        this.amountText = amountText;
        this.paymentInfo = paymentInfo;
        this.list = detailsList;
    }

}
