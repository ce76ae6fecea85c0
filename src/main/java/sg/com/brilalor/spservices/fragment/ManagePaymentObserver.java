/*
 * Relays LiveData updates to ManagePaymentFragment: type 0 delivers a List of payment methods, and
 * any other type delivers a Placement.
 */
package sg.com.brilalor.spservices.fragment;

import androidx.lifecycle.Observer;

import java.util.List;

import sg.com.brilalor.spservices.model.Placement;

public final class ManagePaymentObserver implements Observer {
    public final int type;
    public final ManagePaymentFragment fragment;

    public ManagePaymentObserver(ManagePaymentFragment managePaymentFragment, int i) {
        this.type = i;
        this.fragment = managePaymentFragment;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.type) {
            case 0:
                // The raw List cast checks no element type, so a wrong element type surfaces only
                // when the handler reads the items.
                ManagePaymentFragment.onPaymentMethodsChanged(this.fragment, (List)object);
                return;
            default:
                ManagePaymentFragment.onPlacementChanged(this.fragment, (Placement)object);
                return;
        }
    }
}
