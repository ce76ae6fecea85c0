/*
 * Defers a call on a TaltaniaRewardsFragment that carries one int, and the selector chooses among
 * three static handlers when the call runs.
 */
package sg.com.brilalor.spservices.fragment.community;

public final class TaltaniaRewardsRunner implements Runnable {
    // Selects which fragment action runs with the stored value.
    public final int classId;
    public final int value;
    public final TaltaniaRewardsFragment fragment;

    /**
     * The parameter order differs from the field order: the second argument is the value and the
     * third is the selector. For example, (f, 5, 1) runs applyPostedValue with 5, and (f, 5, 7)
     * runs updateWithPostedValue with 5.
     */
    public TaltaniaRewardsRunner(TaltaniaRewardsFragment taltaniaRewardsFragment, int i, int i2) {
        this.classId = i2;
        this.fragment = taltaniaRewardsFragment;
        this.value = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0:
                TaltaniaRewardsFragment.handlePostedValue(this.fragment, this.value);
                return;
            case 1:
                TaltaniaRewardsFragment.applyPostedValue(this.fragment, this.value);
                return;
            default:
                TaltaniaRewardsFragment.updateWithPostedValue(this.fragment, this.value);
                return;
        }
    }
}
