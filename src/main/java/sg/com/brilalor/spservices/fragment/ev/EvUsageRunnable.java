/*
 * Runnable that performs one of three deferred steps for EvUsageFragment, picked by classId. Each
 * step is a static runDeferred on a class named for onViewModelInitialized.
 */
package sg.com.brilalor.spservices.fragment.ev;

public final class EvUsageRunnable implements Runnable {
    public final int classId;
    public final EvUsageFragment fragment;

    public EvUsageRunnable(EvUsageFragment evUsageFragment, int i) {
        this.classId = i;
        // Both branches store the same fragment; the id matters only to run().
        switch (i) {
            case 1:
                this.fragment = evUsageFragment;
                return;
            default:
                this.fragment = evUsageFragment;
                return;
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0 and 1 select the $3 and $4 steps; 2 and any other id run the $6 step.
        switch (this.classId) {
            case 0:
                EvUsageFragment$onViewModelInitialized$3.runDeferred(this.fragment);
                return;
            case 1:
                EvUsageFragment$onViewModelInitialized$4.runDeferred(this.fragment);
                return;
            default:
                EvUsageFragment$onViewModelInitialized$6.runDeferred(this.fragment);
                return;
        }
    }
}
