/*
 * Adapts a RenteBexDynamicContentFragment to Observer so that one class can serve two LiveData
 * sources, picked by kind.
 */
package sg.com.brilalor.spservices.fragment.susdashboard;

import androidx.lifecycle.Observer;

import app.event.ConsumableEvent;

import java.util.List;

// Forwards LiveData changes to the fragment callback selected by kind.
public final class RenteBexDynamicContentObserver implements Observer {
    public final int kind;
    public final RenteBexDynamicContentFragment fragment;

    public RenteBexDynamicContentObserver(RenteBexDynamicContentFragment renteBexDynamicContentFragment, int kind) {
        this.kind = kind;
        this.fragment = renteBexDynamicContentFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Kind 0 expects a List and calls onChallengesChanged; every other kind expects a
        // ConsumableEvent for onChallengeChanged. A value of the wrong type throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                RenteBexDynamicContentFragment.onChallengesChanged(this.fragment, (List) obj);
                break;
            default:
                RenteBexDynamicContentFragment.onChallengeChanged(this.fragment, (ConsumableEvent) obj);
                break;
        }
    }
}
