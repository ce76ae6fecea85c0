/*
 * Check-change listener for EvTncFragment's terms. Each instance is bound through classId to one
 * clause handler and forwards the button and its new checked state to it.
 */
package sg.com.brilalor.spservices.fragment.ev;

import android.widget.CompoundButton;

public final class EvTncCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int classId;
    public final EvTncFragment fragment;

    public EvTncCheckedListener(EvTncFragment evTncFragment, int i) {
        this.classId = i;
        this.fragment = evTncFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // 0 and 1 map to clauses 1 and 2; 2 and every other id map to clause 3, so an out-of-range
        // id such as 7 still lands on clause 3.
        switch (this.classId) {
            case 0:
                EvTncFragment.onTncClause1CheckedChanged(this.fragment, compoundButton, z);
                return;
            case 1:
                EvTncFragment.onTncClause2CheckedChanged(this.fragment, compoundButton, z);
                return;
            default:
                EvTncFragment.onTncClause3CheckedChanged(this.fragment, compoundButton, z);
                return;
        }
    }
}
