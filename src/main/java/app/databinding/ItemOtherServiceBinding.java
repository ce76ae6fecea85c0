/*
 * Inflates a service row and looks up its name, maintenance badge and arrow by ID. There is no
 * bind for a view inflated elsewhere.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.R;

/**
 * View binding of layout/item_other_service (ServiceAdapter's rows): the service's name, its
 * maintenance or update badge and the arrow.
 */
public final class ItemOtherServiceBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TextView textViewServiceName;

    public final TextView tvMaintenance;

    public final ImageView imageArrowRight;

    private ItemOtherServiceBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // These lookups are not checked, so a view missing from the layout leaves its field null
        // and fails only when it is used.
        this.textViewServiceName = rootView.findViewById(R.id.textViewServiceName);
        this.tvMaintenance = rootView.findViewById(R.id.tvMaintenance);
        this.imageArrowRight = rootView.findViewById(R.id.imageArrowRight);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemOtherServiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and attached by hand, so a true attachToParent needs a
        // non-null parent. The root must be a LinearLayout or the cast below throws.
        View root = inflater.inflate(R.layout.item_other_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemOtherServiceBinding((LinearLayout) root);
    }
}
