/*
 * Handles three actions of a ConfirmUpdateDisplayNameDialog, chosen by a code fixed at
 * construction. Code 0 and the default report a choice as a fragment result under the request key
 * confirm_updated_display_name, with 1 or 2 at the selection key. Code 1 only closes the dialog
 * and hides the host activity's progress indicator.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentKt;
import kotlin.jvm.internal.Intrinsics;
import app.injection.BaseActivity;

public final class SelectionClickListener implements View.OnClickListener {
    public final int action;
    public final ConfirmUpdateDisplayNameDialog owner;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                ConfirmUpdateDisplayNameDialog confirmUpdateDisplayNameDialog = this.owner;
                Intrinsics.checkNotNullParameter(confirmUpdateDisplayNameDialog, "this$0");
                int i = ConfirmUpdateDisplayNameDialog.NO_FLAGS;
                Bundle bundle = new Bundle();
                // Action 0 sends selection 1 without dismissing, so the dialog stays showing after
                // the result is posted unless its receiver closes it.
                bundle.putInt("sg.com.brilalor.spservices.selection", 1);
                // The result goes through the parent fragment manager to a listener registered
                // under the same request key, which tells the outcomes apart by the selection int.
                FragmentKt.setFragmentResult(confirmUpdateDisplayNameDialog, "confirm_updated_display_name", bundle);
                break;
            }
            case 1: {
                ConfirmUpdateDisplayNameDialog confirmUpdateDisplayNameDialog = this.owner;
                Intrinsics.checkNotNullParameter(confirmUpdateDisplayNameDialog, "this$0");
                int i = ConfirmUpdateDisplayNameDialog.NO_FLAGS;
                confirmUpdateDisplayNameDialog.dismiss();
                FragmentActivity fragmentActivity = confirmUpdateDisplayNameDialog.getActivity();
                // The progress indicator is hidden only when the host is a BaseActivity; a null
                // activity or any other type leaves it as it is.
                BaseActivity baseActivity = (fragmentActivity instanceof BaseActivity) ? (BaseActivity) fragmentActivity : null;
                if (baseActivity != null) {
                    baseActivity.setProgressVisible(false);
                }
                break;
            }
            default: {
                DialogFragment dialogFragment = this.owner;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                int i = ConfirmUpdateDisplayNameDialog.NO_FLAGS;
                Bundle bundle = new Bundle();
                bundle.putInt("sg.com.brilalor.spservices.selection", 2);
                // The result is posted before dismiss is called, while the dialog fragment is
                // still attached to its fragment manager.
                FragmentKt.setFragmentResult(dialogFragment, "confirm_updated_display_name", bundle);
                dialogFragment.dismiss();
                break;
            }
        }
    }

    public SelectionClickListener(ConfirmUpdateDisplayNameDialog confirmUpdateDisplayNameDialog, int action) {
        this.owner = confirmUpdateDisplayNameDialog;
        this.action = action;
    }
}
