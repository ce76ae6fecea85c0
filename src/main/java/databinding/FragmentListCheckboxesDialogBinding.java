/*
 * Binds an inflated checkbox list dialog, exposing its close image and the list. bind builds the
 * binding only if both are found under the root, and otherwise throws naming the missing one.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.com.brilalor.spservices.R;

/**
 * View binding of layout/fragment_list_checkboxes_dialog: the premises list and the close button.
 */
public final class FragmentListCheckboxesDialogBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final ImageView imageClose;

    public final RecyclerView recyclerView;

    private FragmentListCheckboxesDialogBinding(LinearLayout rootView, ImageView imageClose, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.imageClose = imageClose;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentListCheckboxesDialogBinding bind(View rootView) {
        int id = R.id.imageClose;
        ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
        // If imageClose is missing, recyclerView is set to null without a lookup and id keeps
        // imageClose. Otherwise id is reassigned to recyclerView inside the call, so the single
        // check below covers both views.
        RecyclerView recyclerView = imageClose == null ? null : ViewBindings.findChildViewById(rootView, id = R.id.recyclerView);
        if (recyclerView != null) {
            return new FragmentListCheckboxesDialogBinding((LinearLayout) rootView, imageClose, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
