/*
 * Click listener for EvChargingPointListFragmentV2 with three behaviours picked by classId: search
 * location, clear search or quick scan. Each is forwarded as a static call with the clicked view.
 */
package sg.com.brilalor.spservices.fragment.ev;

import android.view.View;

public final class EvChargingPointListClickListener implements View.OnClickListener {
    public final int classId;
    public final EvChargingPointListFragmentV2 fragment;

    public EvChargingPointListClickListener(EvChargingPointListFragmentV2 evChargingPointListFragmentV2, int i) {
        this.classId = i;
        this.fragment = evChargingPointListFragmentV2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Ids 0 and 1 are matched explicitly; 2 and any other value fall through to the quick-scan
        // handler.
        switch (this.classId) {
            case 0:
                EvChargingPointListFragmentV2.forwardSearchLocationClick(this.fragment, view);
                return;
            case 1:
                EvChargingPointListFragmentV2.forwardClearSearchClick(this.fragment, view);
                return;
            default:
                EvChargingPointListFragmentV2.forwardQuickScanClick(this.fragment, view);
                return;
        }
    }
}
