/*
 * Connects the sign-up screen's views to their handlers. The consent checkbox writes straight into
 * the view model's marketing consent field. The next button logs an analytics event, hides the
 * keyboard, starts email verification and posts a next-step event. The company button opens a
 * configured web page, and five text inputs pass focus changes to the fragment. The constructor
 * finds each view under the given root and keeps a reference, so unbind can detach every listener.
 * Construction needs a layout holding all eight ids, and unbind may run only once per instance.
 */
package sg.com.brilalor.spservices.fragment;

import android.view.View;
import android.widget.CompoundButton;

import app.core.common.shared.platform.analytics.AnalyticsLogger;
import app.core.common.shared.platform.field.LiveField;
import app.core.common.shared.platform.web.OpenWebPageAction;
import app.core.common.shared.platform.web.WebPageOptions;
import app.core.common.shared.tracking.AnalyticsEvent;
import app.core.common.shared.ui.BaseActivity;
import app.core.common.shared.viewmodel.SignUpViewModel;
import app.core.common.shared.viewmodel.ViewModelNavigationKt;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import events.live.shared.support.LiveEvents;

import java.util.HashMap;

import sg.com.brilalor.spservices.R;

import textutils.core.validation.StringValidator;

public final class SignUpFragment_ViewBinding implements Unbinder {
    public SignUpFragment target;
    /**
     * Each view below is kept only so that unbind can reach it and remove the listener set on it;
     * none of them is stored on the fragment.
     */
    public View viewCheckBoxConsent;
    public View viewButtonSignUpNext;
    public View viewButtonSignUpCompany;
    public View viewEditTextEmail;
    public View viewEditTextPassword;
    public View viewEditTextFullName;
    public View viewEditTextMobile;
    public View viewEditTextReferralCode;

