/*
 * View binding of the login screen that keeps its root TapSafeFrameLayout and fifteen child views:
 * the fingerprint, login and sign-up buttons, the username and password fields, the maintenance
 * banner, the progress bar, the error and forgot texts, and the scroll container. The constructor
 * only stores what it receives, and getRoot returns the root frame.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

import sg.com.brilalor.spservices.widget.MaintenanceBannerCard;
import sg.com.brilalor.spservices.widget.OmegaCenterIconButton;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;
import sg.com.brilalor.spservices.widget.TapSafeFrameLayout;

/**
 * View binding of layout/fragment_login; LoginFragmentBindingInflater finds the views.
 */
public final class LoginFragmentBinding implements ViewBinding {

    private final TapSafeFrameLayout rootView;

    public final OmegaCenterIconButton buttonFingerprint;

    public final SpButton buttonLogin;

    public final SpButton buttonSignUp;

    public final ScrollView containerLogin;

    /**
     * Only the password field is a Material TextInputEditText. The username field is an
     * AppCompatEditText, so Material-only calls apply to the password field alone.
     */
    public final TextInputEditText editTextPassword;

    public final AppCompatEditText editTextUsername;

    /**
     * flContainer has the same type as rootView, so the two are told apart only by argument
     * position.
     */
    public final TapSafeFrameLayout flContainer;

    public final MaintenanceBannerCard maintenanceCard;

    public final ProgressBar progressBar;

    public final SpTextView textViewEmailError;

    public final SpTextView textViewForgotEmail;

    public final SpTextView textViewForgotPassword;

    public final SpTextView textViewUserNameLabel;

    /**
     * Space takes room in the layout but draws nothing.
     */
    public final Space viewButtonSeparator;

    public final View viewDivider;

    /**
     * Four SpTextViews, two SpButtons and two TapSafeFrameLayouts share types. The arguments must
     * follow the field names in order, or a view lands in the wrong field without a compile error.
     */
    public LoginFragmentBinding(
        TapSafeFrameLayout rootView,
        OmegaCenterIconButton buttonFingerprint,
        SpButton buttonLogin,
        SpButton buttonSignUp,
        ScrollView containerLogin,
        TextInputEditText editTextPassword,
        AppCompatEditText editTextUsername,
        TapSafeFrameLayout flContainer,
        MaintenanceBannerCard maintenanceCard,
        ProgressBar progressBar,
        SpTextView textViewEmailError,
        SpTextView textViewForgotEmail,
        SpTextView textViewForgotPassword,
        SpTextView textViewUserNameLabel,
        Space viewButtonSeparator,
        View viewDivider) {
        this.rootView = rootView;
        this.buttonFingerprint = buttonFingerprint;
        this.buttonLogin = buttonLogin;
        this.buttonSignUp = buttonSignUp;
        this.containerLogin = containerLogin;
        this.editTextPassword = editTextPassword;
        this.editTextUsername = editTextUsername;
        this.flContainer = flContainer;
        this.maintenanceCard = maintenanceCard;
        this.progressBar = progressBar;
        this.textViewEmailError = textViewEmailError;
        this.textViewForgotEmail = textViewForgotEmail;
        this.textViewForgotPassword = textViewForgotPassword;
        this.textViewUserNameLabel = textViewUserNameLabel;
        this.viewButtonSeparator = viewButtonSeparator;
        this.viewDivider = viewDivider;
    }

    @Override
    public TapSafeFrameLayout getRoot() {
        return rootView;
    }
}
