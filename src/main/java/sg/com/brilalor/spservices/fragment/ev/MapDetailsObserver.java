/*
 * LiveData observer that passes a list of charging points to MapDetailsFragmentV2: to the updated
 * handler for classId 0, or to the loaded handler for any other id.
 */
package sg.com.brilalor.spservices.fragment.ev;

import androidx.lifecycle.Observer;

import java.util.List;

public final class MapDetailsObserver implements Observer {
    public final int classId;
    public final MapDetailsFragmentV2 fragment;

    public MapDetailsObserver(MapDetailsFragmentV2 mapDetailsFragmentV2, int i) {
        this.classId = i;
        this.fragment = mapDetailsFragmentV2;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Both cases cast to a raw List, so only the id decides which handler receives the data.
        switch (this.classId) {
            case 0:
                MapDetailsFragmentV2.onChargingPointsUpdated(this.fragment, (List) obj);
                return;
            default:
                MapDetailsFragmentV2.onChargingPointsLoaded(this.fragment, (List) obj);
                return;
        }
    }
}
