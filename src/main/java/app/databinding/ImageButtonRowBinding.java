/*
 * Wraps a row layout and keeps only its root and its image button, although the constructor also
 * receives two text views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import sg.com.brilalor.spservices.widget.SpTextView;

public final class ImageButtonRowBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageButton imageButton;

    /**
     * txtTitle and txtSubTitle are accepted but not stored, so this binding gives no way to reach
     * them.
     */
    public ImageButtonRowBinding(ConstraintLayout rootView, ImageButton image, SpTextView txtTitle, SpTextView txtSubTitle) {
        this.rootView = rootView;
        this.imageButton = image;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
