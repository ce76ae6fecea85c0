/*
 * Wraps an inflated e-mail confirmation layout so a screen reaches the shown address, the edit
 * link and the submit button as fields. inflate builds the tree and passes it to bind, whose
 * constructor casts the root to ScrollView and looks each child up once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.R;

/**
 * View binding of layout/fragment_email_confirmation (SignUpEmailConfirmFragment): the e-mail to
 * confirm, the link back to edit it and the submit button.
 */
public final class FragmentEmailConfirmationBinding implements ViewBinding {

    private final ScrollView rootView;

    public final TextView textViewEmail;
    public final TextView textViewEditEmail;
    public final Button buttonSubmit;

    /**
     * findViewById yields null for an id absent from the tree, so a field here can be null rather
     * than bind failing.
     */
    private FragmentEmailConfirmationBinding(ScrollView rootView) {
        this.rootView = rootView;
        this.textViewEmail = rootView.findViewById(R.id.textViewEmail);
        this.textViewEditEmail = rootView.findViewById(R.id.textViewEditEmail);
        this.buttonSubmit = rootView.findViewById(R.id.buttonSubmit);
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentEmailConfirmationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root layout params from parent without attaching it.
        View root = inflater.inflate(R.layout.fragment_email_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentEmailConfirmationBinding bind(View view) {
        return new FragmentEmailConfirmationBinding((ScrollView) view);
    }
}
