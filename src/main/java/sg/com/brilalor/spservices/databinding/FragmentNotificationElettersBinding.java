package sg.com.brilalor.spservices.databinding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/fragment_notification_eletters: the container of the e-letters page or of
 * the log-in / link-account prompt that replaces it.
 */
public final class FragmentNotificationElettersBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final FrameLayout childContainer;

    public FragmentNotificationElettersBinding(ConstraintLayout rootView, FrameLayout childContainer) {
        this.rootView = rootView;
        this.childContainer = childContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
