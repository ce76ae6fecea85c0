/*
 * Drives the two-step flow of an AppReviewDialog from one listener class whose action code, fixed
 * at construction, picks the branch. Codes 0 and 1 rewrite the dialog in place into a follow-up
 * screen and hide tertiaryView. They also rebind quaternaryView and quinaryView to new listeners:
 * 5 and 6 after code 0, 3 and 4 after code 1. Every other code logs the tapped button's label,
 * runs one of the dialog's callbacks and dismisses. Each branch reads the label through the
 * dialog's binding, which must already be assigned.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import app.databinding.RowItemBinding;
import kotlin.jvm.internal.Intrinsics;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpButton;

public final class ReviewPopupClickListener implements View.OnClickListener {

    /**
     * Branch selector: 0 to 5 each have their own case, and every other value, including 6, takes
     * the default.
     */
    public final int action;
    /**
     * Dialog whose binding, tracking methods, callbacks and dismiss the branches use.
     */
    public final AppReviewDialog owner;

    @Override
    public final void onClick(View view) {

        switch (action) {
            case 0:
                AppReviewDialog appReviewDialog = owner;
                Intrinsics.checkNotNullParameter(appReviewDialog, "this$0");
                RowItemBinding rowItemBinding = appReviewDialog.binding;
                // Each read of binding re-checks it; if it was never assigned,
                // UninitializedPropertyAccessException is thrown and nothing after that point in
                // the branch runs.
                if (rowItemBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The label is read before this branch rewrites the button text below, so the
                // tracked click carries the text the user actually tapped.
                String text = ((SpButton) rowItemBinding.quaternaryView).getText().toString();
                // First-screen taps are tracked under the plain popup name; the follow-up branches
                // add a Positive or Negative suffix.
                appReviewDialog.trackClick("App Review Popup", text);
                appReviewDialog.trackScreenView("App Review Popup Screen - Positive");

                // The binding is re-read before each write, as in every later step; the existing
                // views are updated in place, not inflated again.
                rowItemBinding = appReviewDialog.binding;
                if (rowItemBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Title text and its content description get the same string so screen readers
                // announce what is shown; the buttons below follow the same pairing.
                rowItemBinding.titleText.setText(appReviewDialog.getContext().getString(2131886245));
                rowItemBinding = appReviewDialog.binding;
                if (rowItemBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                rowItemBinding.titleText.setContentDescription(appReviewDialog.getContext().getString(2131886245));
                rowItemBinding = appReviewDialog.binding;
                if (rowItemBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ImageView) rowItemBinding.secondaryView).setImageResource(R.drawable.ic_feedback_smiley_elec_happy);
                rowItemBinding = appReviewDialog.binding;
                if (rowItemBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Strings are resolved from the dialog's context by numeric resource id at tap
                // time, so they follow the current locale.
                rowItemBinding.subtitleText.setText(appReviewDialog.getContext().getString(2131886242));
                rowItemBinding = appReviewDialog.binding;
                if (rowItemBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((SpButton) rowItemBinding.quaternaryView).setText(appReviewDialog.getContext().getString(2131886244));
                rowItemBinding = appReviewDialog.binding;
                if (rowItemBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((SpButton) rowItemBinding.quaternaryView).setContentDescription(appReviewDialog.getContext().getString(2131886244));
                // quinaryView gets its own text and description; both buttons keep their views but
                // change meaning.
                rowItemBinding = appReviewDialog.binding;
                if (rowItemBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((SpButton) rowItemBinding.quinaryView).setText(appReviewDialog.getContext().getString(2131886243));
                rowItemBinding = appReviewDialog.binding;
                if (rowItemBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((SpButton) rowItemBinding.quinaryView).setContentDescription(appReviewDialog.getContext().getString(2131886243));
                // Replacing the button listeners moves the flow forward: without it, a second tap
                // would re-run this transition and log the screen view again instead of reaching
                // action 5 or 6.
                rowItemBinding = appReviewDialog.binding;
                if (rowItemBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((SpButton) rowItemBinding.quaternaryView).setOnClickListener(new ReviewPopupClickListener(appReviewDialog, 5));
                rowItemBinding = appReviewDialog.binding;
                if (rowItemBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((SpButton) rowItemBinding.quinaryView).setOnClickListener(new ReviewPopupClickListener(appReviewDialog, 6));
                // GONE also removes tertiaryView's space, leaving only the two rebound buttons on
                // the follow-up screen.
                rowItemBinding = appReviewDialog.binding;
                if (rowItemBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((SpButton) rowItemBinding.tertiaryView).setVisibility(View.GONE);
                break;
            case 1:
                appReviewDialog = owner;
                Intrinsics.checkNotNullParameter(appReviewDialog, "this$0");
                rowItemBinding = appReviewDialog.binding;
                if (rowItemBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Mirror of case 0 for the other first-screen button: its label is read from
                // quinaryView before being overwritten, and the screen is logged as Negative.
                text = ((SpButton) rowItemBinding.quinaryView).getText().toString();
                appReviewDialog.trackClick("App Review Popup", text);
                appReviewDialog.trackScreenView("App Review Popup Screen - Negative");

                rowItemBinding = appReviewDialog.binding;
                if (rowItemBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                rowItemBinding.titleText.setText(appReviewDialog.getContext().getString(2131886241));
                rowItemBinding = appReviewDialog.binding;
                if (rowItemBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                rowItemBinding.titleText.setContentDescription(appReviewDialog.getContext().getString(2131886241));
                // Same layout rewrite as case 0, with the sad image and its own strings; only the
                // listener codes and texts differ.
                rowItemBinding = appReviewDialog.binding;
                if (rowItemBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ImageView) rowItemBinding.secondaryView).setImageResource(R.drawable.ic_feedback_smiley_elec_sad);
                rowItemBinding = appReviewDialog.binding;
                if (rowItemBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                rowItemBinding.subtitleText.setText(appReviewDialog.getContext().getString(2131886238));
                rowItemBinding = appReviewDialog.binding;
                if (rowItemBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((SpButton) rowItemBinding.quaternaryView).setText(appReviewDialog.getContext().getString(2131886240));
                rowItemBinding = appReviewDialog.binding;
                if (rowItemBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((SpButton) rowItemBinding.quaternaryView).setContentDescription(appReviewDialog.getContext().getString(2131886240));
                rowItemBinding = appReviewDialog.binding;
                if (rowItemBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((SpButton) rowItemBinding.quinaryView).setText(appReviewDialog.getContext().getString(2131886239));
                rowItemBinding = appReviewDialog.binding;
                if (rowItemBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((SpButton) rowItemBinding.quinaryView).setContentDescription(appReviewDialog.getContext().getString(2131886239));
                // On this follow-up screen, quaternaryView leads to action 3 and quinaryView to
                // action 4.
                rowItemBinding = appReviewDialog.binding;
                if (rowItemBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((SpButton) rowItemBinding.quaternaryView).setOnClickListener(new ReviewPopupClickListener(appReviewDialog, 3));
                rowItemBinding = appReviewDialog.binding;
                if (rowItemBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((SpButton) rowItemBinding.quinaryView).setOnClickListener(new ReviewPopupClickListener(appReviewDialog, 4));
                rowItemBinding = appReviewDialog.binding;
                if (rowItemBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((SpButton) rowItemBinding.tertiaryView).setVisibility(View.GONE);
                break;
            case 2:
                appReviewDialog = owner;
                Intrinsics.checkNotNullParameter(appReviewDialog, "this$0");
                rowItemBinding = appReviewDialog.binding;
                if (rowItemBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Reads tertiaryView's label, a view that cases 0 and 1 hide, then runs the
                // positive callback and dismisses.
                text = ((SpButton) rowItemBinding.tertiaryView).getText().toString();
                appReviewDialog.trackClick("App Review Popup", text);
                // The callback runs before dismiss, here and in every closing branch, so it
                // executes while the dialog is still showing.
                appReviewDialog.getOnPositiveCta().invoke();
                appReviewDialog.dismiss();
                break;
            // Reached from quaternaryView once case 1 has rewired it.
            case 3:
                appReviewDialog = owner;
                Intrinsics.checkNotNullParameter(appReviewDialog, "this$0");
                rowItemBinding = appReviewDialog.binding;
                if (rowItemBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                text = ((SpButton) rowItemBinding.quaternaryView).getText().toString();
                // Follow-up clicks are tracked under the name of the screen they came from:
                // negative here and in case 4, positive in case 5 and the default.
                appReviewDialog.trackClick("App Review Popup - Negative", text);
                // Only this branch calls getOnNegativeCta.
                appReviewDialog.getOnNegativeCta().invoke();
                appReviewDialog.dismiss();
                break;
            // Reached from quinaryView once case 1 has rewired it.
            case 4:
                appReviewDialog = owner;
                Intrinsics.checkNotNullParameter(appReviewDialog, "this$0");
                rowItemBinding = appReviewDialog.binding;
                if (rowItemBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                text = ((SpButton) rowItemBinding.quinaryView).getText().toString();
                appReviewDialog.trackClick("App Review Popup - Negative", text);
                // The negative screen's quinaryView ends with getOnPositiveCta, the same callback
                // used by action 2 and the default branch.
                appReviewDialog.getOnPositiveCta().invoke();
                appReviewDialog.dismiss();
                break;
            // Reached from quaternaryView after case 0 rewired it; opens the store listing before
            // running the neutral callback.
            case 5:
                appReviewDialog = owner;
                Intrinsics.checkNotNullParameter(appReviewDialog, "this$0");
                rowItemBinding = appReviewDialog.binding;
                if (rowItemBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                text = ((SpButton) rowItemBinding.quaternaryView).getText().toString();
                appReviewDialog.trackClick("App Review Popup - Positive", text);
                String applicationId = appReviewDialog.getContext().getString(R.string.playstore_application_id);
                // Throws NullPointerException if getString returned null, before any intent is
                // sent.
                Intrinsics.checkNotNullExpressionValue(applicationId, "context.getString(R.stri…playstore_application_id)");
                try {
                    // startActivity throws ActivityNotFoundException when no installed activity
                    // handles the intent, which sends control to the https fallback.
                    appReviewDialog.getContext()
                            .startActivity(new Intent("android.intent.action.VIEW",
                                    Uri.parse("market://details?id=" + applicationId)));
                } catch (ActivityNotFoundException unused) {
                    // No Play Store app installed, fall back to the web listing
                    appReviewDialog.getContext()
                            .startActivity(new Intent("android.intent.action.VIEW",
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + applicationId)));
                }
                // If the fallback intent also finds no handler, its exception leaves this method,
                // so getOnNeutralCta and dismiss are not reached; only this branch runs the
                // neutral callback.
                appReviewDialog.getOnNeutralCta().invoke();
                appReviewDialog.dismiss();
                break;
            default:
                appReviewDialog = owner;
                Intrinsics.checkNotNullParameter(appReviewDialog, "this$0");
                rowItemBinding = appReviewDialog.binding;
                if (rowItemBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Default covers action 6, wired to quinaryView by case 0, and any unexpected
                // code; all of them run getOnPositiveCta.
                text = ((SpButton) rowItemBinding.quinaryView).getText().toString();
                appReviewDialog.trackClick("App Review Popup - Positive", text);
                appReviewDialog.getOnPositiveCta().invoke();
                appReviewDialog.dismiss();
                break;
        }
    }

    public ReviewPopupClickListener(AppReviewDialog owner, int i) {
        this.action = i;
        this.owner = owner;
    }
}
