/*
 * Inflates or wraps the update-number screen and binds its two included groups, each through the
 * included layout's own binding class. inflate creates the view tree and hands it to bind, which
 * finds both include roots by ID and fails with a NullPointerException naming the first one that
 * is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.com.brilalor.spservices.R;

/**
 * View binding of fragment_update_number (UpdateNumberFragment): its two included groups, one for a
 * user with two-factor sign-in (groupNumber2FA: the number and the send-code buttons) and one for a
 * user without it (groupNumberNon2FA: the mobile number form).
 */
public final class IncludedLayoutBinding implements ViewBinding {

    @NonNull
    private final View rootView;
    @NonNull
    public final LayoutUpdateNumberMfaBinding groupNumber2FA;
    @NonNull
    public final MobileNumberBinding groupNumberNon2FA;

    private IncludedLayoutBinding(@NonNull View rootView, @NonNull LayoutUpdateNumberMfaBinding groupNumber2FA,
            @NonNull MobileNumberBinding groupNumberNon2FA) {
        this.rootView = rootView;
        this.groupNumber2FA = groupNumber2FA;
        this.groupNumberNon2FA = groupNumberNon2FA;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludedLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated detached and then added by hand, so a true attachToParent needs a
        // non-null parent. The root is attached before bind runs, so it stays in the parent even
        // when bind throws.
        View root = inflater.inflate(R.layout.fragment_update_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludedLayoutBinding bind(@NonNull View rootView) {
        // id always holds the ID being looked up, so the message names the view that was missing.
        // For example, if groupNumber2FA is found but groupNumberNon2FA is not, id is
        // groupNumberNon2FA when the throw is reached.
        int id = R.id.groupNumber2FA;
        View groupNumber2FA = ViewBindings.findChildViewById(rootView, id);
        if (groupNumber2FA != null) {
            id = R.id.groupNumberNon2FA;
            View groupNumberNon2FA = ViewBindings.findChildViewById(rootView, id);
            if (groupNumberNon2FA != null) {
                // Each nested bind checks its own child views and may throw its own missing-view
                // exception.
                return new IncludedLayoutBinding(rootView, LayoutUpdateNumberMfaBinding.bind(groupNumber2FA),
                        MobileNumberBinding.bind(groupNumberNon2FA));
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
