/*
 * Activity-result callback for MapDetailsFragmentV2. Id 0 hands an ActivityResult to the
 * resolution handler; any other id hands a Map to the location-permission handler.
 */
package sg.com.brilalor.spservices.fragment.ev;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

public final class MapDetailsResultCallback implements ActivityResultCallback {
    public final int classId;
    public final MapDetailsFragmentV2 fragment;

    public MapDetailsResultCallback(MapDetailsFragmentV2 mapDetailsFragmentV2, int i) {
        this.classId = i;
        this.fragment = mapDetailsFragmentV2;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // The id must match the launcher this callback is registered with: a Map arriving at id 0,
        // or an ActivityResult at another id, throws ClassCastException.
        switch (this.classId) {
            case 0:
                MapDetailsFragmentV2.onResolutionResult(this.fragment, (ActivityResult) obj);
                return;
            default:
                MapDetailsFragmentV2.onLocationPermissionResult(this.fragment, (Map) obj);
                return;
        }
    }
}
