/*
 * Routes activity results into a TaltaniaRewardDetailsFragment: selector 0 sends the
 * ActivityResult to the login handler, and any other value sends it to the link handler.
 */
package sg.com.brilalor.spservices.fragment.community;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class TaltaniaRewardDetailsResultListener implements ActivityResultCallback {
    // Selects which fragment handler the result is forwarded to.
    public final int classId;
    public final TaltaniaRewardDetailsFragment fragment;

    public TaltaniaRewardDetailsResultListener(TaltaniaRewardDetailsFragment taltaniaRewardDetailsFragment, int i) {
        this.classId = i;
        this.fragment = taltaniaRewardDetailsFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Both branches cast to ActivityResult, so this callback only fits a launcher whose result
        // type is ActivityResult. Any other result type fails at the cast.
        switch (this.classId) {
            case 0:
                TaltaniaRewardDetailsFragment.onLoginResult(this.fragment, (ActivityResult) obj);
                return;
            default:
                TaltaniaRewardDetailsFragment.onLinkTaltaniaResult(this.fragment, (ActivityResult) obj);
                return;
        }
    }
}
