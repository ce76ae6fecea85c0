/*
 * Click listener that sends a click to ChargingPointDetailFragmentV2, either to its QR-scan
 * handler or to its direction handler, according to classId.
 */
package sg.com.brilalor.spservices.fragment.ev;

import android.view.View;

public final class ChargingPointDetailClickListener implements View.OnClickListener {
    public final int classId;
    public final ChargingPointDetailFragmentV2 fragment;

    public ChargingPointDetailClickListener(ChargingPointDetailFragmentV2 chargingPointDetailFragmentV2, int i) {
        this.classId = i;
        this.fragment = chargingPointDetailFragmentV2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Id 0 means QR scan; any other value, including negatives, takes the direction path.
        // Since classId is final, each instance always calls the same handler.
        switch (this.classId) {
            case 0:
                ChargingPointDetailFragmentV2.handleScanQrClick(this.fragment, view);
                return;
            default:
                ChargingPointDetailFragmentV2.handleDirectionClick(this.fragment, view);
                return;
        }
    }
}
