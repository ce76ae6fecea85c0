/*
 * Holds a view binding whose root is a ConstraintLayout, together with the binding of a nested
 * state layout. The constructor receives the views already inflated, and getRoot returns the
 * stored root.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class RootViewBinding implements ViewBinding {

    @NonNull
    public final ItemStateBinding contentBinding;
    @NonNull
    public final ConstraintLayout root;

    public RootViewBinding(@NonNull ConstraintLayout root,
                            @NonNull final FrameLayout stateContainer,
                            @NonNull ItemStateBinding contentBinding
    ) {
        this.root = root;
        this.contentBinding = contentBinding;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
