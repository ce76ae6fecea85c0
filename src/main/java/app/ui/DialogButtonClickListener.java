/*
 * Dispatches taps on a MinigameClaimDialog's buttons by an action code fixed at construction.
 * Codes 0 to 2 dismiss the dialog and then run one callback; 1 and 2 behave the same and always
 * run onClaim. Any other code runs onDismiss without calling dismiss here.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DialogButtonClickListener implements View.OnClickListener {

    public final int action;
    public final MinigameClaimDialog dialog;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                MinigameClaimDialog minigameClaimDialog = this.dialog;
                Intrinsics.checkNotNullParameter(minigameClaimDialog, "this$0");
                // Code 0 checks showShare after dismissing, at tap time: true runs onShare and
                // false falls back to onClaim, so the same button serves both states.
                minigameClaimDialog.dismiss();
                (minigameClaimDialog.showShare ? minigameClaimDialog.onShare : minigameClaimDialog.onClaim)
                        .invoke();
                break;
            }
            case 1: {
                MinigameClaimDialog minigameClaimDialog = this.dialog;
                Intrinsics.checkNotNullParameter(minigameClaimDialog, "this$0");
                minigameClaimDialog.dismiss();
                minigameClaimDialog.onClaim.invoke();
                break;
            }
            case 2: {
                MinigameClaimDialog minigameClaimDialog = this.dialog;
                Intrinsics.checkNotNullParameter(minigameClaimDialog, "this$0");
                minigameClaimDialog.dismiss();
                minigameClaimDialog.onClaim.invoke();
                break;
            }
            default: {
                MinigameClaimDialog minigameClaimDialog = this.dialog;
                Intrinsics.checkNotNullParameter(minigameClaimDialog, "this$0");
                // No dismiss on this path; the dialog stays showing unless onDismiss closes it.
                minigameClaimDialog.onDismiss.invoke();
                break;
            }
        }
    }

    public DialogButtonClickListener(MinigameClaimDialog minigameClaimDialog, int i) {
        this.dialog = minigameClaimDialog;
        this.action = i;
    }
}
