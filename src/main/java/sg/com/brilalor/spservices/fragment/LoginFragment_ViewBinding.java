/*
 * Attaches focus listeners for a LoginFragment. Every focus gain or loss on either the username
 * field or the password field goes to the same fragment method, which receives the view so it can
 * tell the two apart. No view is written into the fragment's fields; the binding keeps both views
 * only so unbind can remove their listeners.
 */
package sg.com.brilalor.spservices.fragment;

import android.view.View;

import butterknife.Unbinder;

import sg.com.brilalor.spservices.R;

import butterknife.internal.Utils;

public final class LoginFragment_ViewBinding implements Unbinder {
    public LoginFragment target;
    public View usernameEditText;
    public View passwordEditText;

    public LoginFragment_ViewBinding(LoginFragment loginFragment, View view) {
        this.target = loginFragment;
        // findRequiredView throws if the layout lacks this id, so a missing field fails at bind
        // time rather than on first focus.
        View usernameView = Utils.findRequiredView(view, R.id.editTextUsername, "method 'onFocusChange$spservices_normalRelease'");
        this.usernameEditText = usernameView;
        usernameView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override // android.view.View.OnFocusChangeListener
            public void onFocusChange(View view, boolean z) {
                loginFragment.onFocusChange$spservices_normalRelease(view, z);
            }
        });
        View passwordView = Utils.findRequiredView(view, R.id.editTextPassword, "method 'onFocusChange$spservices_normalRelease'");
        this.passwordEditText = passwordView;
        passwordView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override // android.view.View.OnFocusChangeListener
            public void onFocusChange(View view, boolean z) {
                loginFragment.onFocusChange$spservices_normalRelease(view, z);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // Clearing the target first makes a repeated unbind reach the exception below, instead of
        // calling into views that are already null.
        if (this.target != null) {
            this.target = null;
            this.usernameEditText.setOnFocusChangeListener(null);
            this.usernameEditText = null;
            this.passwordEditText.setOnFocusChangeListener(null);
            this.passwordEditText = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
