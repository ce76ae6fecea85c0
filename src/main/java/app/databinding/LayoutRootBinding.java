/*
 * Holds the inflated root ConstraintLayout and returns it from getRoot, so the layout can be
 * attached wherever a ViewBinding is expected.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutRootBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public LayoutRootBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
