/*
 * Handles a tap on one of two VoucherSucceedDialog buttons, chosen by a flag fixed at
 * construction. The primary button runs onShareCta and leaves the dialog open. The other button
 * dismisses the dialog first and then runs positiveAction.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class BooleanDialogClickListener implements View.OnClickListener {
    public final VoucherSucceedDialog host;
    public final boolean isPrimary;

    @Override
    public final void onClick(View view) {
        VoucherSucceedDialog voucherSucceedDialog = this.host;
        Intrinsics.checkNotNullParameter(voucherSucceedDialog, "this$0");
        if (isPrimary) {
            voucherSucceedDialog.onShareCta.invoke();
        } else {
            voucherSucceedDialog.dismiss();
            voucherSucceedDialog.positiveAction.invoke();
        }

    }

    public BooleanDialogClickListener(boolean z, VoucherSucceedDialog voucherSucceedDialog) {
        this.isPrimary = z;
        this.host = voucherSucceedDialog;
    }
}
