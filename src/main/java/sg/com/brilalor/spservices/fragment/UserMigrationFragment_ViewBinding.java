/*
 * Binds the user migration form. It stores the email, confirm-email, full-name and mobile inputs,
 * their example labels, the submit button and the terms text in fields of the fragment. Each of
 * the four inputs sends focus changes to the fragment's onFocusChange. After every edit, each
 * input also passes its own id and current text to the view model's inputChangeHandler. Submit
 * either sends a profile update built from the view model's fields or, when no user is loaded,
 * posts an error event; the terms text asks the view model to open the terms page. Unbind reverses
 * the listeners and field assignments and may run only once.
 */
package sg.com.brilalor.spservices.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.core.common.shared.ui.BaseActivity;
import app.core.common.shared.viewmodel.UserMigrationViewModel;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import events.live.shared.support.LiveEvents;

import java.util.HashMap;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.model.User;

import widgets.compat.view.ActionButton;

public final class UserMigrationFragment_ViewBinding implements Unbinder {
    public UserMigrationFragment target;
    public View viewEditTextEmail;
    /**
     * Each watcher is stored next to its view because removeTextChangedListener needs the same
     * instance that was added. Without the stored instance the watcher would stay attached after
     * unbind.
     */
    public TextWatcher viewEditTextEmailTextWatcher;
    public View viewEditTextConfirmEmail;
    public TextWatcher viewEditTextConfirmEmailTextWatcher;
    public View viewEditTextFullName;
    public TextWatcher viewEditTextFullNameTextWatcher;
    public View viewEditTextMobile;
    public TextWatcher viewEditTextMobileTextWatcher;
    public View viewButtonSubmit;
    public View viewTextViewTerm;

