/*
 * Runnable that runs a deferred action on one of two fragment types; the constructor overload
 * chosen fixes both classId and the fragment held.
 */
package sg.com.brilalor.spservices.fragment.ev;

public final class DeferredFragmentRunnable implements Runnable {
    /**
     * 0 when built from an EnterSerialNumberFragment, 1 when built from an
     * EvLocationSuggestionFragmentV2; run() relies on this pairing for its cast.
     */
    public final int classId;
    /**
     * Typed as Object because it may hold either fragment type; each constructor sets classId
     * alongside it, so the cast in run() matches the stored object.
     */
    public final Object fragment;

    public DeferredFragmentRunnable(EnterSerialNumberFragment enterSerialNumberFragment) {
        this.classId = 0;
        this.fragment = enterSerialNumberFragment;
    }

    public DeferredFragmentRunnable(EvLocationSuggestionFragmentV2 evLocationSuggestionFragmentV2) {
        this.classId = 1;
        this.fragment = evLocationSuggestionFragmentV2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Case 0 focuses the serial input; the default case, reached by id 1, calls
        // onHwAutoSuggestionPosted.
        switch (this.classId) {
            case 0:
                EnterSerialNumberFragment.focusSerialInput((EnterSerialNumberFragment) this.fragment);
                return;
            default:
                EvLocationSuggestionFragmentV2.onHwAutoSuggestionPosted((EvLocationSuggestionFragmentV2) this.fragment);
                return;
        }
    }
}
