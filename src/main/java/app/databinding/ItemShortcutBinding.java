/*
 * Inflates or wraps one quick-access shortcut and binds its icon, maintenance mark, label and new
 * label. inflate defers to bind, which resolves each ID through require in argument order. The
 * first absent view ends binding with a NullPointerException naming that view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding of layout/item_shortcut: one shortcut of the home tab's quick access grid (an icon,
 * its label, a "new" label and a maintenance mark).
 */
public final class ItemShortcutBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ImageView imageViewIcon;

    public final ImageView maintenance;

    public final SpTextView textViewLabel;

    public final SpTextView textViewNewLabel;

    private ItemShortcutBinding(ConstraintLayout rootView, ImageView imageViewIcon, ImageView maintenance,
            SpTextView textViewLabel, SpTextView textViewNewLabel) {
        this.rootView = rootView;
        this.imageViewIcon = imageViewIcon;
        this.maintenance = maintenance;
        this.textViewLabel = textViewLabel;
        this.textViewNewLabel = textViewNewLabel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemShortcutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_shortcut, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemShortcutBinding bind(View rootView) {
        // The root cast runs first, then the lookups in order. If textViewLabel is missing,
        // imageViewIcon and maintenance were already found and textViewNewLabel is never checked.
        return new ItemShortcutBinding((ConstraintLayout) rootView,
                require(rootView, R.id.imageViewIcon),
                require(rootView, R.id.maintenance),
                require(rootView, R.id.textViewLabel),
                require(rootView, R.id.textViewNewLabel));
    }

    /**
     * T takes the type of the constructor parameter it fills, ImageView or SpTextView. The lookup
     * itself does not check it, so a view of another class throws ClassCastException where it is
     * passed.
     */
    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
