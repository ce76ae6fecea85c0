/*
 * Binds a ShareInviteeLandingFragment. The subtitle text view goes into its field, and two
 * debounced buttons each record a click event through the fragment's view model before navigating.
 * Both handlers read the fragment's shareReceiverEmail and referralShareMetaData at click time, so
 * values set after binding are the ones used. unbind clears the subtitle field and both listeners,
 * and calling it twice throws IllegalStateException.
 */
package sg.com.brilalor.spservices.fragment;

import android.view.View;
import android.widget.TextView;

import app.analytics.ScreenRoutes;
import app.injection.BaseActivity;
import app.model.BundleData;
import app.model.Label;

import butterknife.Unbinder;

import java.util.HashMap;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.model.community.ReferralShareMetaData;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * The sign-up button opens the sign-up form here with the invited e-mail and the referral metadata;
 * the log-in button opens the log-in with them as extras and resets signUpFlow.
 */
public class ShareInviteeLandingFragment_ViewBinding implements Unbinder {
    public ShareInviteeLandingFragment target;
    /**
     * Kept only so unbind can remove the sign-up listener; the fragment has no field for this
     * button.
     */
    public View signUpButtonView;
    public View loginButtonView;

    public ShareInviteeLandingFragment_ViewBinding(ShareInviteeLandingFragment shareInviteeLandingFragment, View view) {
        this.target = shareInviteeLandingFragment;
        shareInviteeLandingFragment.textViewSubtitle = (TextView) Utils.findRequiredViewAsType(view, R.id.textViewSubtitle, "field 'textViewSubtitle'", TextView.class);
        View signUpView = Utils.findRequiredView(view, R.id.buttonSignUp, "method 'onSignUpClick'");
        this.signUpButtonView = signUpView;
        signUpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // z1.c.b
            public void doClick(View view) {
                // The click is tracked before the activity check, so it is recorded even when no
                // activity is attached and no navigation follows.
                shareInviteeLandingFragment.getViewModel().trackClickEvent("Invitee - Sign Up", "Sign Up Button");
                ReferralShareMetaData referralShareMetaData = shareInviteeLandingFragment.referralShareMetaData;
                // The activity only gates the call; navigation itself goes through the fragment's
                // own navigateTo, not through the activity.
                BaseActivity baseActivity = shareInviteeLandingFragment.getBaseActivity();
                if (baseActivity != null) {
                    shareInviteeLandingFragment.navigateTo(SignUpFragment.Companion.newInstance(shareInviteeLandingFragment.shareReceiverEmail, referralShareMetaData), true, null);
                }
            }
        });
        View loginView = Utils.findRequiredView(view, R.id.buttonLogin, "method 'onLoginClick'");
        this.loginButtonView = loginView;
        loginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // z1.c.b
            public void doClick(View view) {
                // As with sign-up, tracking comes first and runs whether or not navigation
                // happens.
                shareInviteeLandingFragment.getViewModel().trackClickEvent("Invitee - Log In", "Log In Button");
                shareInviteeLandingFragment.signUpFlow = false;
                HashMap extras = new HashMap();
                // The e-mail key is always written, even when the value is null, since HashMap
                // accepts null values. The metadata goes into its own map only when present, so
                // the receiving screen sees no key at all when there is none.
                extras.put("sg.com.brilalor.spservices.ShareReceiverEmail", shareInviteeLandingFragment.shareReceiverEmail);
                HashMap metadataExtras = new HashMap();
                ReferralShareMetaData referralShareMetaData = shareInviteeLandingFragment.referralShareMetaData;
                if (referralShareMetaData != null) {
                    metadataExtras.put("sg.com.brilalor.spservices.ReferralShareMetadata", referralShareMetaData);
                }
                BaseActivity baseActivity = shareInviteeLandingFragment.getBaseActivity();
                if (baseActivity != null) {
                    String loginUrl = ScreenRoutes.LOGIN_ACTIVITY;
                    // Only the two extra maps vary with the click. Every other BundleData argument
                    // is a fixed constant, and the route is the login screen constant.
                    baseActivity.navigateTo(new Label(loginUrl, new BundleData(0, 0, false, false, 0, -1, -1, -1, -1, extras, metadataExtras, null, null)));
                }
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ShareInviteeLandingFragment shareInviteeLandingFragment = this.target;
        // A null target means the bindings are already gone, so the call falls through to the
        // exception.
        if (shareInviteeLandingFragment != null) {
            this.target = null;
            shareInviteeLandingFragment.textViewSubtitle = null;
            this.signUpButtonView.setOnClickListener(null);
            this.signUpButtonView = null;
            this.loginButtonView.setOnClickListener(null);
            this.loginButtonView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
