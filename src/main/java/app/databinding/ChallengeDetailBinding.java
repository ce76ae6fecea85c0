/*
 * Finds the views of the challenge_detail layout by id and keeps them in non-null fields, stopping
 * with an exception when one is absent. inflate inflates the layout without attaching it and
 * optionally adds it to the parent. The private constructor then calls required for each of the
 * sixteen ids. required returns the typed child view or throws a NullPointerException that names
 * the missing resource. getRoot returns the root, which must be the layout's top-level
 * ConstraintLayout.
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
import sg.com.brilalor.spservices.widget.showmore.CustomShowMoreTextView;

/**
 * The views of challenge_detail (ChallengeDetailFragment and the stamp and promo code quests' details): the
 * quest's header, description, outlets and terms, the inline and the sticky call-to-action with their
 * frequency labels and dividers; the unlock quest's image, buttons and friend's-code section.
 */
public final class ChallengeDetailBinding implements ViewBinding {
    /**
     * The root is cast, not looked up. If the layout's top-level view is not a ConstraintLayout,
     * the constructor throws ClassCastException.
     */
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final NestedScrollView scrollViewParent;
    @NonNull public final QuestDetailHeader containerHeader;
    @NonNull public final SpTextView textViewDescription;
    @NonNull public final CustomShowMoreTextView textViewAddress;
    @NonNull public final SpTextView textViewDisclaimer;
    @NonNull public final View viewDividerInline;
    @NonNull public final SpTextView textViewFrequencyChallenge;
    @NonNull public final SpButton buttonCta;
    @NonNull public final View viewDivider3;
    @NonNull public final SpTextView textViewFrequencyReset;
    @NonNull public final SpButton stickyCta;
    @NonNull public final View activityImageContainer;
    @NonNull public final View containerButtons;
    @NonNull public final View referFriendParent;
    @NonNull public final SpTextView title;
    @NonNull public final SpTextView tvRewardLeaves;

    /**
     * The constructor is private, so instances come only from inflate. Once construction returns,
     * every field holds a view.
     */
    private ChallengeDetailBinding(@NonNull View root) {
        this.rootView = (ConstraintLayout) root;
        // Lookups stop at the first absent view, so the lookup order decides which missing id the
        // exception reports.
        this.scrollViewParent = required(root, R.id.scrollViewParent);
        this.containerHeader = required(root, R.id.containerHeader);
        this.textViewDescription = required(root, R.id.textViewDescription);
        this.textViewAddress = required(root, R.id.textViewAddress);
        this.textViewDisclaimer = required(root, R.id.textViewDisclaimer);
        this.viewDividerInline = required(root, R.id.viewDividerInline);
        this.textViewFrequencyChallenge = required(root, R.id.textViewFrequencyChallenge);
        this.buttonCta = required(root, R.id.buttonCta);
        this.viewDivider3 = required(root, R.id.viewDivider3);
        this.textViewFrequencyReset = required(root, R.id.textViewFrequencyReset);
        this.stickyCta = required(root, R.id.stickyCta);
        this.activityImageContainer = required(root, R.id.activityImageContainer);
        this.containerButtons = required(root, R.id.containerButtons);
        this.referFriendParent = required(root, R.id.referFriendParent);
        this.title = required(root, R.id.title);
        this.tvRewardLeaves = required(root, R.id.tvRewardLeaves);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChallengeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false lets parent supply layout params while the view is
        // added separately below.
        View root = inflater.inflate(R.layout.challenge_detail, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent has to be non-null. When it is false, parent may
            // be null and only affects layout params.
            parent.addView(root);
        }
        return new ChallengeDetailBinding(root);
    }

    /**
     * T is inferred from the field being assigned. If the view found is of another class, the
     * assignment throws ClassCastException.
     */
    private static <T extends View> T required(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName gives the full package:id/name form for the message. It throws if
            // the id is not a known resource.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
