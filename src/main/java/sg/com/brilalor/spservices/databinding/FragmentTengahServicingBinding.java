/*
 * Inflates the servicing layout, a FrameLayout with no bound children, and wraps its root.
 */
package sg.com.brilalor.spservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.R;

/**
 * View binding of layout/fragment_tengah_servicing (TengahServicingFragment): an empty frame shown
 * while the account's appointments load.
 */
public final class FragmentTengahServicingBinding implements ViewBinding {

    private final FrameLayout rootView;

    private FragmentTengahServicingBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentTengahServicingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while attaching is left to the check below; with
        // attachToParent true, a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_tengah_servicing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast fails with ClassCastException if the layout's root is not a FrameLayout.
        return new FragmentTengahServicingBinding((FrameLayout) root);
    }
}
