/*
 * Binds an existing view tree for a services list made of a required recycler view and a
 * placeholder sub-layout. bind throws if the recycler is missing, then binds the placeholder
 * through its own binding class and wraps the root, the placeholder and the recycler.
 */
package sg.com.brilalor.spservices.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.R;

public final class FragmentOtherServicesBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * A nested binding for the placeholder sub-layout, not a view.
     */
    public final LayoutServicesPlaceholderBinding layoutPlaceholder;

    public final RecyclerView recyclerViewOtherServices;

    public FragmentOtherServicesBinding(ConstraintLayout rootView,
            LayoutServicesPlaceholderBinding layoutPlaceholder, RecyclerView recyclerViewOtherServices) {
        this.rootView = rootView;
        this.layoutPlaceholder = layoutPlaceholder;
        this.recyclerViewOtherServices = recyclerViewOtherServices;
    }

    /**
     * Only the recycler goes through the missing-view check that throws with the resource name.
     */
    public static FragmentOtherServicesBinding bind(View rootView) {
        int id = R.id.recyclerViewOtherServices;
            RecyclerView recyclerViewOtherServices = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewOtherServices == null) {
                String missingId = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }

            // The placeholder is found with plain findViewById and handed to its own bind method.
            // The root must be a ConstraintLayout or the cast throws.
            return new FragmentOtherServicesBinding((ConstraintLayout) rootView,
                    LayoutServicesPlaceholderBinding.bind(rootView.findViewById(R.id.layoutPlaceholder)),
                    recyclerViewOtherServices);
        }

    @Override
    public View getRoot() {
        // Returns the root passed to the constructor.
        return rootView;
    }
}
