/*
 * Inflates the fingerprint setup form and keeps its username and password fields, terms text and
 * submit button. inflate builds the layout, attaches it when asked and finds the four views by id.
 * The private constructor then stores them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpEditText;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding of layout/fragment_setup_fingerprint; SetupFingerprintFragment reads the e-mail and
 * password fields, the terms line and the submit button.
 */
public final class SetupFingerprintBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final SpEditText editTextUsername;

    public final SpEditText editTextPassword;

    public final SpTextView textViewTerm;

    public final SpButton buttonSubmit;

    private SetupFingerprintBinding(LinearLayout rootView, SpEditText editTextUsername,
        SpEditText editTextPassword, SpTextView textViewTerm, SpButton buttonSubmit) {
        this.rootView = rootView;
        this.editTextUsername = editTextUsername;
        this.editTextPassword = editTextPassword;
        this.textViewTerm = textViewTerm;
        this.buttonSubmit = buttonSubmit;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SetupFingerprintBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the parent's layout params apply without adding the view.
        // attachToParent then adds it, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_setup_fingerprint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Each view is found with findViewById on the new root, and its generic result is cast to
        // the parameter type. The root itself must be a LinearLayout, or the cast throws
        // ClassCastException.
        return new SetupFingerprintBinding((LinearLayout) root,
            root.findViewById(R.id.editTextUsername), root.findViewById(R.id.editTextPassword),
            root.findViewById(R.id.textViewTerm), root.findViewById(R.id.buttonSubmit));
    }
}
