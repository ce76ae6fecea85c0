/*
 * Forwards focus changes to one of two LoginFragment handlers and passes the view and its new
 * focus state through unchanged.
 */
package sg.com.brilalor.spservices.fragment;

import android.view.View;

public final class LoginFocusListener
implements View.OnFocusChangeListener {
    public final int type;
    public final LoginFragment fragment;

    public LoginFocusListener(LoginFragment loginFragment, int n) {
        this.type = n;
        this.fragment = loginFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.type) {
            case 0: {
                LoginFragment.onEmailFocusChange(this.fragment, view, hasFocus);
                return;
            }
            // Every type except 0 reaches the password handler.
            default: {
                LoginFragment.onPasswordFocusChange(this.fragment, view, hasFocus);
                return;
            }
        }
    }
}
