/*
 * Handles the two buttons of a GreenUpChallengeDialog: action 0 runs getOnPositiveCta's callback
 * and any other value runs getOnNegativeCta's. Each callback runs before dismiss, so it executes
 * while the dialog is still showing, and if it throws, dismiss is skipped and the dialog stays
 * open.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final int action;
    public final GreenUpChallengeDialog dialog;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                GreenUpChallengeDialog dialog = this.dialog;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.getOnPositiveCta().invoke();
                dialog.dismiss();
                return;
            }
            default: {
                GreenUpChallengeDialog dialog = this.dialog;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.getOnNegativeCta().invoke();
                dialog.dismiss();
                return;
            }
        }
    }

    public DialogDismissClickListener(GreenUpChallengeDialog dialog, int i) {
        this.dialog = dialog;
        this.action = i;
    }
}
