/*
 * Adapts one RenteBexDetailFragment to Observer, with kind choosing which static handler receives
 * each value.
 */
package sg.com.brilalor.spservices.fragment.susdashboard;

import androidx.lifecycle.Observer;

import java.util.List;

// Forwards LiveData changes to the fragment callback selected by kind.
public final class RenteBexDetailObserver implements Observer {
    public final int kind;
    public final RenteBexDetailFragment fragment;

    public RenteBexDetailObserver(RenteBexDetailFragment renteBexDetailFragment, int kind) {
        this.kind = kind;
        this.fragment = renteBexDetailFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            // Kind 0 sends the value to onCampaignItemsChanged, and any other kind sends it to
            // onGreenGoalItemsChanged. Both branches cast to a raw List, so a non-list value
            // throws ClassCastException.
            case 0:
                RenteBexDetailFragment.onCampaignItemsChanged(this.fragment, (List) obj);
                break;
            default:
                RenteBexDetailFragment.onGreenGoalItemsChanged(this.fragment, (List) obj);
                break;
        }
    }
}
