/*
 * Inflates the persona survey layout and fetches its question list and submit button, failing with
 * the missing view's resource name if either id is absent. The list is checked before the button,
 * so a layout lacking both names recyclerView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpButton;

/** The views of fragment_persona_survey: the survey's questions and its submit button. */
public final class FragmentPersonaSurveyBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final SpButton buttonSubmit;

    private FragmentPersonaSurveyBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull SpButton buttonSubmit) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.buttonSubmit = buttonSubmit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPersonaSurveyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach false returns the layout root, cast below to LinearLayout; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_persona_survey, parent, false);
        // The add happens before the lookups, so a failed check leaves the inflated root in the
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        RecyclerView recyclerView = ViewBindings.findChildViewById(root, R.id.recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.recyclerView));
        }
        SpButton buttonSubmit = ViewBindings.findChildViewById(root, R.id.buttonSubmit);
        if (buttonSubmit == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.buttonSubmit));
        }
        // Both views are non-null here; the root cast fails with ClassCastException if the
        // layout's root is not a LinearLayout.
        return new FragmentPersonaSurveyBinding((LinearLayout) root, recyclerView, buttonSubmit);
    }
}
