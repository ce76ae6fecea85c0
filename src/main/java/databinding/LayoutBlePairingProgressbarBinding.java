/*
 * Holds the views of the pairing progress bar: an image per step and the dash lines between steps.
 * It has no bind or inflate; the caller passes every view to the constructor, which stores them
 * without checks.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of layout/layout_ble_pairing_progressbar: the five steps and the dash lines between them. */
public final class LayoutBlePairingProgressbarBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * Dash lines are numbered 2 to 5 with no dashLineStep1: four lines for five steps.
     */
    public final ImageView dashLineStep2;
    public final ImageView dashLineStep3;
    public final ImageView dashLineStep4;
    public final ImageView dashLineStep5;
    public final ImageView imageViewStep1;
    public final ImageView imageViewStep2;
    public final ImageView imageViewStep3;
    public final ImageView imageViewStep4;
    public final ImageView imageViewStep5;

    /**
     * Arguments follow field order: root, the four dash lines, then the five step images; swapping
     * two ImageView arguments compiles but mislabels them.
     */
    public LayoutBlePairingProgressbarBinding(ConstraintLayout rootView, ImageView dashLineStep2, ImageView dashLineStep3,
            ImageView dashLineStep4, ImageView dashLineStep5, ImageView imageViewStep1, ImageView imageViewStep2,
            ImageView imageViewStep3, ImageView imageViewStep4, ImageView imageViewStep5) {
        this.rootView = rootView;
        this.dashLineStep2 = dashLineStep2;
        this.dashLineStep3 = dashLineStep3;
        this.dashLineStep4 = dashLineStep4;
        this.dashLineStep5 = dashLineStep5;
        this.imageViewStep1 = imageViewStep1;
        this.imageViewStep2 = imageViewStep2;
        this.imageViewStep3 = imageViewStep3;
        this.imageViewStep4 = imageViewStep4;
        this.imageViewStep5 = imageViewStep5;
    }

    /**
     * Declared as View, so callers needing ConstraintLayout methods must cast the result.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
