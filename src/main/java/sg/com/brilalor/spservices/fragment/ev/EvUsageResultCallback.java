/*
 * Activity-result callback that forwards an ActivityResult to EvUsageFragment: to the subscription
 * handler for classId 0, or to the login handler for any other id.
 */
package sg.com.brilalor.spservices.fragment.ev;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class EvUsageResultCallback implements ActivityResultCallback {
    public final int classId;
    public final EvUsageFragment fragment;

    public EvUsageResultCallback(EvUsageFragment evUsageFragment, int i) {
        this.classId = i;
        this.fragment = evUsageFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Both paths receive the same ActivityResult type, so only classId separates a
        // subscription result from a login result.
        switch (this.classId) {
            case 0:
                EvUsageFragment.onSubscriptionResult(this.fragment, (ActivityResult) obj);
                return;
            default:
                EvUsageFragment.onLoginResult(this.fragment, (ActivityResult) obj);
                return;
        }
    }
}
