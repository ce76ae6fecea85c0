/*
 * View binding for a ConstraintLayout layout with a description text and two buttons, done and
 * edit, kept as non-null final fields; getRoot returns the stored root so the caller can attach
 * the inflated hierarchy. As a plain view binding it has no dirty flags or observers, so whoever
 * holds the binding applies text and click handling to these views directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;
import androidx.viewbinding.ViewBinding;

public final class TwoButtonBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SpTextView description;

    @NonNull
    public final SpButton done;

    @NonNull
    public final SpButton edit;

    public TwoButtonBinding(@NonNull ConstraintLayout rootView, @NonNull SpTextView description,
                                @NonNull View avatar, @NonNull SpButton done, @NonNull SpButton edit,
                                @NonNull ImageView icon, @NonNull Space space,
                                @NonNull SpTextView title) {
        this.rootView = rootView;
        this.description = description;
        this.done = done;
        this.edit = edit;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
