/*
 * Adapts a RenteBexYourDistrictFragment to Observer so that one class handles both the user and
 * the district list, picked by kind.
 */
package sg.com.brilalor.spservices.fragment.susdashboard;

import androidx.lifecycle.Observer;

import java.util.List;

import sg.com.brilalor.spservices.model.User;

// Forwards LiveData changes to the fragment callback selected by kind.
public final class RenteBexYourDistrictObserver implements Observer {
    public final int kind;
    public final RenteBexYourDistrictFragment fragment;

    public RenteBexYourDistrictObserver(RenteBexYourDistrictFragment renteBexYourDistrictFragment, int kind) {
        this.kind = kind;
        this.fragment = renteBexYourDistrictFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Kind 0 casts the value to User for onUserLoaded, and any other kind casts it to List for
        // showDistrictList, so the kind must match the LiveData being observed.
        switch (this.kind) {
            case 0:
                RenteBexYourDistrictFragment.onUserLoaded(this.fragment, (User) obj);
                break;
            default:
                RenteBexYourDistrictFragment.showDistrictList(this.fragment, (List) obj);
                break;
        }
    }
}
