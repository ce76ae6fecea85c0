/*
 * Routes LiveData updates to one of two static handlers on ChargingActivatingFragment, chosen by
 * the classId given at construction.
 */
package sg.com.brilalor.spservices.fragment.ev;

import androidx.lifecycle.Observer;

import app.event.ConsumableEvent;

import sg.com.brilalor.spservices.model.ev.ChargingSession;

public final class ChargingActivatingObserver implements Observer {
    public final int classId;
    public final ChargingActivatingFragment fragment;

    public ChargingActivatingObserver(ChargingActivatingFragment chargingActivatingFragment, int i) {
        this.classId = i;
        this.fragment = chargingActivatingFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // classId 0 treats the value as a ChargingSession, and any other id treats it as a
        // ConsumableEvent. The id must therefore match the type the observed LiveData emits, or
        // the cast throws ClassCastException when a value arrives.
        switch (this.classId) {
            case 0:
                ChargingActivatingFragment.onSessionChangedEvent(this.fragment, (ChargingSession) obj);
                return;
            default:
                ChargingActivatingFragment.onSessionLostEvent(this.fragment, (ConsumableEvent) obj);
                return;
        }
    }
}
