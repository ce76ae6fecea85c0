/*
 * Holds the typed views of the display-name screen's layout: a ScrollView root with an edit text,
 * an error text and a save button. inflate builds the view tree and passes it to bind. bind looks
 * up each child by id and fails on the first one that is missing, so a binding exists only when
 * all three views were found. The private constructor sets every view field once.
 */
package sg.com.brilalor.spservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpEditText;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding of layout/fragment_update_display_name: the display-name field with its error text
 * and the save button, in a scroll view (UpdateDisplayNameFragment).
 */
public final class FragmentUpdateDisplayNameBinding implements ViewBinding {

    private final ScrollView rootView;

    public final ScrollView scrollView;

    public final SpEditText editTextDisplayName;

    public final SpTextView textDisplayNameError;

    public final SpButton buttonSave;

    private FragmentUpdateDisplayNameBinding(ScrollView rootView, SpEditText editTextDisplayName,
            SpTextView textDisplayNameError, SpButton buttonSave) {
        this.rootView = rootView;
        // scrollView and rootView hold the same ScrollView object, so getRoot() and scrollView are
        // interchangeable.
        this.scrollView = rootView;
        this.editTextDisplayName = editTextDisplayName;
        this.textDisplayNameError = textDisplayNameError;
        this.buttonSave = buttonSave;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentUpdateDisplayNameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added by hand because inflate with attachToParent
        // true would return the parent, not the layout root, and bind would then search the wrong
        // view. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_update_display_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Fails with the resource name of the first view the layout lacks. */
    public static FragmentUpdateDisplayNameBinding bind(View rootView) {
        int id = R.id.editTextDisplayName;
        SpEditText editTextDisplayName = ViewBindings.findChildViewById(rootView, id);
        if (editTextDisplayName == null) {
            throw missing(rootView, id);
        }
        id = R.id.textDisplayNameError;
        SpTextView textDisplayNameError = ViewBindings.findChildViewById(rootView, id);
        if (textDisplayNameError == null) {
            throw missing(rootView, id);
        }
        id = R.id.buttonSave;
        SpButton buttonSave = ViewBindings.findChildViewById(rootView, id);
        if (buttonSave == null) {
            throw missing(rootView, id);
        }
        // The root cast is unchecked: a root that is not a ScrollView fails here with
        // ClassCastException, after all children were found.
        return new FragmentUpdateDisplayNameBinding((ScrollView) rootView, editTextDisplayName,
                textDisplayNameError, buttonSave);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
