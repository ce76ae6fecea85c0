/*
 * Binds the migration onboarding screen's submit button. A click adds a new UserMigrationFragment
 * to the activity with the slide up/down transition. Unbind detaches the listener and throws if it
 * is called a second time.
 */
package sg.com.brilalor.spservices.fragment;

import android.view.View;

import app.core.common.shared.fragment.FragmentNavigator;
import app.core.common.shared.ui.BaseActivity;
import app.core.common.shared.ui.FragmentTransition;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.com.brilalor.spservices.R;

public final class UserMigrationOnboardingFragment_ViewBinding implements Unbinder {
    public UserMigrationOnboardingFragment target;
    public View viewButtonSubmit;

    public UserMigrationOnboardingFragment_ViewBinding(final UserMigrationOnboardingFragment userMigrationOnboardingFragment, View view) {
        this.target = userMigrationOnboardingFragment;
        View submitView = Utils.findRequiredView(view, R.id.buttonSubmit, "method 'onButtonStartClicked'");
        this.viewButtonSubmit = submitView;
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // getBaseActivity is read twice, once for the outer check and again before use. A
                // null at either point makes the click do nothing.
                FragmentNavigator fragment = userMigrationOnboardingFragment;
                if (fragment.getBaseActivity() != null) {
                    BaseActivity baseActivity = fragment.getBaseActivity();
                    if (baseActivity != null) {
                        // Each click creates a fresh UserMigrationFragment instance.
                        baseActivity.addFragment(new UserMigrationFragment(), false, FragmentTransition.SLIDE_UP_DOWN);
                    }
                }
            }
        });
    }

    @Override
    public void unbind() {
        UserMigrationOnboardingFragment userMigrationOnboardingFragment = this.target;
        if (userMigrationOnboardingFragment != null) {
            this.target = null;
            this.viewButtonSubmit.setOnClickListener(null);
            this.viewButtonSubmit = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
