/*
 * Wires a SetupFingerprintFragment's submit button so that each click starts the fingerprint setup
 * work through the fragment's view model. No view is written into the fragment. The binding keeps
 * the button only so unbind can detach its listener, and unbind throws if called again.
 */
package sg.com.brilalor.spservices.fragment;

import android.view.View;

import app.mobile.client.core.viewmodel.FingerprintSetupBlock;
import app.mobile.client.core.viewmodel.SetupFingerprintViewModel;
import app.mobile.client.core.viewmodel.ViewModelNavigationKt;

import butterknife.Unbinder;

import sg.com.brilalor.spservices.R;

import u.z.c.i;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SetupFingerprintFragment_ViewBinding implements Unbinder {
    public SetupFingerprintFragment target;
    public View submitButtonView;

    public SetupFingerprintFragment_ViewBinding(SetupFingerprintFragment setupFingerprintFragment, View view) {
        this.target = setupFingerprintFragment;
        View submitView = Utils.findRequiredView(view, R.id.buttonSubmit, "method 'onViewClicked'");
        this.submitButtonView = submitView;
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // z1.c.b
            public void doClick(View view) {
                // A null fragment or a null view model throws NullPointerException rather than
                // silently ignoring the click.
                if (setupFingerprintFragment == null) {
                    throw null;
                }
                i.d(view, "view");
                SetupFingerprintViewModel viewModel = setupFingerprintFragment.getFingerprintViewModel();
                if (viewModel == null) {
                    throw null;
                }
                // Each click builds a new FingerprintSetupBlock tied to the current view model and
                // hands it to the view model's launch helper. Debouncing is the only guard here
                // against a double tap starting it twice.
                ViewModelNavigationKt.launch$default(viewModel, false, new FingerprintSetupBlock(viewModel, null), 1, null);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // Clearing the target first makes a second unbind reach the exception instead of touching
        // the already-cleared button.
        if (this.target != null) {
            this.target = null;
            this.submitButtonView.setOnClickListener(null);
            this.submitButtonView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
