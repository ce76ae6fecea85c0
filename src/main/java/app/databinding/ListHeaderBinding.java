package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The header over a horizontal list (TypedViewBinding's list variant holds it). Only what the code
 * in the build uses: its root view.
 */
public final class ListHeaderBinding implements ViewBinding {

    private final View rootView;

    public ListHeaderBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
