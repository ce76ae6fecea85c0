/*
 * Activity-result callback for EvChargingPointListFragmentV2 that serves two launchers. Id 0 hands
 * on an ActivityResult to the resolution handler; any other id hands a Map to the permission
 * handler.
 */
package sg.com.brilalor.spservices.fragment.ev;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

public final class EvChargingPointListResultCallback implements ActivityResultCallback {
    public final int classId;
    public final EvChargingPointListFragmentV2 fragment;

    public EvChargingPointListResultCallback(EvChargingPointListFragmentV2 evChargingPointListFragmentV2, int i) {
        this.classId = i;
        this.fragment = evChargingPointListFragmentV2;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // The id must match the output type of the launcher this callback is registered with. That
        // means an ActivityResult for 0 and a Map otherwise; a mismatch throws ClassCastException
        // when the result is delivered.
        switch (this.classId) {
            case 0:
                EvChargingPointListFragmentV2.forwardResolutionResult(this.fragment, (ActivityResult) obj);
                return;
            default:
                EvChargingPointListFragmentV2.forwardPermissionResult(this.fragment, (Map) obj);
                return;
        }
    }
}
