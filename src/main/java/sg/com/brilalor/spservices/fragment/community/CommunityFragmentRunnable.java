/*
 * Wraps a deferred call as a Runnable: the constructor stores a target and a selector, and run()
 * casts the target and passes it to the static handler that the selector picks.
 */
package sg.com.brilalor.spservices.fragment.community;

import java.lang.ref.WeakReference;

public final class CommunityFragmentRunnable implements java.lang.Runnable {
    // 0 and 1 run community fragment actions; 2 runs the plant fragment action on a weak reference.
    public final int classId;
    public final Object target;

    /**
     * Only this constructor stores a WeakReference, so it fixes the selector to the default
     * branch.
     */
    public CommunityFragmentRunnable(WeakReference weakReference) {
        this.classId = 2;
        this.target = weakReference;
    }

    public CommunityFragmentRunnable(CommunityFragment communityFragment, int i) {
        this.classId = i;
        this.target = communityFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0:
                CommunityFragment.onViewCreatedRun((CommunityFragment) this.target);
                return;
            case 1:
                CommunityFragment.onPostedRun((CommunityFragment) this.target);
                return;
            // Any selector other than 0 or 1 lands here.
            default:
                PlantFragment.runWithReference((WeakReference) this.target);
                return;
        }
    }
}
