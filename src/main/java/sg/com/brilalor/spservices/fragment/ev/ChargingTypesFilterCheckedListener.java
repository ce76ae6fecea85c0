/*
 * Check-change listener that passes the toggled button and its new checked state to
 * ChargingTypesFilterFragmentV2. It goes to the available-point handler for classId 0 or to the
 * exclusive-point handler otherwise.
 */
package sg.com.brilalor.spservices.fragment.ev;

import android.widget.CompoundButton;

public final class ChargingTypesFilterCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int classId;
    public final ChargingTypesFilterFragmentV2 fragment;

    public ChargingTypesFilterCheckedListener(ChargingTypesFilterFragmentV2 chargingTypesFilterFragmentV2, int i) {
        this.classId = i;
        this.fragment = chargingTypesFilterFragmentV2;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // z is the new checked state reported by CompoundButton and is forwarded unchanged,
        // together with the button itself.
        switch (this.classId) {
            case 0:
                ChargingTypesFilterFragmentV2.onAvailablePointCheckedChanged(this.fragment, compoundButton, z);
                return;
            default:
                ChargingTypesFilterFragmentV2.onExclusivePointCheckedChanged(this.fragment, compoundButton, z);
                return;
        }
    }
}
