package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.com.brilalor.spservices.R;

/**
 * View binding of fragment_update_number: the two groups of the mobile number form, one for a user with two-factor
 * sign-in (groupNumber2FA) and one for a user without it (groupNumberNon2FA).
 */
public final class IncludedLayoutBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Group groupNumber2FA;
    @NonNull
    public final Group groupNumberNon2FA;

    private IncludedLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupNumber2FA,
            @NonNull Group groupNumberNon2FA) {
        this.rootView = rootView;
        this.groupNumber2FA = groupNumber2FA;
        this.groupNumberNon2FA = groupNumberNon2FA;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludedLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_update_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludedLayoutBinding bind(@NonNull View rootView) {
        int id = R.id.groupNumber2FA;
        Group groupNumber2FA = ViewBindings.findChildViewById(rootView, id);
        if (groupNumber2FA != null) {
            id = R.id.groupNumberNon2FA;
            Group groupNumberNon2FA = ViewBindings.findChildViewById(rootView, id);
            if (groupNumberNon2FA != null) {
                return new IncludedLayoutBinding((ConstraintLayout) rootView, groupNumber2FA, groupNumberNon2FA);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
