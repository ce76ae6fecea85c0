/*
 * Passes List updates to SharedUtilitiesFragment, sending type 0 to the shared-utilities handler
 * and every other type to the pending-requests handler.
 */
package sg.com.brilalor.spservices.fragment;

import androidx.lifecycle.Observer;

import java.util.List;

public final class SharedUtilitiesListObserver implements Observer {
    public final int type;
    public final SharedUtilitiesFragment fragment;

    public SharedUtilitiesListObserver(SharedUtilitiesFragment sharedUtilitiesFragment, int i) {
        this.type = i;
        this.fragment = sharedUtilitiesFragment;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.type) {
            case 0:
                // A null emission passes the cast and reaches the handler as null.
                SharedUtilitiesFragment.onSharedUtilitiesChanged(this.fragment, (List)object);
                return;
            default:
                SharedUtilitiesFragment.onPendingRequestsChanged(this.fragment, (List)object);
                return;
        }
    }
}
