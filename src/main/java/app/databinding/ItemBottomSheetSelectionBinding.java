/*
 * Inflates one selection-sheet row and binds its tick, description and label, checking them in
 * that order. The lookup runs inside inflate, and there is no separate bind for a row inflated
 * elsewhere. Any absent view ends in a NullPointerException that names it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding of layout/item_bottom_sheet_selection, one row of a selection sheet: label,
 * description and the tick of the chosen row.
 */
public final class ItemBottomSheetSelectionBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final ImageView imageTick;

    public final SpTextView textViewDesc;

    public final SpTextView textViewLabel;

    private ItemBottomSheetSelectionBinding(LinearLayout rootView, ImageView imageTick, SpTextView textViewDesc,
        SpTextView textViewLabel) {
        this.rootView = rootView;
        this.imageTick = imageTick;
        this.textViewDesc = textViewDesc;
        this.textViewLabel = textViewLabel;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemBottomSheetSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // The parent is used only for layout parameters and the view is attached by hand. A true
        // attachToParent therefore needs a non-null parent, and the row stays attached if a later
        // lookup throws.
        View root = inflater.inflate(R.layout.item_bottom_sheet_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id is reassigned before each lookup, and the nested checks stop at the first null,
        // leaving id on the missing view. For example, it is textViewDesc when the tick exists but
        // the description does not.
        int id = R.id.imageTick;
        ImageView imageTick = ViewBindings.findChildViewById(root, id);
        if (imageTick != null) {
            id = R.id.textViewDesc;
            SpTextView desc = ViewBindings.findChildViewById(root, id);
            if (desc != null) {
                id = R.id.textViewLabel;
                SpTextView label = ViewBindings.findChildViewById(root, id);
                if (label != null) {
                    // A layout whose root is not a LinearLayout throws ClassCastException here.
                    return new ItemBottomSheetSelectionBinding((LinearLayout) root, imageTick, desc, label);
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
