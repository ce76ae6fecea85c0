/*
 * Holds the views of one single-choice question row. inflate builds the row from its layout and
 * checks that the title and the one choice text both exist. It then wraps them with the root, and
 * callers reach them through the public fields and getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

/** The views of quiz_single_select_item: a persona survey question answered by one choice. */
public final class QuizSingleSelectItemBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final SpTextView textViewTitle;
    @NonNull public final SpTextView textViewSelect1;

    private QuizSingleSelectItemBinding(@NonNull LinearLayout rootView, @NonNull SpTextView textViewTitle,
            @NonNull SpTextView textViewSelect1) {
        this.rootView = rootView;
        this.textViewTitle = textViewTitle;
        this.textViewSelect1 = textViewSelect1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuizSingleSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is always inflated unattached so the root is never added twice. It is added
        // by hand only when attachToParent is true, and that case needs a non-null parent.
        View root = inflater.inflate(R.layout.quiz_single_select_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Each required child is looked up below the root, and a missing one fails at once with an
        // exception that names its resource.
        SpTextView textViewTitle = ViewBindings.findChildViewById(root, R.id.textViewTitle);
        if (textViewTitle == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.textViewTitle));
        }
        SpTextView textViewSelect1 = ViewBindings.findChildViewById(root, R.id.textViewSelect1);
        if (textViewSelect1 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.textViewSelect1));
        }
        // The cast needs the layout's root to be a LinearLayout.
        return new QuizSingleSelectItemBinding((LinearLayout) root, textViewTitle, textViewSelect1);
    }
}
