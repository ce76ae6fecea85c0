/*
 * Routes taps on a SmileyInfoDialog's two call-to-action buttons to the dialog's listener,
 * choosing the callback by the action code stored when the button was wired.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Both actions dismiss first, then notify the listener; with no listener set, the tap only
 * dismisses. Action 0 passes isPledged, and any other value triggers onRenteBexCtaClicked.
 */
public final class CtaClickListener implements View.OnClickListener {
    public final SmileyInfoDialog host;
    /**
     * Fixed per button at construction; only 0 is tested for, so every other value, negatives
     * included, shares the second path.
     */
    public final int action;

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                SmileyInfoDialog smileyInfoDialog = this.host;
                Intrinsics.checkNotNullParameter(smileyInfoDialog, "this$0");
                int i = SmileyInfoDialog.defaultValue;
                smileyInfoDialog.dismiss();
                SmileyInfoDialog.SmileyInfoDialogListener smileyInfoDialogListener = smileyInfoDialog.listener;
                // The listener is read from the dialog at tap time rather than captured here, so
                // one registered after the buttons were wired is still reached.
                if (smileyInfoDialogListener == null) {
                    break;
                }
                // isPledged is likewise read when the tap happens, so the listener sees the
                // dialog's current value.
                smileyInfoDialogListener.onCtaClicked(smileyInfoDialog.isPledged);
                break;
            }
            default: {
                SmileyInfoDialog smileyInfoDialog = this.host;
                Intrinsics.checkNotNullParameter(smileyInfoDialog, "this$0");
                int i = SmileyInfoDialog.defaultValue;
                smileyInfoDialog.dismiss();
                SmileyInfoDialog.SmileyInfoDialogListener smileyInfoDialogListener = smileyInfoDialog.listener;
                if (smileyInfoDialogListener == null) {
                    break;
                }
                smileyInfoDialogListener.onRenteBexCtaClicked();
                break;
            }
        }
    }

    public CtaClickListener(SmileyInfoDialog smileyInfoDialog, int action) {
        this.host = smileyInfoDialog;
        this.action = action;
    }
}
