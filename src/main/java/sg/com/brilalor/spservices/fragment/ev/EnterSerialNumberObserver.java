/*
 * LiveData observer for EnterSerialNumberFragment that routes either an Integer form state or a
 * List of serials to the matching static handler, chosen by classId.
 */
package sg.com.brilalor.spservices.fragment.ev;

import androidx.lifecycle.Observer;

import java.util.List;

public final class EnterSerialNumberObserver implements Observer {
    public final int classId;
    public final EnterSerialNumberFragment fragment;

    public EnterSerialNumberObserver(EnterSerialNumberFragment enterSerialNumberFragment, int i) {
        this.classId = i;
        this.fragment = enterSerialNumberFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Id 0 expects an Integer and any other id expects a List. Pairing an id with LiveData of
        // the other type makes the cast throw ClassCastException as soon as such a value arrives.
        switch (this.classId) {
            case 0:
                EnterSerialNumberFragment.onFormStateChanged(this.fragment, (Integer) obj);
                return;
            default:
                EnterSerialNumberFragment.onSerialListChanged(this.fragment, (List) obj);
                return;
        }
    }
}
