/*
 * Binds the login text on the migration success screen so that a click finishes the hosting
 * activity instead of opening another screen.
 */
package sg.com.brilalor.spservices.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.com.brilalor.spservices.R;

public final class UserMigrationSuccessFragment_ViewBinding implements Unbinder {
    public UserMigrationSuccessFragment target;
    public View viewTextViewLogin;

    public UserMigrationSuccessFragment_ViewBinding(final UserMigrationSuccessFragment userMigrationSuccessFragment, View view) {
        this.target = userMigrationSuccessFragment;
        View loginView = Utils.findRequiredView(view, R.id.textViewLogin, "method 'onButtonClicked'");
        this.viewTextViewLogin = loginView;
        loginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // requireActivity throws IllegalStateException when the fragment has no activity,
                // so unlike the null checks in the other bindings, a click at that point throws.
                userMigrationSuccessFragment.requireActivity().finish();
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first makes a repeated unbind find null and throw.
        UserMigrationSuccessFragment userMigrationSuccessFragment = this.target;
        if (userMigrationSuccessFragment != null) {
            this.target = null;
            this.viewTextViewLogin.setOnClickListener(null);
            this.viewTextViewLogin = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
