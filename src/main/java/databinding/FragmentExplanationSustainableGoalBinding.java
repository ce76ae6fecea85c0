/*
 * Binds an already inflated explanation sheet, giving its close button, explanation text and title
 * as fields. There is no inflate here, so the caller inflates the layout and passes its root to
 * bind. bind looks the three views up in turn and builds the binding only when all are found.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding of layout/fragment_explanation_sustainable_goal, a bottom sheet with a title, an
 * explanation and a close button.
 */
public final class FragmentExplanationSustainableGoalBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final ImageButton buttonClose;

    public final SpTextView textViewExplanation;

    public final SpTextView textViewTitle;

    private FragmentExplanationSustainableGoalBinding(LinearLayout rootView, ImageButton buttonClose,
        SpTextView textViewExplanation, SpTextView textViewTitle) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.textViewExplanation = textViewExplanation;
        this.textViewTitle = textViewTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentExplanationSustainableGoalBinding bind(View rootView) {
        // id always holds the id being looked up, so after any failed lookup it names the view
        // that was missing.
        int id = R.id.buttonClose;
        ImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
        if (buttonClose != null) {
            id = R.id.textViewExplanation;
            SpTextView explanation = ViewBindings.findChildViewById(rootView, id);
            if (explanation != null) {
                id = R.id.textViewTitle;
                SpTextView title = ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    return new FragmentExplanationSustainableGoalBinding((LinearLayout) rootView, buttonClose,
                        explanation, title);
                }
            }
        }
        // Example: if buttonClose is found but textViewExplanation is not, id was last set to
        // textViewExplanation and that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
