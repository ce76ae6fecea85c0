/*
 * Routes a click on a BaseSpDialog to one of three static handlers, chosen by the int given at
 * construction, so one listener class can serve several dialog buttons.
 */
package sg.com.brilalor.spservices.fragment;

import android.view.View;

import sg.com.brilalor.spservices.fragment.meterreading.MeterScanFragment;

import app.ui.BaseSpDialog;

public final class FragmentClickListener
implements View.OnClickListener {
    public final int type;
    public final BaseSpDialog dialog;

    public FragmentClickListener(BaseSpDialog baseSpDialog, int n) {
        this.type = n;
        this.dialog = baseSpDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                LoginFragment.onDialogButtonClick(this.dialog, view);
                return;
            }
            case 1: {
                ScanQRFragment.onSettingsDialogDismissClicked(this.dialog, view);
                return;
            }
            // Any type other than 0 or 1, negative values included, goes to the MeterScanFragment
            // handler.
            default: {
                MeterScanFragment.onScanDialogButtonClick(this.dialog, view);
                return;
            }
        }
    }
}
