/*
 * Forwards values seen by a lifecycle Observer into a TaltaniaRewardDetailsFragment and casts each
 * value according to the selector: 0 expects a String, and any other selector expects a
 * ConsumableEvent.
 */
package sg.com.brilalor.spservices.fragment.community;

import androidx.lifecycle.Observer;

import app.event.ConsumableEvent;

public final class TaltaniaRewardDetailsChangeObserver implements Observer {
    // Selects which fragment handler the observed value is forwarded to.
    public final int classId;
    public final TaltaniaRewardDetailsFragment fragment;

    public TaltaniaRewardDetailsChangeObserver(TaltaniaRewardDetailsFragment taltaniaRewardDetailsFragment, int i) {
        this.classId = i;
        this.fragment = taltaniaRewardDetailsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // If the value has the wrong type for the selector, the cast throws ClassCastException
        // before the fragment handler runs.
        switch (this.classId) {
            case 0:
                TaltaniaRewardDetailsFragment.onStringObserved(this.fragment, (String) obj);
                return;
            default:
                TaltaniaRewardDetailsFragment.onClaimVoucherIneligible(this.fragment, (ConsumableEvent) obj);
                return;
        }
    }
}
