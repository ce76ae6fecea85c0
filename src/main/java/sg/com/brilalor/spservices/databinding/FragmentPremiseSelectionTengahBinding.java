/*
 * Wraps the Tengah premise selection screen's close button and premise list behind a LinearLayout
 * root.
 */
package sg.com.brilalor.spservices.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.R;

/**
 * View binding of layout/fragment_premise_selection_tengah (TengahPremiseSelectionFragment): the
 * close button and the list of the user's premises.
 */
public final class FragmentPremiseSelectionTengahBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final ImageButton buttonClose;

    public final RecyclerView recyclerViewMyUtilities;

    private FragmentPremiseSelectionTengahBinding(LinearLayout rootView, ImageButton buttonClose,
            RecyclerView recyclerViewMyUtilities) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.recyclerViewMyUtilities = recyclerViewMyUtilities;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses View.findViewById, which also checks root itself, and keeps whatever it returns, so an
     * id missing from the layout leaves that field null rather than throwing. The cast fails with
     * ClassCastException if root is not a LinearLayout.
     */
    public static FragmentPremiseSelectionTengahBinding bind(View root) {
        return new FragmentPremiseSelectionTengahBinding((LinearLayout) root, root.findViewById(R.id.buttonClose),
                root.findViewById(R.id.recyclerViewMyUtilities));
    }
}
