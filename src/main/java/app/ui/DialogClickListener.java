/*
 * Dispatches taps on a QuestClaimDialog's buttons by an action code set at construction: 0
 * dismisses and then runs onClaim, 1 runs onShareCta, and every other value dismisses and then
 * runs onDismissCta.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements View.OnClickListener {

    public final int action;
    public final QuestClaimDialog dialog;

    @Override
    public final void onClick(View view) {

        switch (action) {
            case 0:
                QuestClaimDialog questClaimDialog = dialog;
                Intrinsics.checkNotNullParameter(questClaimDialog, "this$0");
                questClaimDialog.dismiss();
                questClaimDialog.onClaim.invoke();
                break;
            case 1:
                questClaimDialog = dialog;
                Intrinsics.checkNotNullParameter(questClaimDialog, "this$0");
                // The share path skips dismiss, so the dialog is still showing after onShareCta
                // returns and its other buttons stay usable.
                questClaimDialog.onShareCta.invoke();
                break;
            default:
                questClaimDialog = dialog;
                Intrinsics.checkNotNullParameter(questClaimDialog, "this$0");
                questClaimDialog.dismiss();
                questClaimDialog.onDismissCta.invoke();
                break;
        }
    }

    public DialogClickListener(QuestClaimDialog questClaimDialog, int i) {
        this.dialog = questClaimDialog;
        this.action = i;
    }
}
