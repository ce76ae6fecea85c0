/*
 * Inflates or wraps one check box row and binds its check box, address and warning. inflate only
 * creates the tree and defers to bind. bind chains the lookups so that each runs only if the one
 * before it found its view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.com.brilalor.spservices.R;

/**
 * View binding of layout/item_checkbox_selection: one premise row of the check box dialog, with its
 * check box, address and warning.
 */
public final class ItemCheckboxSelectionBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final CheckBox checkboxSelection;

    public final TextView textViewAddress;

    public final TextView textViewWarning;

    private ItemCheckboxSelectionBinding(LinearLayout rootView, CheckBox checkboxSelection, TextView textViewAddress,
        TextView textViewWarning) {
        this.rootView = rootView;
        this.checkboxSelection = checkboxSelection;
        this.textViewAddress = textViewAddress;
        this.textViewWarning = textViewWarning;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemCheckboxSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_checkbox_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCheckboxSelectionBinding bind(View rootView) {
        int id = R.id.checkboxSelection;
        CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
        // The assignment inside the lookup call moves id forward only when that lookup actually
        // runs, so after a null id stays on the missing view. Example: the check box is found but
        // the address is absent, so the warning lookup is skipped and the message names
        // textViewAddress.
        TextView address = checkBox == null ? null : ViewBindings.findChildViewById(rootView, id = R.id.textViewAddress);
        TextView warning = address == null ? null : ViewBindings.findChildViewById(rootView, id = R.id.textViewWarning);
        // A non-null warning is only possible once the check box and address were both found, so
        // this one test covers all three.
        if (warning != null) {
            return new ItemCheckboxSelectionBinding((LinearLayout) rootView, checkBox, address, warning);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
