/*
 * Binds the payment history layout's list and its empty-state text, given a root that is already
 * inflated.
 */
package sg.com.brilalor.spservices.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.R;

/**
 * View binding of layout/fragment_tengah_payment_history (TengahPaymentHistoryFragment): the
 * payments list and its empty text.
 */
public final class FragmentTengahPaymentHistoryBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final RecyclerView rvHistories;

    public final TextView tvNoTransaction;

    private FragmentTengahPaymentHistoryBinding(FrameLayout rootView, RecyclerView rvHistories, TextView tvNoTransaction) {
        this.rootView = rootView;
        this.rvHistories = rvHistories;
        this.tvNoTransaction = tvNoTransaction;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentTengahPaymentHistoryBinding bind(View view) {
        // The root is cast to FrameLayout, throwing ClassCastException for other types; the two
        // lookups go straight to the constructor unchecked, so either field is null when the
        // layout lacks its id.
        return new FragmentTengahPaymentHistoryBinding((FrameLayout) view,
                view.findViewById(R.id.rvHistories), view.findViewById(R.id.tvNoTransaction));
    }
}
