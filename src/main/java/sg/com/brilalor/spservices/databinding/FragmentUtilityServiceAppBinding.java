/*
 * Wraps a layout whose root view is itself the RecyclerView, so rootView and recyclerView are one
 * object and bind does no child lookups. A view of any other type makes bind fail with
 * ClassCastException.
 */
package sg.com.brilalor.spservices.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/fragment_utility_service_app (TengahMiniAppFragment): the list of
 * services.
 */
public final class FragmentUtilityServiceAppBinding implements ViewBinding {

    private final RecyclerView rootView;

    public final RecyclerView recyclerView;

    private FragmentUtilityServiceAppBinding(RecyclerView rootView) {
        this.rootView = rootView;
        this.recyclerView = rootView;
    }

    @Override
    public RecyclerView getRoot() {
        return rootView;
    }

    public static FragmentUtilityServiceAppBinding bind(View view) {
        return new FragmentUtilityServiceAppBinding((RecyclerView) view);
    }
}
