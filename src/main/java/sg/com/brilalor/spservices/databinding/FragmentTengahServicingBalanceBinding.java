/*
 * Inflates the servicing balance layout and binds its one table, with no separate bind step.
 */
package sg.com.brilalor.spservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.R;

/**
 * View binding of layout/fragment_tengah_servicing_balance (TengahServicingBalanceFragment): the
 * table of servicing points that the fragment fills row by row.
 */
public final class FragmentTengahServicingBalanceBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TableLayout servicingPointsTableLayout;

    private FragmentTengahServicingBalanceBinding(LinearLayout rootView, TableLayout servicingPointsTableLayout) {
        this.rootView = rootView;
        this.servicingPointsTableLayout = servicingPointsTableLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentTengahServicingBalanceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tengah_servicing_balance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is cast to LinearLayout and the table is looked up unchecked, so a layout
        // lacking servicingPointsTableLayout gives a null field. Running the lookup after any
        // attach does not change what it finds, since findViewById searches only the root and its
        // descendants.
        return new FragmentTengahServicingBalanceBinding((LinearLayout) root, root.findViewById(R.id.servicingPointsTableLayout));
    }
}
