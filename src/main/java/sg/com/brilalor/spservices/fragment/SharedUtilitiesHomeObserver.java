/*
 * Relays two List-valued LiveData streams to SharedUtilitiesHomeFragment: type 0 carries shared
 * utilities, and any other type carries pending requests.
 */
package sg.com.brilalor.spservices.fragment;

import androidx.lifecycle.Observer;

import java.util.List;

public final class SharedUtilitiesHomeObserver implements Observer {
    public final int type;
    public final SharedUtilitiesHomeFragment fragment;

    public SharedUtilitiesHomeObserver(SharedUtilitiesHomeFragment sharedUtilitiesHomeFragment, int i) {
        this.type = i;
        this.fragment = sharedUtilitiesHomeFragment;
    }

    @Override
    public final void onChanged(Object object) {
        // Both branches cast to a raw List, so swapped type values would still compile and run,
        // but each list would reach the other handler.
        switch (this.type) {
            case 0:
                SharedUtilitiesHomeFragment.onSharedUtilitiesChanged(this.fragment, (List)object);
                return;
            default:
                SharedUtilitiesHomeFragment.onPendingRequestsChanged(this.fragment, (List)object);
                return;
        }
    }
}
