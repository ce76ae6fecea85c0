/*
 * Click listener that forwards a view click, with the clicked view, to one of two static handlers
 * on ChargingInfoFragmentV2, picked by classId.
 */
package sg.com.brilalor.spservices.fragment.ev;

import android.view.View;

public final class ChargingInfoClickListener implements View.OnClickListener {
    public final int classId;
    public final ChargingInfoFragmentV2 fragment;

    public ChargingInfoClickListener(ChargingInfoFragmentV2 chargingInfoFragmentV2, int i) {
        this.classId = i;
        this.fragment = chargingInfoFragmentV2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 selects the primary handler; every other id, not just 1, falls through to the
        // secondary one.
        switch (this.classId) {
            case 0:
                ChargingInfoFragmentV2.onPrimaryViewClicked(this.fragment, view);
                return;
            default:
                ChargingInfoFragmentV2.onSecondaryViewClicked(this.fragment, view);
                return;
        }
    }
}
