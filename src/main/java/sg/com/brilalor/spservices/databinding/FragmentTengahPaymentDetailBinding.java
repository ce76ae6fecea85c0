/*
 * Exposes the fourteen payment detail views found under a scrolling root. Only bind is offered, so
 * the caller must inflate the layout itself and pass its root. bind casts that root, and the
 * private constructor runs one lookup per field. The lookups are not checked, so a view missing
 * from the layout leaves its field null instead of failing here.
 */
package sg.com.brilalor.spservices.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.R;

/**
 * View binding of layout/fragment_tengah_payment_detail (TengahPaymentDetailFragment): the payment's
 * texts, the terms with their checkbox and the pay button.
 */
public final class FragmentTengahPaymentDetailBinding implements ViewBinding {

    private final ScrollView rootView;

    public final CheckBox ckbAccept;

    public final TextView tvTerm;

    public final Button buttonPayCta;

    public final TextView servicingTitleTextView;

    public final TextView servicingSubTitleTextView;

    public final TextView contractTv;

    public final TextView contractPriceTv;

    public final TextView addressValueTv;

    public final TextView contractValueTv;

    public final TextView contractPriceValueTv;

    public final TextView gstTv;

    public final TextView gstValueTv;

    public final TextView totalAmountValueTv;

    public final TextView paymentInfoTv;

    private FragmentTengahPaymentDetailBinding(ScrollView rootView) {
        this.rootView = rootView;
        // Each findViewById searches the root and all its descendants and returns null for an
        // absent id; the result is cast to the field's type, so a view of another class under the
        // id throws ClassCastException here.
        this.ckbAccept = rootView.findViewById(R.id.ckbAccept);
        this.tvTerm = rootView.findViewById(R.id.tvTerm);
        this.buttonPayCta = rootView.findViewById(R.id.buttonPayCta);
        this.servicingTitleTextView = rootView.findViewById(R.id.servicingTitleTextView);
        this.servicingSubTitleTextView = rootView.findViewById(R.id.servicingSubTitleTextView);
        this.contractTv = rootView.findViewById(R.id.contractTv);
        this.contractPriceTv = rootView.findViewById(R.id.contractPriceTv);
        this.addressValueTv = rootView.findViewById(R.id.addressValueTv);
        this.contractValueTv = rootView.findViewById(R.id.contractValueTv);
        this.contractPriceValueTv = rootView.findViewById(R.id.contractPriceValueTv);
        this.gstTv = rootView.findViewById(R.id.gstTv);
        this.gstValueTv = rootView.findViewById(R.id.gstValueTv);
        this.totalAmountValueTv = rootView.findViewById(R.id.totalAmountValueTv);
        // The lookups are independent of each other, so their order has no effect on the result.
        this.paymentInfoTv = rootView.findViewById(R.id.paymentInfoTv);
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentTengahPaymentDetailBinding bind(View view) {
        // Throws ClassCastException unless the given view is a ScrollView.
        return new FragmentTengahPaymentDetailBinding((ScrollView) view);
    }
}
