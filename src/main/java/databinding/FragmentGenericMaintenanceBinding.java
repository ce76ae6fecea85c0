/*
 * Groups the views of a maintenance screen: an animation, a banner, a title and a message, along
 * with a Barrier. It has no bind or inflate, so whoever constructs it must pass views already
 * found in one tree. getRoot returns the NestedScrollView given as rootView, typed as View.
 */
package databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding of layout/fragment_generic_maintenance; GenericMaintenanceFragment finds the views.
 */
public final class FragmentGenericMaintenanceBinding implements ViewBinding {

    private final NestedScrollView rootView;

    public final LottieAnimationView animationView;

    public final Barrier bottomBarrier;

    public final AppCompatImageView imageViewBanner;

    public final SpTextView textViewMaintenanceMessage;

    public final SpTextView textViewTitle;

    /**
     * Nothing here checks the arguments, so a null view passed in stays null in its field.
     */
    public FragmentGenericMaintenanceBinding(NestedScrollView rootView, LottieAnimationView animationView,
        Barrier bottomBarrier, AppCompatImageView imageViewBanner, SpTextView textViewMaintenanceMessage,
        SpTextView textViewTitle) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.bottomBarrier = bottomBarrier;
        this.imageViewBanner = imageViewBanner;
        this.textViewMaintenanceMessage = textViewMaintenanceMessage;
        this.textViewTitle = textViewTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
