/*
 * Holds the eleven text views of the payment history detail layout, for a root the caller has
 * already inflated. bind casts that root, and the private constructor performs one unchecked
 * lookup per field. A missing id therefore gives a null field instead of an error, and it only
 * surfaces when the field is used.
 */
package sg.com.brilalor.spservices.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.R;

/**
 * View binding of layout/fragment_tengah_payment_history_detail (TengahPaymentHistoryDetailFragment):
 * the payment's texts.
 */
public final class FragmentTengahPaymentHistoryDetailBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TextView tvDateValue;

    public final TextView tvContractTitle;

    public final TextView tvContractValue;

    public final TextView tvPayMethodValue;

    public final TextView tvPayRefValue;

    public final TextView tvPayRecipeValue;

    public final TextView tvCustomerValue;

    public final TextView tvAddress;

    public final TextView tvService;

    public final TextView tvCost;

    public final TextView tvAmountValue;

    private FragmentTengahPaymentHistoryDetailBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById covers the root and its descendants and returns null on no match; the cast
        // to TextView fails if a different view class holds the id.
        this.tvDateValue = rootView.findViewById(R.id.tvDateValue);
        this.tvContractTitle = rootView.findViewById(R.id.tvContractTitle);
        this.tvContractValue = rootView.findViewById(R.id.tvContractValue);
        this.tvPayMethodValue = rootView.findViewById(R.id.tvPayMethodValue);
        this.tvPayRefValue = rootView.findViewById(R.id.tvPayRefValue);
        this.tvPayRecipeValue = rootView.findViewById(R.id.tvPayRecipeValue);
        this.tvCustomerValue = rootView.findViewById(R.id.tvCustomerValue);
        this.tvAddress = rootView.findViewById(R.id.tvAddress);
        this.tvService = rootView.findViewById(R.id.tvService);
        this.tvCost = rootView.findViewById(R.id.tvCost);
        this.tvAmountValue = rootView.findViewById(R.id.tvAmountValue);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentTengahPaymentHistoryDetailBinding bind(View view) {
        // A root that is not a LinearLayout throws ClassCastException here.
        return new FragmentTengahPaymentHistoryDetailBinding((LinearLayout) view);
    }
}
