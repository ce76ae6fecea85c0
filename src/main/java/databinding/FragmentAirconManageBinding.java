/*
 * Wraps the aircon manage layout and exposes its rename and unpair cards. inflate inflates without
 * attaching, adds the root to parent if asked, then passes it to bind. bind only casts the root to
 * LinearLayout; the constructor looks up both cards itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.R;

/**
 * View binding of layout/fragment_aircon_manage (TengahAirConManageFragment): the cards that rename
 * and unpair the unit.
 */
public final class FragmentAirconManageBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final CardView cardViewRenameFcu;
    public final CardView cardViewUnpairFcu;

    private FragmentAirconManageBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // These findViewById calls have no null check, so a card absent from the layout leaves its
        // field null instead of failing at bind time.
        this.cardViewRenameFcu = rootView.findViewById(R.id.cardViewRenameFcu);
        this.cardViewUnpairFcu = rootView.findViewById(R.id.cardViewUnpairFcu);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentAirconManageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_aircon_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAirconManageBinding bind(View view) {
        // Throws ClassCastException when view is not a LinearLayout.
        return new FragmentAirconManageBinding((LinearLayout) view);
    }
}
