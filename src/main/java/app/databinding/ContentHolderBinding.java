/*
 * Pairs a root constraint layout with the binding of a nested status card. Callers reach the
 * card's views through contentBinding, and getRoot returns the outer layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ContentHolderBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final StatusCardBinding contentBinding;

    public ContentHolderBinding(@NonNull ConstraintLayout root,
            @NonNull StatusCardBinding contentBinding) {
        this.root = root;
        this.contentBinding = contentBinding;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

}
