/*
 * Holds the views of a service purchase screen. The constructor looks up each field with
 * findViewById on the root and stores whatever comes back, without any check. So a view the layout
 * lacks leaves its field null, and nothing fails until a caller uses that field. bind is the only
 * factory, and it only casts the given view to LinearLayout before passing it on.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.TabNavigator;

/**
 * View binding of layout/fragment_tengah_purchase_service (TengahPurchaseServiceFragment): the
 * product type tabs, the options list, the unit count and the button.
 */
public final class FragmentTengahPurchaseServiceBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TextView tvSelectOption;

    public final TabNavigator tabNavigator;

    public final TextView tvServicing;

    public final RecyclerView rvOptions;

    public final LinearLayout warrantyInsightView;

    public final TextView tvTotalUnit;

    public final TextView tvMessage;

    public final Button buttonCta;

    /**
     * Each lookup searches the root's subtree. findViewById's generic return is cast to the
     * field's type on assignment, so a view of another type throws ClassCastException here.
     */
    private FragmentTengahPurchaseServiceBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.tvSelectOption = rootView.findViewById(R.id.tvSelectOption);
        this.tabNavigator = rootView.findViewById(R.id.tabNavigator);
        this.tvServicing = rootView.findViewById(R.id.tvServicing);
        this.rvOptions = rootView.findViewById(R.id.rvOptions);
        this.warrantyInsightView = rootView.findViewById(R.id.warrantyInsightView);
        this.tvTotalUnit = rootView.findViewById(R.id.tvTotalUnit);
        this.tvMessage = rootView.findViewById(R.id.tvMessage);
        this.buttonCta = rootView.findViewById(R.id.buttonCta);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentTengahPurchaseServiceBinding bind(View view) {
        // Throws ClassCastException if view is not a LinearLayout. A null view reaches the
        // constructor and fails on its first findViewById.
        return new FragmentTengahPurchaseServiceBinding((LinearLayout) view);
    }
}
