/*
 * Inflates the display-name result layout and binds it, wrapping the included dialogBase view in a
 * StatusCardBinding and exposing the LinearLayout root through getRoot().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import sg.com.brilalor.spservices.R;

public final class UpdateDisplayNameResultBinding implements androidx.viewbinding.ViewBinding {
    public final StatusCardBinding dialogBinding;
    public final LinearLayout rootView;

    public UpdateDisplayNameResultBinding(LinearLayout linearLayout, StatusCardBinding dialogBinding2) {
        this.rootView = linearLayout;
        this.dialogBinding = dialogBinding2;
    }

    public static UpdateDisplayNameResultBinding inflate(LayoutInflater layoutInflater,
                                                         ViewGroup viewGroup,
                                                         boolean attachToRoot) {
        // Inflating with attach false still uses viewGroup for layout params; the view is added
        // afterwards only when attachToRoot is set, which then needs a non-null viewGroup.
        View rootView = layoutInflater.inflate(R.layout.fragment_update_display_name_result, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(rootView);
        }
        int dialogBase = R.id.dialogBase;
        View dialogBaseView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, dialogBase);
        // A layout without dialogBase cannot be bound, so a NullPointerException naming the
        // missing id's resource is thrown instead.
        if (dialogBaseView != null) {
            return new UpdateDisplayNameResultBinding((LinearLayout) rootView, StatusCardBinding.bind(dialogBaseView));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(dialogBase)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
