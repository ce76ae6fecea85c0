/*
 * Binds the add-member form, whose root ScrollView holds an address field, an e-mail field, the
 * e-mail example text and a send button. inflate builds the tree and calls bind. bind checks the
 * four views one at a time and throws as soon as one is absent, so any instance it returns has
 * every view set. The constructor is private, so bind and inflate are the only ways to get an
 * instance.
 */
package databinding;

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
 * View binding of layout/fragment_share_add_member: the premise's address, the member's e-mail with its
 * example (error) text and the send-invite button, in a scroll view (ShareAddMemberFragment).
 */
public final class FragmentShareAddMemberBinding implements ViewBinding {

    private final ScrollView rootView;

    public final ScrollView scrollView;

    public final SpEditText editTextAddress;

    public final SpEditText editTextEmail;

    public final SpTextView emailExample;

    public final SpButton buttonSendInvite;

    private FragmentShareAddMemberBinding(ScrollView rootView, SpEditText editTextAddress, SpEditText editTextEmail,
            SpTextView emailExample, SpButton buttonSendInvite) {
        this.rootView = rootView;
        // Both names refer to the root object, so code that scrolls and code that calls getRoot()
        // act on the same view.
        this.scrollView = rootView;
        this.editTextAddress = editTextAddress;
        this.editTextEmail = editTextEmail;
        this.emailExample = emailExample;
        this.buttonSendInvite = buttonSendInvite;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflating against parent without attaching returns the root and gives it parent's
     * LayoutParams; attachToParent true then requires a non-null parent.
     */
    public static FragmentShareAddMemberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_share_add_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Fails with the resource name of the first view the layout lacks. */
    public static FragmentShareAddMemberBinding bind(View rootView) {
        int id = 0;
        // The checks run in the order address, e-mail, example, button. If the e-mail field and
        // the button are both absent, the exception names editTextEmail because it is checked
        // first.
        id = R.id.editTextAddress;
        SpEditText editTextAddress = ViewBindings.findChildViewById(rootView, id);
        if (editTextAddress == null) {
            // Throwing the returned exception here lets the compiler see that this path ends, and
            // keeps missing() a plain factory.
            throw missing(rootView, id);
        }
        id = R.id.editTextEmail;
        SpEditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
        if (editTextEmail == null) {
            throw missing(rootView, id);
        }
        id = R.id.emailExample;
        SpTextView emailExample = ViewBindings.findChildViewById(rootView, id);
        if (emailExample == null) {
            throw missing(rootView, id);
        }
        id = R.id.buttonSendInvite;
        SpButton buttonSendInvite = ViewBindings.findChildViewById(rootView, id);
        if (buttonSendInvite == null) {
            throw missing(rootView, id);
        }
        return new FragmentShareAddMemberBinding((ScrollView) rootView, editTextAddress, editTextEmail, emailExample,
                buttonSendInvite);
    }

    /**
     * This builds the exception but does not throw it; its message holds the full resource name of
     * id, such as package:id/emailExample.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