    /**
     * Lookups throw IllegalStateException when an id is missing, so an incomplete layout fails
     * here. Some lookups store nothing and exist only as that check.
     */
    public UserMigrationFragment_ViewBinding(final UserMigrationFragment userMigrationFragment, View view) {
        this.target = userMigrationFragment;
        userMigrationFragment.textViewEmailLabel = Utils.findRequiredViewAsType(view, R.id.textViewEmailLabel, "field 'textViewEmailLabel'", TextView.class);
        // One lookup serves three bindings. castView then requires the view to be an EditText and
        // throws IllegalStateException otherwise, before either listener is added.
        View emailView = Utils.findRequiredView(view, R.id.editTextEmail, "field 'mEditTextEmail', method 'onFocusChange', and method 'onAfterEmailChanged'");
        userMigrationFragment.mEditTextEmail = Utils.castView(emailView, R.id.editTextEmail, "field 'mEditTextEmail'", EditText.class);
        this.viewEditTextEmail = emailView;
        emailView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean z) {
                userMigrationFragment.onFocusChange(view, z);
            }
        });
        // Only afterTextChanged does any work. The id passed with the text is how the single
        // inputChangeHandler tells the four inputs apart, so each watcher must pass its own
        // field's id. castParam checks that the Editable is a CharSequence, which Editable always
        // is.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                userMigrationFragment.getViewModel().inputChangeHandler.onInputChanged(R.id.editTextEmail, Utils.castParam(editable, "afterTextChanged", 0, "onAfterEmailChanged", 0, CharSequence.class));
            }

            // The two empty callbacks exist only because TextWatcher declares three methods.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        };
        this.viewEditTextEmailTextWatcher = textWatcher;
        ((TextView) emailView).addTextChangedListener(textWatcher);
        userMigrationFragment.mEmailExample = Utils.findRequiredViewAsType(view, R.id.emailExample, "field 'mEmailExample'", TextView.class);
        // The result is thrown away. This call only makes binding fail with IllegalStateException
        // if the label is missing or is not a TextView.
        Utils.findRequiredViewAsType(view, R.id.textViewConfirmEmailLabel, "field 'textViewConfirmEmailLabel'", TextView.class);
        View confirmEmailView = Utils.findRequiredView(view, R.id.editTextConfirmEmail, "field 'mEditTextConfirmEmail', method 'onFocusChange', and method 'onAfterConfirmEmailChanged'");
        userMigrationFragment.mEditTextConfirmEmail = Utils.castView(confirmEmailView, R.id.editTextConfirmEmail, "field 'mEditTextConfirmEmail'", EditText.class);
        this.viewEditTextConfirmEmail = confirmEmailView;
        confirmEmailView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean z) {
                userMigrationFragment.onFocusChange(view, z);
            }
        });
        TextWatcher textWatcher2 = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                userMigrationFragment.getViewModel().inputChangeHandler.onInputChanged(R.id.editTextConfirmEmail, Utils.castParam(editable, "afterTextChanged", 0, "onAfterConfirmEmailChanged", 0, CharSequence.class));
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        };
        this.viewEditTextConfirmEmailTextWatcher = textWatcher2;
        ((TextView) confirmEmailView).addTextChangedListener(textWatcher2);
        userMigrationFragment.mConfirmEmailExample = Utils.findRequiredViewAsType(view, R.id.confirmEmailExample, "field 'mConfirmEmailExample'", TextView.class);
        Utils.findRequiredViewAsType(view, R.id.textViewFullNameLabel, "field 'textViewFullNameLabel'", TextView.class);
        View fullNameView = Utils.findRequiredView(view, R.id.editTextFullName, "field 'mEditTextFullName', method 'onFocusChange', and method 'onAfterFullNameChanged'");
        userMigrationFragment.mEditTextFullName = Utils.castView(fullNameView, R.id.editTextFullName, "field 'mEditTextFullName'", EditText.class);
        this.viewEditTextFullName = fullNameView;
        fullNameView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean z) {
                userMigrationFragment.onFocusChange(view, z);
            }
        });
        TextWatcher textWatcher3 = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                userMigrationFragment.getViewModel().inputChangeHandler.onInputChanged(R.id.editTextFullName, Utils.castParam(editable, "afterTextChanged", 0, "onAfterFullNameChanged", 0, CharSequence.class));
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        };
        this.viewEditTextFullNameTextWatcher = textWatcher3;
        ((TextView) fullNameView).addTextChangedListener(textWatcher3);
        userMigrationFragment.mFullNameExample = Utils.findRequiredViewAsType(view, R.id.fullNameExample, "field 'mFullNameExample'", TextView.class);
        Utils.findRequiredViewAsType(view, R.id.textViewMobileLabel, "field 'textViewMobileLabel'", TextView.class);
        userMigrationFragment.mMobileExample = Utils.findRequiredViewAsType(view, R.id.mobileExample, "field 'mMobileExample'", TextView.class);
        // This is another check-only lookup: the country code view is type-checked but never
        // assigned to the fragment, so unbind has nothing to clear for it.
        Utils.findRequiredViewAsType(view, R.id.editTextMobileCountryCode, "field 'mEditTextMobileCountryCode'", TextView.class);
        View mobileView = Utils.findRequiredView(view, R.id.editTextMobile, "field 'mEditTextMobileNumber', method 'onFocusChange', and method 'onAfterMobileChanged'");
        userMigrationFragment.mEditTextMobileNumber = Utils.castView(mobileView, R.id.editTextMobile, "field 'mEditTextMobileNumber'", EditText.class);
        this.viewEditTextMobile = mobileView;
        mobileView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean z) {
                userMigrationFragment.onFocusChange(view, z);
            }
        });
        TextWatcher textWatcher4 = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                userMigrationFragment.getViewModel().inputChangeHandler.onInputChanged(R.id.editTextMobile, Utils.castParam(editable, "afterTextChanged", 0, "onAfterMobileChanged", 0, CharSequence.class));
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        };
        this.viewEditTextMobileTextWatcher = textWatcher4;
        ((TextView) mobileView).addTextChangedListener(textWatcher4);
        View submitView = Utils.findRequiredView(view, R.id.buttonSubmit, "method 'onSubmitClick'");
        userMigrationFragment.mButtonSubmit = Utils.castView(submitView, R.id.buttonSubmit, "field 'mButtonSubmit'", ActionButton.class);
        this.viewButtonSubmit = submitView;
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                UserMigrationFragment fragment = userMigrationFragment;
                // While getBaseActivity returns null the click does nothing, not even hiding the
                // keyboard.
                if (fragment.getBaseActivity() != null) {
                    BaseActivity baseActivity = fragment.getBaseActivity();
                    baseActivity.hideKeyboard();
                    UserMigrationViewModel viewModel = fragment.getViewModel();
                    User user = viewModel.user;
                    // A null user skips the update and posts errorEvent through postValues with
                    // the arguments 0 and 1.
                    if (user != null) {
                        HashMap<String, String> profile = new HashMap<>();
                        profile.put("iam_id", user.getId());
                        profile.put("email", viewModel.emailField.getValue().toString());
                        profile.put("mobile", viewModel.mobileField.getValue().toString());
                        profile.put("name", viewModel.nameField.getValue().toString());
                        viewModel.profileRepository.updateProfile(profile);
                    } else {
                        LiveEvents.postValues(0, 1, viewModel.errorEvent);
                    }
                }
            }
        });
        View termView = Utils.findRequiredView(view, R.id.textViewTerm, "field 'textViewTerm' and method 'onTermClick'");
        userMigrationFragment.textViewTerm = Utils.castView(termView, R.id.textViewTerm, "field 'textViewTerm'", TextView.class);
        this.viewTextViewTerm = termView;
        // Unlike submit, this click calls the view model without checking getBaseActivity first.
        termView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                userMigrationFragment.getViewModel().openTermsPage();
            }
        });
    }

    @Override
    public void unbind() {
        // The fragment's view fields are nulled first, so the fragment stops holding those views.
        // Each input then loses its focus listener and its stored watcher, and the button and
        // terms text lose their click listeners.
        UserMigrationFragment userMigrationFragment = this.target;
        if (userMigrationFragment != null) {
            this.target = null;
            userMigrationFragment.mEditTextEmail = null;
            userMigrationFragment.mEmailExample = null;
            userMigrationFragment.mEditTextConfirmEmail = null;
            userMigrationFragment.mConfirmEmailExample = null;
            userMigrationFragment.mEditTextFullName = null;
            userMigrationFragment.mFullNameExample = null;
            userMigrationFragment.mMobileExample = null;
            userMigrationFragment.mEditTextMobileNumber = null;
            userMigrationFragment.mButtonSubmit = null;
            userMigrationFragment.textViewTerm = null;
            this.viewEditTextEmail.setOnFocusChangeListener(null);
            ((TextView) this.viewEditTextEmail).removeTextChangedListener(this.viewEditTextEmailTextWatcher);
            this.viewEditTextEmailTextWatcher = null;
            this.viewEditTextEmail = null;
            this.viewEditTextConfirmEmail.setOnFocusChangeListener(null);
            ((TextView) this.viewEditTextConfirmEmail).removeTextChangedListener(this.viewEditTextConfirmEmailTextWatcher);
            this.viewEditTextConfirmEmailTextWatcher = null;
            this.viewEditTextConfirmEmail = null;
            this.viewEditTextFullName.setOnFocusChangeListener(null);
            ((TextView) this.viewEditTextFullName).removeTextChangedListener(this.viewEditTextFullNameTextWatcher);
            this.viewEditTextFullNameTextWatcher = null;
            this.viewEditTextFullName = null;
            this.viewEditTextMobile.setOnFocusChangeListener(null);
            ((TextView) this.viewEditTextMobile).removeTextChangedListener(this.viewEditTextMobileTextWatcher);
            this.viewEditTextMobileTextWatcher = null;
            this.viewEditTextMobile = null;
            this.viewButtonSubmit.setOnClickListener(null);
            this.viewButtonSubmit = null;
            this.viewTextViewTerm.setOnClickListener(null);
            this.viewTextViewTerm = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
