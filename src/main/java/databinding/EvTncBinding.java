/*
 * Inflates or wraps the layout with the three clause checkboxes and the submit button, and returns
 * typed references to them. Callers go through inflate, which hands the new root to bind, or call
 * bind on a root they already have; the private constructor only stores what bind found. bind
 * checks the four views in a fixed order and stops at the first one that is absent, so a binding
 * only exists when all four were found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpButton;

/**
 * View binding of layout/fragment_ev_tnc; EvTncFragment reads the three clause checkboxes and the
 * submit button.
 */
public final class EvTncBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final SpButton buttonSubmit;

    public final CheckBox checkboxTncClause1;

    public final CheckBox checkboxTncClause2;

    public final CheckBox checkboxTncClause3;

    private EvTncBinding(LinearLayout rootView, SpButton buttonSubmit, CheckBox checkboxTncClause1,
        CheckBox checkboxTncClause2, CheckBox checkboxTncClause3) {
        this.rootView = rootView;
        this.buttonSubmit = buttonSubmit;
        this.checkboxTncClause1 = checkboxTncClause1;
        this.checkboxTncClause2 = checkboxTncClause2;
        this.checkboxTncClause3 = checkboxTncClause3;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static EvTncBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the inflater return the layout's own root, which
        // bind needs, while parent still supplies layout params. Attaching is then done by hand,
        // so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_ev_tnc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EvTncBinding bind(View rootView) {
        // id is reassigned before each lookup, so on failure it still holds the id that was not
        // found; e.g. with buttonSubmit found but checkboxTncClause1 absent, the message names
        // checkboxTncClause1 and the last two checkboxes are never looked up.
        int id = R.id.buttonSubmit;
        SpButton buttonSubmit = ViewBindings.findChildViewById(rootView, id);
        if (buttonSubmit != null) {
            id = R.id.checkboxTncClause1;
            CheckBox clause1 = ViewBindings.findChildViewById(rootView, id);
            if (clause1 != null) {
                id = R.id.checkboxTncClause2;
                CheckBox clause2 = ViewBindings.findChildViewById(rootView, id);
                if (clause2 != null) {
                    id = R.id.checkboxTncClause3;
                    CheckBox clause3 = ViewBindings.findChildViewById(rootView, id);
                    if (clause3 != null) {
                        // The cast throws ClassCastException unless the layout's root is a
                        // LinearLayout.
                        return new EvTncBinding((LinearLayout) rootView, buttonSubmit, clause1, clause2, clause3);
                    }
                }
            }
        }
        // Reached when any of the nested lookups returns null.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
