/*
 * Plain view binding that keeps a ConstraintLayout root and one SpTextView, with getRoot returning
 * that root so callers can attach the layout.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import sg.com.brilalor.spservices.widget.SpTextView;

public final class ConstraintTextBinding2 implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout root;

    public final SpTextView textView;

    public ConstraintTextBinding2(ConstraintLayout rootView, SpTextView textView2) {
        this.root = rootView;
        this.textView = textView2;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
