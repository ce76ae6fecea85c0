/*
 * Binds the pairing progress layout: a custom progress bar, a progress text, a call-to-action
 * button and a back-to-home text. inflate gives the root the parent's layout params, attaches it
 * only on request, then relies on bind. bind resolves the four ids in sequence, stopping with a
 * NullPointerException that names the first absent view. Only then does it build the binding, so
 * no returned instance has a null field. Callers of inflate with attachToParent true must pass a
 * non-null parent, because addView is called on it.
 */
package sg.com.brilalor.spservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import sg.com.brilalor.spservices.widget.tengah.BlePairingProgressBar;
import android.widget.LinearLayout;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sg.com.brilalor.spservices.R;

/** View binding of layout/fragment_tengah_pairing_progress: pairingProgressBar, textViewProgress, buttonCta, textViewBackToHome. */
public final class FragmentTengahPairingProgressBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final BlePairingProgressBar pairingProgressBar;

    public final SpTextView textViewProgress;

    public final SpButton buttonCta;

    public final SpTextView textViewBackToHome;

    private FragmentTengahPairingProgressBinding(LinearLayout rootView, BlePairingProgressBar pairingProgressBar, SpTextView textViewProgress, SpButton buttonCta, SpTextView textViewBackToHome) {
        this.rootView = rootView;
        this.pairingProgressBar = pairingProgressBar;
        this.textViewProgress = textViewProgress;
        this.buttonCta = buttonCta;
        this.textViewBackToHome = textViewBackToHome;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentTengahPairingProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tengah_pairing_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Fails with the resource name of the first view the layout lacks. */
    public static FragmentTengahPairingProgressBinding bind(View rootView) {
        int id;
        id = R.id.pairingProgressBar;
        // The result is cast to BlePairingProgressBar at assignment, so a view of another class
        // under this id throws ClassCastException before any null check.
        BlePairingProgressBar pairingProgressBar = ViewBindings.findChildViewById(rootView, id);
        if (pairingProgressBar == null) {
            throw missing(rootView, id);
        }
        id = R.id.textViewProgress;
        SpTextView textViewProgress = ViewBindings.findChildViewById(rootView, id);
        if (textViewProgress == null) {
            throw missing(rootView, id);
        }
        id = R.id.buttonCta;
        SpButton buttonCta = ViewBindings.findChildViewById(rootView, id);
        if (buttonCta == null) {
            throw missing(rootView, id);
        }
        // Checked last: if buttonCta and textViewBackToHome are both absent, the error names
        // buttonCta.
        id = R.id.textViewBackToHome;
        SpTextView textViewBackToHome = ViewBindings.findChildViewById(rootView, id);
        if (textViewBackToHome == null) {
            throw missing(rootView, id);
        }
        // Reached only when all four views were found; the root itself must be a LinearLayout or
        // the cast fails.
        return new FragmentTengahPairingProgressBinding((LinearLayout) rootView, pairingProgressBar, textViewProgress, buttonCta, textViewBackToHome);
    }

    /**
     * Maps the numeric id to its resource name so the message is readable.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
