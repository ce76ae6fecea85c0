/*
 * LiveData observer that feeds EvChargingPointListFragmentV2 with one of three streams, chosen by
 * classId: the header model, the location list or the promotion list.
 */
package sg.com.brilalor.spservices.fragment.ev;

import androidx.lifecycle.Observer;

import header.HeaderModel;

import java.util.List;

public final class EvChargingPointListObserver implements Observer {
    public final int classId;
    public final EvChargingPointListFragmentV2 fragment;

    public EvChargingPointListObserver(EvChargingPointListFragmentV2 evChargingPointListFragmentV2, int i) {
        this.classId = i;
        this.fragment = evChargingPointListFragmentV2;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // 0 casts to HeaderModel, 1 casts to List for locations, and every other id casts to List
        // for promotions. The two List cases share a raw type, so only the id tells them apart; no
        // cast error would flag a list sent to the wrong handler.
        switch (this.classId) {
            case 0:
                EvChargingPointListFragmentV2.forwardHeaderModel(this.fragment, (HeaderModel) obj);
                return;
            case 1:
                EvChargingPointListFragmentV2.forwardLocationListUpdate(this.fragment, (List) obj);
                return;
            default:
                EvChargingPointListFragmentV2.forwardPromotionListUpdate(this.fragment, (List) obj);
                return;
        }
    }
}
