/*
 * Adapts LiveData updates for a RecPaymentFragment. The kind passed to the constructor picks which
 * static fragment method gets the value: kind 0 casts it to Boolean for forwardPayButtonEnabled,
 * and every other kind casts it to Placement for forwardPlacementBanner.
 */
package sg.com.brilalor.spservices.fragment.rec;

import androidx.lifecycle.Observer;

import sg.com.brilalor.spservices.model.Placement;

public final class RecPaymentObserver implements Observer {
    public final int kind;
    public final RecPaymentFragment fragment;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                RecPaymentFragment.forwardPayButtonEnabled(this.fragment, (Boolean) obj);
                return;
            default:
                RecPaymentFragment.forwardPlacementBanner(this.fragment, (Placement) obj);
                return;
        }
    }

    public RecPaymentObserver(RecPaymentFragment recPaymentFragment, int i) {
        this.kind = i;
        this.fragment = recPaymentFragment;
    }
}