    /**
     * Every lookup uses findRequiredView, which throws IllegalStateException quoting the
     * description string when the id is not under the root. A layout that lacks any of these ids
     * therefore fails at binding time, not on the first tap.
     */
    public SignUpFragment_ViewBinding(final SignUpFragment signUpFragment, View view) {
        this.target = signUpFragment;
        View findRequiredView = Utils.findRequiredView(view, R.id.checkBoxConsent, "method 'onMarketConsentChanged'");
        this.viewCheckBoxConsent = findRequiredView;
        ((CompoundButton) findRequiredView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                // Every toggle, on or off, is copied into the view model field as it happens, with
                // no analytics event and no validation step in between.
                LiveField<Boolean> marketingConsentField = signUpFragment.getViewModel().marketingConsentField;
                marketingConsentField.setValue(z);
            }
        });
        View signUpNextView = Utils.findRequiredView(view, R.id.buttonSignUpNext, "method 'onSignUpNextClick$spservices_normalRelease'");
        this.viewButtonSignUpNext = signUpNextView;
        // DebouncingOnClickListener ignores further clicks on debounced views until the current
        // click has been handled, so a fast double tap starts verification once.
        signUpNextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                SignUpFragment fragment = signUpFragment;
                BaseActivity baseActivity = fragment.getBaseActivity();
                // While getBaseActivity returns null the click does nothing at all: no analytics
                // event, no verification and no next-step event.
                if (baseActivity != null) {
                    AnalyticsLogger.logEvent("SignUpFragment", AnalyticsEvent.Companion.fromViewId$default(AnalyticsEvent.Companion, R.id.buttonSignUpNext, null, 2));
                    baseActivity.hideKeyboard();
                    SignUpViewModel viewModel = fragment.getViewModel();
                    // The email is read as the current text of the view model's email field. The
                    // next-step event is posted straight after verifyEmail returns, in the same
                    // click, without looking at any result.
                    viewModel.accountRepository.verifyEmail(viewModel.emailField.getValue().toString());
                    LiveEvents.post(viewModel.nextStepEvent);
                }
            }
        });
        View signUpCompanyView = Utils.findRequiredView(view, R.id.buttonSignUpCompany, "method 'onSignUpCompanyClick$spservices_normalRelease'");
        this.viewButtonSignUpCompany = signUpCompanyView;
        signUpCompanyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                SignUpFragment fragment = signUpFragment;
                BaseActivity baseActivity = fragment.getBaseActivity();
                if (baseActivity != null) {
                    AnalyticsEvent.Companion companion = AnalyticsEvent.Companion;
                    // url stays null unless the configured value passes StringValidator.isValid. A
                    // null url means the click only logs the event and hides the keyboard.
                    String url = null;
                    AnalyticsLogger.logEvent("SignUpFragment", AnalyticsEvent.Companion.fromViewId$default(companion, R.id.buttonSignUpCompany, null, 2));
                    baseActivity.hideKeyboard();
                    SignUpViewModel viewModel = fragment.getViewModel();
                    // The address is read from the config repository under a fixed key on every
                    // click, not once at binding time.
                    String configuredUrl = viewModel.configRepository.getConfig().getString("urls_iam_sign_up_company");
                    if (StringValidator.isValid(configuredUrl)) {
                        url = configuredUrl;
                    }
                    if (url != null) {
                        HashMap<String, String> extras = new HashMap<>();
                        // The only extra is the fixed number under the TitleId key, converted to a
                        // string with String.valueOf; the other WebPageOptions arguments are
                        // literals.
                        extras.put("sg.com.brilalor.spservices.TitleId", String.valueOf(2131824993));
                        WebPageOptions options = new WebPageOptions(0, 0, false, false, 0, -1, -1, -1, -1, extras, null, null,
                                null);
                        // Navigation is requested through the view model with an
                        // OpenWebPageAction, not started directly on the activity.
                        ViewModelNavigationKt.navigate$default(viewModel, new OpenWebPageAction(url, options), false, false, 6, null);
                    }
                }
            }
        });
        // All five inputs share one fragment handler. It receives the view that changed focus,
        // which is how it tells the fields apart.
        View emailView = Utils.findRequiredView(view, R.id.editTextEmail, "method 'onFocusChange$spservices_normalRelease'");
        this.viewEditTextEmail = emailView;
        emailView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean z) {
                signUpFragment.onFocusChange$spservices_normalRelease(view, z);
            }
        });
        View passwordView = Utils.findRequiredView(view, R.id.editTextPassword, "method 'onFocusChange$spservices_normalRelease'");
        this.viewEditTextPassword = passwordView;
        passwordView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean z) {
                signUpFragment.onFocusChange$spservices_normalRelease(view, z);
            }
        });
        View fullNameView = Utils.findRequiredView(view, R.id.editTextFullName, "method 'onFocusChange$spservices_normalRelease'");
        this.viewEditTextFullName = fullNameView;
        fullNameView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean z) {
                signUpFragment.onFocusChange$spservices_normalRelease(view, z);
            }
        });
        View mobileView = Utils.findRequiredView(view, R.id.editTextMobile, "method 'onFocusChange$spservices_normalRelease'");
        this.viewEditTextMobile = mobileView;
        mobileView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean z) {
                signUpFragment.onFocusChange$spservices_normalRelease(view, z);
            }
        });
        View referralCodeView = Utils.findRequiredView(view, R.id.editTextReferralCode, "method 'onFocusChange$spservices_normalRelease'");
        this.viewEditTextReferralCode = referralCodeView;
        referralCodeView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean z) {
                signUpFragment.onFocusChange$spservices_normalRelease(view, z);
            }
        });
    }

    @Override
    public void unbind() {
        SignUpFragment signUpFragment = this.target;
        if (signUpFragment != null) {
            this.target = null;
            ((CompoundButton) this.viewCheckBoxConsent).setOnCheckedChangeListener(null);
            this.viewCheckBoxConsent = null;
            this.viewButtonSignUpNext.setOnClickListener(null);
            this.viewButtonSignUpNext = null;
            this.viewButtonSignUpCompany.setOnClickListener(null);
            this.viewButtonSignUpCompany = null;
            this.viewEditTextEmail.setOnFocusChangeListener(null);
            this.viewEditTextEmail = null;
            this.viewEditTextPassword.setOnFocusChangeListener(null);
            this.viewEditTextPassword = null;
            this.viewEditTextFullName.setOnFocusChangeListener(null);
            this.viewEditTextFullName = null;
            this.viewEditTextMobile.setOnFocusChangeListener(null);
            this.viewEditTextMobile = null;
            this.viewEditTextReferralCode.setOnFocusChangeListener(null);
            this.viewEditTextReferralCode = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
