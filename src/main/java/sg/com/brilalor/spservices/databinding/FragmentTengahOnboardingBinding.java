/*
 * Binds the onboarding layout's two views and refuses to build a binding when either is absent.
 * inflate creates the tree with the parent's layout params, attaches it only on request, then
 * hands the root to bind. bind looks the ids up one by one and throws at the first that is not
 * found, so every binding it returns has both fields set. The private constructor only stores what
 * bind found.
 */
package sg.com.brilalor.spservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sg.com.brilalor.spservices.R;

/** View binding of layout/fragment_tengah_onboarding: buttonGetStarted, textViewSkipNow. */
public final class FragmentTengahOnboardingBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final SpButton buttonGetStarted;

    public final SpTextView textViewSkipNow;

    private FragmentTengahOnboardingBinding(LinearLayout rootView, SpButton buttonGetStarted, SpTextView textViewSkipNow) {
        this.rootView = rootView;
        this.buttonGetStarted = buttonGetStarted;
        this.textViewSkipNow = textViewSkipNow;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentTengahOnboardingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tengah_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Fails with the resource name of the first view the layout lacks. */
    public static FragmentTengahOnboardingBinding bind(View rootView) {
        int id;
        // The one id variable carries the id being checked into missing, so the message names the
        // view that failed; if both views are absent the button is reported, since it is checked
        // first.
        id = R.id.buttonGetStarted;
        SpButton buttonGetStarted = ViewBindings.findChildViewById(rootView, id);
        if (buttonGetStarted == null) {
            throw missing(rootView, id);
        }
        id = R.id.textViewSkipNow;
        SpTextView textViewSkipNow = ViewBindings.findChildViewById(rootView, id);
        if (textViewSkipNow == null) {
            throw missing(rootView, id);
        }
        return new FragmentTengahOnboardingBinding((LinearLayout) rootView, buttonGetStarted, textViewSkipNow);
    }

    /**
     * Returns the exception instead of throwing it, so each call site reads throw missing(...) and
     * the compiler sees that branch end.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
