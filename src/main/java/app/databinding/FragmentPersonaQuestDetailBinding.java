/*
 * Inflates the persona quest detail layout and checks six child views, each through one generic
 * helper that throws if the id is absent. Java evaluates the constructor's arguments left to
 * right, so a layout lacking several ids fails on the first in argument order, scrollViewContent
 * before containerHeader and so on.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.QuestDetailHeader;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * The views of fragment_persona_quest_detail (PersonaChallengeDetailFragment): the persona quest's header,
 * description and terms, its call-to-action and the link to the user's persona result.
 */
public final class FragmentPersonaQuestDetailBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final NestedScrollView scrollViewContent;
    @NonNull public final QuestDetailHeader containerHeader;
    @NonNull public final SpTextView textViewDescription;
    @NonNull public final SpTextView textViewDisclaimer;
    @NonNull public final SpTextView textViewCheckResult;
    @NonNull public final SpButton buttonCta;

    private FragmentPersonaQuestDetailBinding(@NonNull ConstraintLayout rootView, @NonNull NestedScrollView scrollViewContent,
            @NonNull QuestDetailHeader containerHeader, @NonNull SpTextView textViewDescription,
            @NonNull SpTextView textViewDisclaimer, @NonNull SpTextView textViewCheckResult, @NonNull SpButton buttonCta) {
        this.rootView = rootView;
        this.scrollViewContent = scrollViewContent;
        this.containerHeader = containerHeader;
        this.textViewDescription = textViewDescription;
        this.textViewDisclaimer = textViewDisclaimer;
        this.textViewCheckResult = textViewCheckResult;
        this.buttonCta = buttonCta;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPersonaQuestDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach false: the result is the layout root, which the cast to ConstraintLayout needs;
        // with attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.fragment_persona_quest_detail, parent, false);
        // The root is added before the checks run, so if one fails the inflated view is already in
        // the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentPersonaQuestDetailBinding((ConstraintLayout) root,
                required(root, R.id.scrollViewContent), required(root, R.id.containerHeader),
                required(root, R.id.textViewDescription), required(root, R.id.textViewDisclaimer),
                required(root, R.id.textViewCheckResult), required(root, R.id.buttonCta));
    }

    /**
     * T is inferred from where the result goes, the constructor parameter, and the cast happens
     * there; a view of another class fails with ClassCastException rather than with the null
     * message.
     */
    private static <T extends View> T required(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
